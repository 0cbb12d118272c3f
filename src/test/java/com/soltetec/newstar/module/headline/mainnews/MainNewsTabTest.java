/*
 * Drives the real MainActivity against a local backend that answers from the /g/mainnews
 * resources. setUp picks one free port for the whole class and starts a new backend on that same
 * port for each test, so the address the app kept on the first run stays reachable. Each test
 * scrolls the home list until the feed tabs exist, selects "看点" and waits for the news list. The
 * first test checks the request, the titles and the article a tap opens. The second pulls to
 * refresh and waits for a new request and for the spinner to stop. tearDown destroys the activity
 * before it stops the backend.
 */
package com.soltetec.newstar.module.headline.mainnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.silver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.home.main.NewHomeFragment;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.webview.data.WebViewData;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home feed's "看点" tab (MainNewsFragment, one of the default home tabs): opened from MainActivity's home tab it
 * asks the server for the main-news column's first page and lists the served articles in order; a tap on a row opens
 * that article.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNewsTabTest {
    /** The app keeps its config and API clients for the process, bound to the first server address. */
    private static int port;

    private LocalBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // port is static, so it is still 0 only in the first test of the class run.
        // ServerSocket(0) takes a free port from the OS and then closes it in try-with-resources,
        // which leaves the port free for the backend to bind.
        if (port == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        backend = new LocalBackend(new File(getClass().getResource("/g/mainnews").toURI()), port).start();
        System.setProperty("silver.server", backend.url());
        // Cleared in every test, even though the address stays the same from test to test.
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        // controller is still null when a test fails before building the activity; otherwise the
        // activity is taken down before its backend.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty("silver.server");
    }

    /**
     * Tries at most 200 rounds, each a 50 ms sleep for the network threads plus 100 ms of
     * main-looper time. It returns quietly on a timeout, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static RecyclerView newsList(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof NewHomeFragment) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    // Returns at the first MainNewsFragment that has a view, even when its list is
                    // still missing. A list without an adapter also yields null, so the await
                    // predicates can call getAdapter() on any result that is not null.
                    if (page instanceof MainNewsFragment && page.getView() != null) {
                        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
                        return list != null && list.getAdapter() != null ? list : null;
                    }
                }
            }
        }
        return null;
    }

    /** The row at an adapter position, scrolled to the top of the list and laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling alone does not bind the row; the fixed measure and layout that follow place
        // the holder so that it can be looked up by its position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theNewsTabListsTheServedArticlesAndATapOpensTheArticle() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        // the feed tabs sit below the header: scroll the home list down to them, as the user does
        await(() -> {
            // Scrolls again on each round, because the tab strip only exists once the last home
            // row has been bound.
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.slTabLayout) != null;
        });

        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        // Stays -1 if no tab is titled "看点"; the loop keeps the last tab with that title.
        int news = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("看点".contentEquals(tabs.getTitleView(i).getText())) {
                news = i;
            }
        }
        // Greater than 0: the tab must be found, and it must not be the first tab.
        assertTrue(news > 0);
        ((View) tabs.getTitleView(news).getParent()).performClick();
        // Five items: header row 0 plus the four served articles.
        await(() -> newsList(main) != null && newsList(main).getAdapter().getItemCount() >= 5);

        RecyclerView list = newsList(main);
        assertNotNull("news tab page not shown", list);
        // Selecting the tab must also move the home pager to the same index.
        assertEquals(news, ((ViewPager) main.findViewById(R.id.vpHomePage)).getCurrentItem());
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith(
                "GET /rjhy-promotion-gateway/silver/api/silver/2/android/news/getImportantNews?")
                && r.contains("columnCodes=main_news") && r.contains("isFirstPage=true") && r.contains("limit=20")));
        // the header (top banners, flash marquee) is row 0; the served articles follow, one row each, the last a
        // plain article without pictures (an empty picture list)
        assertEquals(Arrays.asList("Central bank holds rates", "Exports beat forecasts", "Coal output eases",
                        "Port traffic steady"),
                Arrays.asList(title(rowAt(list, 1)), title(rowAt(list, 2)), title(rowAt(list, 3)), title(rowAt(list, 4))));

        // Row 2 is the second article, "Exports beat forecasts"; its open must carry m-2 both in
        // the url and as the newsId.
        View row = rowAt(list, 2);
        // Drops the intents that were started while setting up, so the next started activity is
        // the one from this click.
        shadowOf(main).clearNextStartedActivities();
        row.performClick();
        // 600 ms of looper time lets any work posted by the click run before the intent is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the article was not opened", opened);
        WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        assertTrue(web.url, web.url.contains("m-2"));
        assertEquals("m-2", web.newsId);
    }

    @Test
    public void aPullToRefreshStopsItsSpinnerOnceTheNewsArrive() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        await(() -> {
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.slTabLayout) != null;
        });
        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        // Clicks every tab titled "看点", without keeping its index.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("看点".contentEquals(tabs.getTitleView(i).getText())) {
                ((View) tabs.getTitleView(i).getParent()).performClick();
            }
        }
        await(() -> newsList(main) != null && newsList(main).getAdapter().getItemCount() >= 5);
        // The refresh layout is found beside the list, through the list's parent.
        SmartRefreshLayout refresh = ((View) newsList(main).getParent()).findViewById(R.id.refresh_layout);

        // The baseline count of news requests made before the pull; a new request must raise it.
        long asked = backend.requests().stream().filter(r -> r.contains("/news/getImportantNews?")).count();
        refresh.autoRefresh();
        // Waits for both conditions, because a reload that never ends the refresh would leave the
        // state other than None. That case times out here and fails at the assertions below.
        await(() -> backend.requests().stream().filter(r -> r.contains("/news/getImportantNews?")).count() > asked
                && refresh.getState() == RefreshState.None);
        assertTrue(backend.requests().stream().filter(r -> r.contains("/news/getImportantNews?")).count() > asked);
        assertEquals(RefreshState.None, refresh.getState());
    }
}
