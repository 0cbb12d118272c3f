/*
 * Writes its own news-list response into a temporary folder and serves it through LocalBackend.
 * GameForumActivity is built from the intent a host activity started. Helpers find the
 * RecommendMomentFragment's recycler view and force a layout for each row so its title can be
 * read. The test then checks three things: the query the list request carried, the titles in
 * order, and the web page the first row opens. Recorded requests are strings of method, path and
 * query, matched by prefix and substring.
 */
package com.soltetec.newstar.module.headline.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.simulateStock.GameForumActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
 * The contest's news tab (大赛播报): the contest news section opens GameForumActivity at its first tab, whose
 * RecommendMomentFragment (active mode) asks for the contest column's news and lists the served articles; a tap opens
 * the article under the contest's column.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestNewsTabTest {
    /**
     * The path is used three times: to name the response file, to match requests in the log, and
     * to check the query.
     */
    private static final String NEWS = "/rjhy-news/api/1/android/news/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file is laid out as method, then path, then ".json", the same layout the other tests
        // use for backend data. The request carries a query string but is answered from a name
        // without one.
        File news = new File(data, "GET" + NEWS + ".json");
        // The path holds nested directories, so they must exist before the write.
        news.getParentFile().mkdirs();
        // There are two articles, and cn-1 has the larger sortTimestamp and showTime. The
        // assertion below expects them in this order: cn-1 first, then cn-2.
        Files.write(news.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"newsId\":\"cn-1\",\"title\":\"Week 3 leaders announced\",\"sortTimestamp\":1765848600000,"
                + "\"showTime\":1765848600000,\"author\":{\"id\":\"T-1\",\"name\":\"Contest desk\"},\"attribute\":{\"dataType\":\"3\"}},"
                + "{\"newsId\":\"cn-2\",\"title\":\"Rules for the final round\",\"sortTimestamp\":1765845000000,"
                + "\"showTime\":1765845000000,\"author\":{\"id\":\"T-1\",\"name\":\"Contest desk\"},\"attribute\":{\"dataType\":\"3\"}}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // This budget is shorter than the other tests': up to 150 rounds, about 7.5 s of real
        // time.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static RecyclerView newsList(GameForumActivity forum) {
        for (Fragment fragment : forum.getSupportFragmentManager().getFragments()) {
            // The fragment must have a view. Before it has one the method returns null, and
            // titles() turns that into an empty list, so await keeps polling.
            if (fragment instanceof RecommendMomentFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** The title of each row, each scrolled into the list as laid out on the screen (a row may fill the list). */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Before the first layout the list's height is 0, so no row can be measured into it.
        // Returning an empty list keeps the wait going instead of failing.
        if (list == null || list.getAdapter() == null || list.getHeight() == 0) {
            return titles;
        }
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // rowAt runs twice per position, and each call scrolls and lays out again. Titles that
            // are not shown are skipped, so with 2 items the result holds at most 2 entries: p=0,
            // then p=1.
            TextView title = rowAt(list, p) == null ? null : rowAt(list, p).findViewById(R.id.tv_title);
            if (title != null && title.isShown()) {
                titles.add(title.getText().toString());
            }
        }
        // Scrolls back to row 0 so the list is left at its top after the walk.
        rowAt(list, 0);
        return titles;
    }

    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The list is measured at its current size and laid out in its current bounds. This binds
        // the scrolled-to row at once, without waiting for a layout pass on the looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // This returns null for a position that was not laid out, and rowAt passes that null on to
        // its caller.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void theContestNewsTabListsTheServedNewsAndOpensOne() throws InterruptedException {
        Activity contest = Robolectric.buildActivity(Activity.class).setup().get();
        // as the contest page's news section opens it
        GameForumActivity.Companion.start(contest, 0, "");
        GameForumActivity forum = Robolectric.buildActivity(GameForumActivity.class,
                shadowOf(contest).getNextStartedActivity()).setup().visible().get();
        // Waits until exactly two titles are shown. If the budget runs out, the assertions below
        // report what was actually listed.
        await(() -> titles(newsList(forum)).size() == 2);

        // The whole request log is the failure message. The list call must carry the contest
        // column code, the exclusive data type and the token of the user logged in by setUp.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET " + NEWS + "?")
                && r.contains("columnCodes=cgds.dsbb") && r.contains("exclusiveDataType=5") && r.contains("userToken=token-1")));
        assertEquals("[Week 3 leaders announced, Rules for the final round]", titles(newsList(forum)).toString());

        RecyclerView list = newsList(forum);
        // Cleared so the next started activity read below comes from the row click, not from
        // anything launched while the screen was setting up.
        shadowOf(forum).clearNextStartedActivities();
        rowAt(list, 0).findViewById(R.id.ll_article_layout).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(forum).getNextStartedActivity();
        assertNotNull("the article was not opened", opened);
        // The web page data rides in the "web_data" extra.
        com.soltetec.newstar.module.webview.data.WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        // The link must name the clicked article's id and the contest column marker.
        assertTrue(web.url, web.url.contains("cn-1"));
        assertTrue(web.url, web.url.contains("hxg.contest"));
    }
}
