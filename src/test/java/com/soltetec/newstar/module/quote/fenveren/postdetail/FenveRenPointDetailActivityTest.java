/*
 * Drives a stock-bar post's detail screen against a local backend that answers with fixed JSON
 * files for the post, its comment list and a comment post. setUp writes those files, points the
 * app at the backend and logs a reader in; tearDown undoes the server setting and stops the
 * backend. The test opens the screen through its Launcher and polls the looper until both comments
 * are drawn. It then checks the request log, the header texts and the comment rows. Last, it sends
 * a comment from the keyboard bar and counts the requests that follow.
 */
package com.soltetec.newstar.module.quote.fenveren.postdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.support.widget.DefKeyBoard;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A stock-bar post opened from the stock's post list: its author, title and text, the comments the service lists for it, and a comment the reader sends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class FenveRenPointDetailActivityTest {
    /**
     * Request paths the fixtures are stored under and the request log is matched against; a logged
     * request reads as the method, a space and this path, with any query after it.
     */
    private static final String DETAIL = "/svc-circle/api/1/news/customer/fenveren/detail/android";
    private static final String COMMENTS = "/svc-circle/api/1/news/customer/fenveren/review/list/android";
    private static final String REPLY = "/svc-circle/api/1/review/customer/reviews/android";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Each fixture file is named by the HTTP method followed by the request path plus .json;
        // the creator's nickName, the title and newsBean's content are the three header texts
        // asserted later.
        write(data, "GET" + DETAIL + ".json", "{\"code\":1,\"data\":{\"newsId\":\"N1\",\"title\":\"Banks rally\","
                + "\"reviewCount\":2,\"supportCount\":5,\"createTime\":1700000000000,"
                + "\"creator\":{\"cTime\":1,\"nickName\":\"Investor Li\",\"userCode\":\"u-li\"},"
                + "\"newsBean\":{\"content\":\"Loan growth beat the forecast.\",\"title\":\"Banks rally\"}}}");
        // The two reviews are listed in the order the rows are expected, so swapping them breaks
        // the list assertions.
        write(data, "GET" + COMMENTS + ".json", "{\"code\":1,\"totalCount\":2,\"data\":["
                + "{\"reviewId\":\"R1\",\"reviewContext\":\"Agreed, margins held up.\",\"createTime\":1700000100000,\"reviewCeator\":{\"cTime\":1,\"nickName\":\"Wang\",\"userCode\":\"u-wang\"}},"
                + "{\"reviewId\":\"R2\",\"reviewContext\":\"Too early to tell.\",\"createTime\":1700000200000,\"reviewCeator\":{\"cTime\":1,\"nickName\":\"Zhao\",\"userCode\":\"u-zhao\"}}]}");
        // A minimal successful answer for the comment post, so the send leads on to the reload
        // that the test counts.
        write(data, "POST" + REPLY + ".json", "{\"code\":1,\"data\":{}}");
        backend = new LocalBackend(data, 0).start();
        // The backend's URL goes into silver.server before any activity is built, so the screen's
        // requests reach this backend.
        System.setProperty("silver.server", backend.url());

        // Runs the screen as a logged-in reader with a token, so sending a comment does not stop
        // at a missing user.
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

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Collects, depth-first in child order, the text of every shown TextView with the given id;
     * views that are hidden or whose parent is hidden are skipped, so only rows on screen count.
     */
    private static void texts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), id, out);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts logged requests that start with the prefix, such as "GET " plus a path, whatever
     * query follows.
     */
    private long count(String prefix) {
        return backend.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    /**
     * The short sleep gives the backend's thread time to answer; idling the main looper for 100 ms
     * then runs the response callbacks and any posts delayed within that window.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void thePostShowsItsCommentsAndASentCommentIsPosted() throws Exception {
        // A bare activity stands in for the post list, so the Launcher's intent can be read back
        // and used to build the detail screen.
        Activity postList = Robolectric.buildActivity(Activity.class).setup().get();
        FenveRenPointDetailActivity.Launcher.start(postList, "N1", false, false);
        Intent started = shadowOf(postList).getNextStartedActivity();

        FenveRenPointDetailActivity detail =
                Robolectric.buildActivity(FenveRenPointDetailActivity.class, started).setup().visible().get();
        View list = detail.findViewById(R.id.stock_bar_rv_comment);
        List<String> comments = new ArrayList<>();
        // Polls up to 100 rounds until two comment texts are shown; the list is cleared each round
        // so rows seen in an earlier pass are not counted twice.
        for (int i = 0; i < 100 && comments.size() < 2; i++) {
            settle();
            comments.clear();
            texts(list, R.id.tv_content, comments);
        }
        // The request log is the assertion message, so a failure shows what was actually asked
        // for.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET " + DETAIL) && r.contains("newsId=N1")));
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET " + COMMENTS) && r.contains("newsId=N1") && r.contains("pageNo=1")));
        assertEquals("Investor Li", text(detail, R.id.stock_bar_point_tv_name));
        assertEquals("Banks rally", text(detail, R.id.stock_bar_point_tv_title));
        assertEquals("Loan growth beat the forecast.", text(detail, R.id.stock_bar_point_tv_content));
        assertEquals(Arrays.asList("Agreed, margins held up.", "Too early to tell."), comments);
        List<String> names = new ArrayList<>();
        texts(list, R.id.tv_name, names);
        assertEquals(Arrays.asList("Wang", "Zhao"), names);

        // The bottom bar's input opens the comment keyboard; its send button posts the comment.
        detail.findViewById(R.id.edit).performClick();
        DefKeyBoard keyboard = detail.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText("Well argued.");
        keyboard.getBtnSend().performClick();
        // A second comment-list GET marks the reload after the post as done; waiting for it keeps
        // the counts below from being read too early.
        for (int i = 0; i < 100 && count("GET " + COMMENTS) < 2; i++) {
            settle();
        }
        assertEquals(backend.requests().toString(), 1, count("POST " + REPLY));
        // A posted comment reloads the post and its comments.
        assertEquals(2, count("GET " + DETAIL));
        assertEquals(2, count("GET " + COMMENTS));
        // After a successful send the keyboard's input is emptied.
        assertEquals("", keyboard.getEtChat().getText().toString());
    }
}
