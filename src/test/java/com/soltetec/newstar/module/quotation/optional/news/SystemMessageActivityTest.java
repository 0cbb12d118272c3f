/*
 * Checks, in Robolectric against a local backend with canned push-service answers, that the
 * message centre's 系统消息 row starts SystemMessageActivity and that this screen lists the user's
 * notices. Each test gets fresh data files and a fresh backend in setUp, and a logged-in user
 * whose token must appear in the list request. tearDown clears the property and stops the backend.
 * The test builds the recorded intent into a real activity, then alternates short real sleeps with
 * looper idling until the RecyclerView has its rows.
 */
package com.soltetec.newstar.module.quotation.optional.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.push.PushMessageAdapter;
import app.user.UserHelper;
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
 * The message centre's 系统消息 row opens the system messages, which list the notices the push service sends for the
 * user (a stock-watch notice under its shown name 个股异动).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    /**
     * This prefix is shared by the three canned endpoints and by the request checked at the end.
     */
    private static final String PUSH = "/svc-push-dispatch/api/1/android/notice/ipo/";

    /**
     * The folder is per test, so each test writes and serves its own data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The unread count answer is zero with an empty list.
        write(data, "GET" + PUSH + "no/read/count.json", "{\"code\":1,\"total\":0,\"data\":[]}");
        // There are two messages. The first, titled 盯盘精灵, must be shown as 个股异动. The second has
        // empty content and must show the 点击查看更多内容 placeholder.
        write(data, "GET" + PUSH + "defined/list.json", "{\"code\":1,\"total\":\"2\",\"data\":["
                + "{\"id\":\"m1\",\"messageTitle\":\"盯盘精灵\",\"messageContent\":\"Harbour Bank rose 5%\",\"createTime\":1700000000000},"
                + "{\"id\":\"m2\",\"messageTitle\":\"New issue today\",\"messageContent\":\"\",\"createTime\":1700000000000}]}");
        // This is the answer for the POST that marks a message as read.
        write(data, "POST" + PUSH + "set/read/message.json", "{\"code\":1}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // The user logs in before the screen is built, because the list request is expected to
        // carry token=token-1.
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Parent directories are created first because the paths nest. The content is written as UTF-8
     * because it includes Chinese text.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The row is a child index among attached views, so it only works once the list has laid out
     * its rows. A missing row or id ends in a NullPointerException.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theSystemRowOpensTheUsersNotices() throws InterruptedException {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                MessageCenterActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        center.findViewById(R.id.layout_system_message).performClick();
        Intent started = shadowOf(center).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SystemMessageActivity.class.getName(), started.getComponent().getClassName());

        SystemMessageActivity page = Robolectric.buildActivity(SystemMessageActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view_push_message);
        // The loop waits for three children, the two messages plus the footer, for up to 150
        // rounds of a 30 ms sleep and 100 ms of looper time.
        for (int i = 0; i < 150 && list.getChildCount() < 3; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        int messages = 0;
        // Rows are counted by view holder type, so the footer is left out of the count.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof PushMessageAdapter.MessageViewHolder) {
                messages++;
            }
        }
        // the two messages, then the list's footer
        assertEquals(2, messages);
        assertEquals("个股异动", text(list, 0, R.id.tv_title));
        assertEquals("Harbour Bank rose 5%", text(list, 0, R.id.tv_content));
        assertEquals("New issue today", text(list, 1, R.id.tv_title));
        assertEquals("点击查看更多内容", text(list, 1, R.id.tv_content));
        // The query must appear in exactly this order: msgType=1, pageNo=1, pageSize=20, then the
        // user's token.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + PUSH + "defined/list?msgType=1&pageNo=1&pageSize=20&token=token-1")));
    }
}
