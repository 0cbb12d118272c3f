/*
 * Builds the profile page for a logged-in user against a local backend with an empty data folder,
 * taps the phone row and inspects the notice it opens. The notice text is taken as a Spanned so
 * its link and colour spans can be found by where the e-mail address sits in the hint string. The
 * link span's onClick is called directly rather than through a touch. The row then reopens the
 * same dialog, its got-it button closes it, and tearDown dismisses any dialog still showing.
 */
package com.soltetec.newstar.module.me.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import app.dialog4.ChangePhoneDialog;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * On the profile page (Me → avatar), the phone row can't change the number in the app: it shows a notice
 * (ChangePhoneDialog) telling the user to write to the service e-mail address; the address in the text is a blue link
 * whose tap copies it to the clipboard, says so and closes the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoPhoneRowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The data folder is empty, so the backend has no canned replies; nothing checked here
        // needs one.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        user.nickname = "读者";
        user.md5Phone = "13812345678";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void thePhoneRowShowsTheMailNoticeWhoseAddressIsCopied() {
        Context app = RuntimeEnvironment.getApplication();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(app, UserInfoActivity.class)).setup().get();
        assertEquals("138****5678", ((TextView) profile.findViewById(R.id.tv_phone)).getText().toString());

        profile.findViewById(R.id.rl_phone_layout).performClick();
        // Runs posted main-looper work so the dialog is shown before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog latest = ShadowDialog.getLatestDialog();
        // The dialog is put in the failure message, so a dialog of another type, or null, is
        // named.
        assertTrue(String.valueOf(latest), latest instanceof ChangePhoneDialog);
        assertTrue(latest.isShowing());

        String email = app.getString(R.string.me_suggest_email);
        String hint = app.getString(R.string.me_change_phone_hint);
        TextView content = latest.findViewById(R.id.tv_change_phone_content);
        CharSequence shownText = content.getText();
        assertEquals(hint, shownText.toString());
        // Position of the address in the hint; with the address starting at index 10 and 12
        // characters long, the link must span 10 to 22.
        int at = hint.indexOf(email);
        assertTrue("the notice names the e-mail address: " + hint, at >= 0);

        Spanned spanned = (Spanned) shownText;
        // Exactly one clickable span is allowed, and it must cover exactly the address.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(at, spanned.getSpanStart(links[0]));
        assertEquals(at + email.length(), spanned.getSpanEnd(links[0]));
        // Colour spans are looked up only over the address range, so a span colouring text that
        // doesn't overlap the address is not counted.
        ForegroundColorSpan[] colours = spanned.getSpans(at, at + email.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(app.getColor(R.color.common_guide_blue), colours[0].getForegroundColor());

        links[0].onClick(content);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        assertEquals(email, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is posted to the main looper, so that work is run before the latest toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("复制成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(latest.isShowing());

        // the row opens the same notice again; "got it" closes it
        profile.findViewById(R.id.rl_phone_layout).performClick();
        // latest is not looked up again: this passes only if the row reopens the same
        // ChangePhoneDialog instance.
        assertTrue(latest.isShowing());
        latest.findViewById(R.id.ll_change_phone_know).performClick();
        assertFalse(latest.isShowing());
    }
}
