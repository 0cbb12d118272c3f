/*
 * Checks that the message centre opens the IM chat for a one-to-one conversation and that the chat
 * loads its history from a local backend. A second test checks that a chat-room Intent opens with
 * the room id shown. setUp serves one received text message for GET of the history path and points
 * silver.server at the backend. tearDown stops the backend and empties the EMClient singleton's
 * conversations, which would otherwise carry over between tests. The first test seeds a
 * conversation, clicks its row, builds ChatActivity from the captured Intent and polls until the
 * message text appears.
 */
package com.hyphenate.im.chat.ui;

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
import com.hyphenate.im.easeui.widget.EaseConversationList;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.message.MessageCenterActivity;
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

/**
 * The IM chat, opened from a one-to-one conversation in the message centre: it asks the IM service for the history
 * with that user and shows the messages it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Starts with a slash, so "GET" + HISTORY_PATH gives the data file's path, and "GET " +
     * HISTORY_PATH gives the request-line prefix.
     */
    private static final String HISTORY_PATH = "/svc-im/api/1/messages";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File history = new File(data, "GET" + HISTORY_PATH + ".json");
        history.getParentFile().mkdirs();
        // One received text message from assistant-1; its text is what the chat must show.
        Files.write(history.toPath(), ("{\"code\":1,\"data\":[{\"msgId\":\"m-1\",\"to\":\"assistant-1\",\"direction\":\"receive\","
                + "\"chatType\":\"chat\",\"timestamp\":1700000000000,"
                + "\"payload\":{\"type\":\"txt\",\"bodies\":[{\"msg\":\"您好，有什么可以帮您？\"}]}}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
        // Conversations live in the EMClient singleton; clearing them keeps this test's seeded
        // conversation out of a later test's list.
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    /**
     * Depth-first search for any TextView whose entire text equals the given string. contentEquals
     * compares character content, so styled text matches too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aConversationOpensTheChatWithItsHistory() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        // Seeds a conversation with assistant-1, the peer the served message is addressed to, so
        // the message centre's list has it as row 0.
        EMClient.getInstance().chatManager().getConversation("assistant-1", EMConversation.EMConversationType.Chat, true);
        Intent intent = MessageCenterActivity.Companion.createIntent(RuntimeEnvironment.getApplication());
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        // Gives the message centre 100 ms of main-looper time to fill its list before row 0 is
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        EaseConversationList conversations = center.findViewById(R.id.list_view);
        // A fresh row view for position 0 is built from the adapter and passed as the clicked
        // view.
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        Intent open = shadowOf(center).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView messages = chat.chatFragment.messageList.getListView();
        // Polls up to 100 rounds, about five seconds of sleep, and stops once the served text is
        // on screen; the assertions below report a timeout.
        for (int i = 0; i < 100 && !shows(messages, "您好，有什么可以帮您？"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        boolean asked = false;
        for (String request : backend.requests()) {
            // The serverId value is not fixed, so only the query's start and its final to
            // parameter are checked. The |= keeps any match found across all logged requests.
            asked |= request.startsWith("GET " + HISTORY_PATH + "?limit=20&namespace=&serverId=") && request.endsWith("&to=assistant-1");
        }
        assertTrue(backend.requests().toString(), asked);
        assertTrue(shows(messages, "您好，有什么可以帮您？"));
    }

    @Test
    public void aChatRoomOpensWithTheRoomAsItsTitle() {
        // The Intent is built directly with a room id and chatType 3, the case the test name calls
        // a chat room, rather than coming from the message centre.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", "room-1").putExtra("chatType", 3);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertNotNull(chat.chatFragment.getView());
        // Checked straight after setup with no polling, so the room id must be on screen as soon
        // as the fragment's view exists.
        assertTrue(shows(chat.chatFragment.getView(), "room-1"));
    }
}
