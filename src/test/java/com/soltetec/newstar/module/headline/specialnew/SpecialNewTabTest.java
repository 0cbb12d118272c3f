/*
 * Starts the app's main screen under Robolectric against a local backend that serves the test
 * resource folder /g/specialnew, then reaches the topics tab and its grid. setUp points
 * silver.server at a new backend for each test and resets the HTTP service factory. tearDown first
 * destroys any main screen still held in controller, then stops the backend. The test polls with
 * await, finds the tab's grid through the home fragment's child fragments with grid, and lays rows
 * out by hand with rowAt before reading or tapping them.
 */
package com.soltetec.newstar.module.headline.specialnew;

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
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.soltetec.newstar.module.home.main.NewHomeFragment;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.util.ArrayList;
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
 * The home feed's "专题" tab (SpecialNewFragment, added by the server's channel config): it asks the news center for
 * the first page of special topics and lists each topic's subtitle; a tap opens the topic's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialNewTabTest {
    /**
     * A new backend for each test, answering from the test resources.
     */
    private LocalBackend backend;
    /**
     * The main screen under test, kept here so tearDown can pause, stop and destroy it even when
     * the test fails early.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(new File(getClass().getResource("/g/specialnew").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        // Still null when the test failed before building the second main screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty("silver.server");
    }

    /**
     * Up to 200 rounds of a 50 ms sleep plus 100 ms of main-looper time, about 10 s of sleep at
     * most; returns early and never fails on its own.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Looks only one level below NewHomeFragment, in its child manager. Returns the topics page's
     * RecyclerView once that has an adapter, and null otherwise, so await can poll on it.
     */
    private static RecyclerView grid(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof NewHomeFragment) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (page instanceof SpecialNewFragment && page.getView() != null) {
                        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
                        return list != null && list.getAdapter() != null ? list : null;
                    }
                }
            }
        }
        return null;
    }

    /** The row at an adapter position, scrolled to the top of the grid and laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolls the position into view, then measures and lays out the grid at 1080 by 1920 px,
        // so the holder exists without waiting for a drawn frame.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /**
     * The row must contain a TextView with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTopicsTabListsTheServedTopicsAndATapOpensOne() throws Exception {
        // the topics channel is not one of the built-in home tabs: the server's channel config (kd_news_tab) adds it,
        // and the home tab reads that config the next time the main screen opens
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Waits until a request naming kd_news_tab is logged, then gives the main looper 500 ms to
        // handle its answer.
        await(() -> backend.requests().stream().anyMatch(r -> r.contains("keys=kd_news_tab&")));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The first main screen is torn down; only the second one, built after the config arrived,
        // is expected to show the topics tab.
        first.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        // the feed tabs sit below the header: scroll the home list down to them, as the user does
        await(() -> {
            // Scrolls to the last item on every round, so the bottom is still reached if items are
            // added while waiting.
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.slTabLayout) != null;
        });

        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        int tab = -1;
        // Finds the tab by its title text rather than by index, because the tab's place comes from
        // the served config.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("专题".contentEquals(tabs.getTitleView(i).getText())) {
                tab = i;
            }
        }
        // Greater than 0: the topics tab is never the first tab.
        assertTrue(tab > 0);
        ((View) tabs.getTitleView(tab).getParent()).performClick();
        // The click above went to the title's parent tab view; this waits for the grid to hold at
        // least two topics.
        await(() -> grid(main) != null && grid(main).getAdapter().getItemCount() >= 2);

        RecyclerView list = grid(main);
        assertNotNull("topics page not shown", list);
        // The pager moved to the same index as the clicked tab.
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.vpHomePage)).getCurrentItem());
        // An exact line with no query: the topics come from a POST to the news center's list
        // endpoint.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("POST /rjhy-news-center/api/center/1/news/themes/list/for/page"));
        // Both titles are read in adapter order, each row laid out just before it is read.
        assertEquals(Arrays.asList("Chip makers in the new cycle", "Grid spending gathers pace"),
                Arrays.asList(text(rowAt(list, 0), R.id.title), text(rowAt(list, 1), R.id.title)));

        // Drops any earlier started Intents, so the next one read is the tap's.
        shadowOf(main).clearNextStartedActivities();
        rowAt(list, 1).performClick();
        // Gives the tap's work 600 ms of main-looper time before the started Intent is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the topic was not opened", opened);
        // The page data travels in the web_data extra; its url must contain T-200, tying the
        // opened page to the tapped row.
        WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        assertTrue(web.url, web.url.contains("T-200"));
    }
}
