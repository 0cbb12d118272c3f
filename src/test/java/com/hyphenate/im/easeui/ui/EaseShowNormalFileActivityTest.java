/*
 * Drives the chat screen through a file message end to end under Robolectric. setUp starts a local
 * HTTP backend over a temporary folder and points the app at it. It also writes the IM history
 * response: one received file message whose name, URL and size sit only in its ext. The test logs
 * in, opens the chat for that peer, polls until the file row appears, taps it and follows the
 * started intent into the file screen. tearDown clears the server property, stops the backend and
 * empties the client's conversations, so nothing leaks into the next test.
 */
package com.hyphenate.im.easeui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.user.UserHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.im.chat.ui.ChatActivity;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowFile;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A file message in the chat: its row shows the file's name, and a tap opens the file screen for
 * that message, which asks the IM service for the attachment. The IM stand-in has no server to
 * fetch from (as the SDK without a connection), so the screen reports the failed download and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EaseShowNormalFileActivityTest {
    /**
     * Path of the history request; setUp turns it into the response file name
     * GET/svc-im/api/1/messages.json under the data folder.
     */
    private static final String HISTORY_PATH = "/svc-im/api/1/messages";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        // The server property points the app's HTTP calls at the local backend, and the factory is
        // cleared right after so API objects it already holds are dropped.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        File history = new File(data, "GET" + HISTORY_PATH + ".json");
        // The response name contains slashes from the path, so its parent folders must exist
        // before the write.
        history.getParentFile().mkdirs();
        // The message body is an empty object, so the file name, remote URL and size exist only in
        // ext; the row text and the parcelled body checked later must carry these values.
        Files.write(history.toPath(), ("{\"code\":1,\"data\":[{\"msgId\":\"m-file\",\"to\":\"assistant-1\","
                + "\"direction\":\"receive\",\"chatType\":\"chat\",\"timestamp\":1700000000000,"
                + "\"payload\":{\"type\":\"file\",\"bodies\":[{}],\"ext\":{\"fileName\":\"Weekly report.pdf\","
                + "\"url\":\"" + backend.url() + "/im/files/weekly-report.pdf\",\"size\":2048}}}]}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
        // Conversations live in the client singleton across tests; clearing them keeps this test's
        // conversation and messages out of the next test.
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    /**
     * Depth-first, pre-order search: the view itself is tested first, then each child in index
     * order, and the first match wins; null when nothing in the subtree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappingAFileMessageOpensTheFileScreenForThatFile() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // A logged-in user and an existing conversation for assistant-1 are set up before the chat
        // activity is built.
        UserHelper.getInstance().login(user, false);
        // The final true creates the conversation if it does not exist yet.
        EMClient.getInstance().chatManager().getConversation("assistant-1", EMConversation.EMConversationType.Chat, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        open.putExtra("userId", "assistant-1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView messages = chat.chatFragment.messageList.getListView();
        EaseChatRowFile row = null;
        // The history arrives asynchronously, so this polls. Each pass sleeps 50 ms, runs
        // main-looper work due within 100 ms and searches again, for at most 100 passes; if
        // nothing shows up, row stays null.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            row = find(messages, EaseChatRowFile.class);
        }
        // The backend's request log is the failure message, showing which calls were made if the
        // row never appeared.
        assertNotNull(backend.requests().toString(), row);
        assertEquals("Weekly report.pdf", shownName(row));

        row.performClick();
        // Robolectric records the intent the tap started rather than launching it, so the test
        // builds the file screen itself below.
        Intent file = shadowOf(chat).getNextStartedActivity();
        assertNotNull(file);
        assertEquals(EaseShowNormalFileActivity.class.getName(), file.getComponent().getClassName());
        EMMessage message = file.getParcelableExtra("msg");
        assertEquals("m-file", message.getMsgId());
        // The body's remote URL must equal the ext url served in the history.
        assertEquals(backend.url() + "/im/files/weekly-report.pdf",
                ((EMNormalFileMessageBody) message.getBody()).getRemoteUrl());

        // Building the screen from the same intent hands it the parcelled message; with nothing to
        // download it is expected to finish itself and show a toast.
        EaseShowNormalFileActivity screen = Robolectric.buildActivity(EaseShowNormalFileActivity.class, file).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        // The toast text doubles as the failure message; only its prefix is checked.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("文件下载失败"));
    }

    /** The file name, if one of the row's text views shows it. */
    private static String shownName(View view) {
        // contentEquals compares the shown CharSequence directly, so a styled text still matches;
        // only an exact match of the whole text counts.
        if (view instanceof TextView && "Weekly report.pdf".contentEquals(((TextView) view).getText())) {
            return "Weekly report.pdf";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String name = shownName(group.getChildAt(i));
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }
}
