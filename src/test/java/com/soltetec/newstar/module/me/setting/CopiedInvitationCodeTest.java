/*
 * Starts the settings page against a local backend whose data folder, written in setUp, turns the
 * copy-command switch on and accepts invitation updates. The first resume fetches the config; the
 * test then puts text holding an '&'-delimited code on the clipboard and pauses and resumes the
 * page, which reads the clipboard, posts the code and shows a PermissionDialog. await polls
 * background work and the main looper, sent searches the backend's request log, and shownNotice
 * finds the open notice. tearDown closes any dialog still showing.
 */
package com.soltetec.newstar.module.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import app.dialog8.PermissionDialog;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * With the server's online config switch show_copy_command on, any page (here the settings page) reads an invitation
 * code copied to the clipboard ("...&<16 characters>&...") when it comes back to the front: for a logged-in user the
 * code is sent to the server and, accepted, the "unlocked" notice (PermissionDialog) shows; its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CopiedInvitationCodeTest {
    private static final String CONFIG = "/acme-system/api/1/app/param/config";
    private static final String INVITE = "/promotion-service/user/dispatch/focus/invitation/upd";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Each canned reply is stored under a name made of the method and the request path plus
        // .json; the config reply turns the switch on with the string "1".
        write(data, "GET" + CONFIG + ".json", "{\"show_copy_command\":\"1\"}");
        // The invitation reply reports code 0 with msg ok, which the test treats as an accepted
        // code.
        write(data, "POST" + INVITE + ".json", "{\"code\":0,\"msg\":\"ok\"}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        // Closing every dialog still showing keeps a notice from outliving the test when an
        // assertion fails before its button is tapped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep plus 100 ms of main-looper time; it returns quietly
        // on timeout, so each call is followed by an assertion on the same condition.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the first PermissionDialog that is showing, or null; dismissed ones are skipped so a
     * closed notice does not count.
     */
    private static PermissionDialog shownNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PermissionDialog && dialog.isShowing()) {
                return (PermissionDialog) dialog;
            }
        }
        return null;
    }

    private boolean sent(String path) {
        // Substring match, so the method prefix and any query string on the recorded request don't
        // matter.
        return backend.requests().stream().anyMatch(r -> r.contains(path));
    }

    @Test
    public void aCopiedCodeIsSentAndTheUnlockedNoticeShows() throws Exception {
        User user = new User();
        user.token = "token-7";
        user.username = "reader";
        // Logged in before the page is built, because the code is only sent for a logged-in user.
        UserHelper.getInstance().login(user, false);
        Context app = RuntimeEnvironment.getApplication();

        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup();
        // the first resume has no saved switch yet: it is fetched from the server
        await(() -> sent(CONFIG));
        assertTrue(backend.requests().toString(), sent(CONFIG));
        // The clipboard is still empty here, so no invitation may have been sent yet.
        assertFalse(sent(INVITE));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The middle segment A1B2C3D4E5F6G7H8 is 16 characters between two '&' signs, the shape
        // the page looks for.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "join me&A1B2C3D4E5F6G7H8&open the app"));
        // Pausing and resuming brings the page back to the front, the moment the clipboard is
        // read.
        controller.pause().resume();
        await(() -> shownNotice() != null);

        assertTrue(backend.requests().toString(), sent(INVITE));
        PermissionDialog notice = shownNotice();
        assertNotNull(notice);
        assertEquals(app.getString(R.string.dialog_permission_copy_unlock),
                ((TextView) notice.findViewById(R.id.tv_text)).getText().toString());
        TextView button = notice.findViewById(R.id.tv_button);
        assertEquals("我知道了", button.getText().toString());
        // the clipboard was emptied, so the same code is not sent again
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        button.performClick();
        assertFalse(notice.isShowing());
        controller.pause().stop().destroy();
    }
}
