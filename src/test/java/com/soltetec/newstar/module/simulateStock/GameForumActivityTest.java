/*
 * Checks that the game forum, when started as the contest page starts it, fetches the contest
 * posts from a local HTTP backend and shows one row for each post. Each test writes a JSON fixture
 * for the posts endpoint into a fresh temporary folder, starts the backend on it, points the app
 * at it through the silver.server property and logs a user in. The test then polls the main looper
 * until the interaction tab's list has two rows, and checks the request that was sent and the text
 * of each row.
 */
package com.soltetec.newstar.module.simulateStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.quote.fenveren.FenveRenFragment;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The contest's "more interaction" link opens the game forum on its interaction tab, which lists the contest posts
 * the server sent (author and text of each).
 */
@RunWith(RobolectricTestRunner.class)
public class GameForumActivityTest {
    /**
     * Relative path of the posts endpoint, used both to place the fixture file and to match the
     * recorded request, so the two stay in step.
     */
    private static final String POSTS = "svc-circle/api/1/news/customer/page/list/android/get";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The fixture sits under a GET folder at the endpoint path plus .json, and mkdirs is
        // needed because that path is several folders deep.
        File posts = new File(data, "GET/" + POSTS + ".json");
        posts.getParentFile().mkdirs();
        Files.write(posts.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"id\":\"p1\",\"nickName\":\"Bull Rider\",\"title\":\"\",\"content\":\"Holding the banks into the close\","
                + "\"createTime\":1765848600000,\"supportCount\":3,\"reviewCount\":1},"
                + "{\"id\":\"p2\",\"nickName\":\"Quiet Bear\",\"title\":\"\",\"content\":\"Cut my tech position today\","
                + "\"createTime\":1765852200000,\"supportCount\":0,\"reviewCount\":0}]}").getBytes(StandardCharsets.UTF_8));
        // The URL is read back from the started backend rather than fixed, and the property below
        // carries whatever address it reports.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        // The logged-in user's token is what appears as token=token-1 in the expected query.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls up to 100 times, each time sleeping 50 ms of real time for the network thread and then
     * running 100 ms of main-looper work. On timeout it returns quietly and leaves the failure to
     * the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theInteractionTabListsTheContestPosts() throws InterruptedException {
        // A bare activity is the caller, so the start call is only recorded by its shadow, and
        // that recorded intent builds the forum below.
        Activity contest = Robolectric.buildActivity(Activity.class).setup().get();
        // As the contest page's interaction section opens it from its "more" link.
        GameForumActivity.Companion.start(contest, 1, "");
        GameForumActivity forum = Robolectric.buildActivity(GameForumActivity.class,
                shadowOf(contest).getNextStartedActivity()).setup().get();

        // A one-element array lets the polling lambda hand out the list it found, because a lambda
        // can only capture effectively final locals.
        RecyclerView[] posts = new RecyclerView[1];
        await(() -> {
            posts[0] = interactionList(forum);
            return posts[0] != null && posts[0].getChildCount() == 2;
        });
        // startsWith lets more query parameters follow pageSize, and the message prints the whole
        // request log when no entry matches.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith(
                "GET /" + POSTS + "?token=token-1&columnCode=hxg.contest&pageNo=1&pageSize=20")));
        assertEquals(2, posts[0].getChildCount());
        assertEquals("Bull Rider", text(posts[0].getChildAt(0), R.id.tv_name));
        assertEquals("Holding the banks into the close", text(posts[0].getChildAt(0), com.hyphenate.im.R.id.tv_content));
        assertEquals("Quiet Bear", text(posts[0].getChildAt(1), R.id.tv_name));
    }

    /** The interaction tab's post list. */
    private static RecyclerView interactionList(GameForumActivity forum) {
        for (Fragment fragment : forum.getSupportFragmentManager().getFragments()) {
            // A fragment can be attached before its view exists, so the null check keeps the
            // lookup from failing while polling.
            if (fragment instanceof FenveRenFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.stock_bar_recycler_view);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
