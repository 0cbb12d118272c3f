/*
 * Exercises the message centre against a local backend that serves the unread-notice answer from a
 * JSON file, and against the chat SDK's in-memory conversations. Each test logs a user in and
 * builds the activity through its intent factory. It then pumps the main looper in bounded loops
 * until the expected text, badge state or list size appears. Conversations are seeded as group
 * chats whose extension field holds serialized ConversationData. tearDown empties the shared
 * conversation map, so one test's groups never reach the next.
 */
package com.soltetec.newstar.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.message3.SystemMessageEvent;
import app.user.UserHelper;
import app.util2.DeviceInfo2;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.im.chat.ui.ChatActivity;
import com.hyphenate.im.easeui.widget.EaseConversationList;
import com.sina.ggt.httpprovider.data.me.message.ConversationData;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.greenrobot.eventbus.EventBus;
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
 * The message centre, opened from the home bar's message icon by a logged-in user: the system-message row shows the
 * newest unread notice that the push service sends, with its date and the unread marker; the chat list leaves out
 * groups the user is no longer in, and a tap on a group opens its group chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    private static final String UNREAD_PATH = "/svc-push-dispatch/api/1/android/notice/ipo/no/read/count";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The app keeps its push API client for the process, bound to the first server address. */
    private static int port;

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The answer file is named by method and path plus .json, without the query string the
        // request carries.
        File unread = new File(data, "GET" + UNREAD_PATH + ".json");
        unread.getParentFile().mkdirs();
        // 1700000000000 ms is 2023-11-15 06:13 in the app's GMT+8, not today, so the row shows month-day.
        Files.write(unread.toPath(), ("{\"code\":1,\"total\":3,\"data\":[{\"messageTitle\":\"新股申购提醒\","
                + "\"messageContent\":\"今日有新股可申购\",\"createTime\":1700000000000}]}").getBytes(StandardCharsets.UTF_8));
        // Only the first test picks a port. A ServerSocket bound to port 0 gets a free one from
        // the OS, and try-with-resources closes it so the backend can bind the same number. Later
        // tests reuse that number because the static field outlives the per-test instances JUnit
        // creates.
        if (port == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        backend = new LocalBackend(data, port).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
        // EMClient is a process-wide singleton, so conversations made by groupOnDevice would
        // otherwise leak into the next test.
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    private static MessageCenterActivity openAsLoggedInUser() {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        // Login comes first so the requests made while the activity starts already carry token-1.
        Intent intent = MessageCenterActivity.Companion.createIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
    }

    /**
     * Creates the group conversation if it is absent (the final true argument) and stores the two
     * flags as JSON in its extension field. The test expects the list to drop a group whose exists
     * flag is false, and the click to clear the at flag.
     */
    private static void groupOnDevice(String groupId, String groupName, boolean exists, boolean at) {
        ConversationData data = new ConversationData();
        data.groupId = groupId;
        data.groupName = groupName;
        data.setExist(exists);
        data.setAt(at);
        EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat, true)
                .setExtField(new Gson().toJson(data));
    }

    @Test
    public void theSystemRowShowsTheNewestUnreadNotice() throws InterruptedException {
        MessageCenterActivity activity = openAsLoggedInUser();

        View row = activity.findViewById(R.id.layout_system_message);
        TextView message = row.findViewById(R.id.message);
        // Waits at most 100 rounds of a 50 ms sleep and a 100 ms looper run for the notice title;
        // contentEquals compares against the CharSequence directly.
        for (int i = 0; i < 100 && !"新股申购提醒".contentEquals(message.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        // The unread request asks for message type 1 with the user's token and the device's
        // serverId.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET " + UNREAD_PATH + "?msgType=1&token=token-1&serverId="
                        + DeviceInfo2.getLegacyVersion()));
        assertEquals("系统消息", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("新股申购提醒", message.getText().toString());
        assertEquals("11-15", ((TextView) row.findViewById(R.id.time)).getText().toString());
        // The answer's total of 3 leaves the unread marker visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_msg_number).getVisibility());
    }

    @Test
    public void anUnreadAnswerWithNoItemsAfterTheNoticesWereReadHidesTheUnreadMarker() throws Exception {
        MessageCenterActivity activity = openAsLoggedInUser();
        View row = activity.findViewById(R.id.layout_system_message);
        TextView message = row.findViewById(R.id.message);
        View badge = row.findViewById(R.id.unread_msg_number);
        for (int i = 0; i < 100 && !"新股申购提醒".contentEquals(message.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The notices were read elsewhere: the server now counts none and lists none, and the count change is announced.
        Files.write(new File(folder.getRoot(), "data/GET" + UNREAD_PATH + ".json").toPath(),
                "{\"code\":1,\"total\":0,\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        // Posting the event makes the centre ask again. The file was rewritten first so the new
        // request gets the empty answer.
        EventBus.getDefault().post(new SystemMessageEvent());
        for (int i = 0; i < 100 && badge.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertEquals(View.GONE, badge.getVisibility());
        // With no items in the new answer, the row keeps the notice it already showed and the chat
        // list stays on screen.
        assertEquals("新股申购提醒", message.getText().toString());
        assertTrue(activity.findViewById(R.id.list_view).isShown());
    }

    @Test
    public void aGroupTheUserLeftIsNotListedAndAListedGroupOpensItsGroupChat() throws InterruptedException {
        // One group the user left and one still joined with a mention; only the second should be
        // listed.
        groupOnDevice("group-left", "已退出的群", false, false);
        groupOnDevice("group-1", "基金讨论组", true, true);
        MessageCenterActivity activity = openAsLoggedInUser();

        EaseConversationList list = activity.findViewById(R.id.list_view);
        for (int i = 0; i < 100 && list.getCount() != 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, list.getCount());
        assertEquals("group-1", list.getItem(0).conversationId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_chat_title).getVisibility());

        // The row view comes from the adapter because performItemClick needs a view for the
        // position; the call goes to the list's item click listener.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("group-1", chat.getStringExtra("userId"));
        // 2 is the group chat type. The fallback of 1 means a missing extra also fails the check.
        assertEquals(2, chat.getIntExtra("chatType", 1));
        // Re-reads the extension field after the click to see that opening the chat cleared the
        // mention flag set to true above.
        String ext = EMClient.getInstance().chatManager().getConversation("group-1").getExtField();
        assertFalse(new Gson().fromJson(ext, ConversationData.class).isAt());
    }
}
