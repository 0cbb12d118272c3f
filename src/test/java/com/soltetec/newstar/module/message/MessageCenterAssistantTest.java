/*
 * Opens the message centre against an empty local backend, for a logged-in user who has no
 * conversations and an adviser WeChat id in the account attachment. The test taps the empty chat
 * row and finds the dialog through Robolectric's record of the latest shown dialog. It checks that
 * no activity was started, then closes the dialog with its own button.
 */
package com.soltetec.newstar.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import app.dialog8.AssistantDialog;
import app.user.UserHelper;
import com.hyphenate.chat.EMClient;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.util.concurrent.TimeUnit;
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

/**
 * The message centre of a user with no chats and an investment-adviser WeChat on their account: the empty chat row
 * opens the assistant dialog (and no login page), and its close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterAssistantTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
        // Empties the SDK's shared conversation map so conversations left here do not reach other
        // tests.
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    @Test
    public void theEmptyChatRowOpensTheAssistantDialogForAUserWithAnAdviser() {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // Attachment is an inner class, so it is created from the user instance. The adviser id
        // set on it is the condition under which the tap should show the dialog.
        user.attachment = user.new Attachment();
        user.attachment.investWechat = "adviser-wx";
        UserHelper.getInstance().login(user, false);
        Intent intent = MessageCenterActivity.Companion.createIntent(RuntimeEnvironment.getApplication());
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        // Runs 200 ms of main-looper work so start-up callbacks settle before the row's visibility
        // is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        View row = centre.findViewById(R.id.layout_empty_chat_row);
        assertEquals(View.VISIBLE, row.getVisibility());
        // Discards activities started while the centre was built, so the null check below sees
        // only what the tap started.
        shadowOf(centre).clearNextStartedActivities();
        row.performClick();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog itself is the failure message, naming whatever was shown instead.
        assertTrue(String.valueOf(dialog), dialog instanceof AssistantDialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(centre).getNextStartedActivity());

        View close = ((AssistantDialog) dialog).closeButton;
        assertNotNull(close);
        close.performClick();
        // Idling the looper lets the dismissal run before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
