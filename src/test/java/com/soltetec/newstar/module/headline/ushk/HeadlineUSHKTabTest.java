/*
 * Drives the real main screen to the 港股 home tab against a backend that serves the /g/hknews
 * resources. It checks the request sent for hkstock news, the titles and sources of the served
 * rows in order, and the article page a row tap starts. await polls by sleeping and running the
 * main looper. newsList finds the tab's list inside the home fragment, and rowAt binds one row at
 * a time so its views can be read and clicked.
 */
package com.soltetec.newstar.module.headline.ushk;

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
import com.soltetec.newstar.module.home.main.NewHomeFragment;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.webview.data.WebViewData;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
 * The home feed's "港股" tab (HeadlineUSHKFragment for hkstock, a built-in home tab): it asks the news server for the
 * Hong Kong stock news, lists the served headlines with their source, and a tap opens the article page for that news.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineUSHKTabTest {
    private LocalBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Serves the files under /g/hknews on any free port.
        backend = new LocalBackend(new File(getClass().getResource("/g/hknews").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        // Null when the test failed before building the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty("silver.server");
    }

    /**
     * Up to 200 rounds of a 50 ms real sleep plus 100 ms of looper time. A timeout returns quietly
     * and the assertions report it.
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
                    // Stops at the first HeadlineUSHKFragment with a view.
                    if (page instanceof HeadlineUSHKFragment && page.getView() != null) {
                        RecyclerView list = page.getView().findViewById(R.id.rv);
                        // Returns null when that fragment's list or adapter is not ready yet,
                        // which lets await keep polling.
                        return list != null && list.getAdapter() != null ? list : null;
                    }
                }
            }
        }
        return null;
    }

    /** The row at an adapter position, scrolled to the top of the list and laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling to the position and then laying the list out at 1080 by 1920 binds that
        // position's row.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails the test when the row still has no holder after layout.
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    @Test
    public void theHongKongTabListsTheServedNewsAndATapOpensTheArticle() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        // the feed tabs sit below the header: scroll the home list down to them, as the user does
        await(() -> {
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.slTabLayout) != null;
        });

        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        int tab = -1;
        // When several tabs share the title, the last match wins. -1 stays when none does.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("港股".contentEquals(tabs.getTitleView(i).getText())) {
                tab = i;
            }
        }
        // The tab must exist and must not be the first tab.
        assertTrue(tab > 0);
        ((View) tabs.getTitleView(tab).getParent()).performClick();
        // Waits for at least two items, one for each served headline.
        await(() -> newsList(main) != null && newsList(main).getAdapter().getItemCount() >= 2);

        RecyclerView list = newsList(main);
        assertNotNull("hk news page not shown", list);
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.vpHomePage)).getCurrentItem());
        // The request line must begin with the method, path and type=hkstock query, so this also
        // confirms a GET was sent.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r ->
                r.startsWith("GET /rjhy-news/api/1/android/xl/stock/news/list?type=hkstock")));
        List<String> titles = new ArrayList<>();
        List<String> sources = new ArrayList<>();
        // The position of the row with the second headline, which is the row the test taps.
        int second = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = rowAt(list, i);
            View t = r.findViewById(R.id.tv_title);
            // news rows carry a title and a source; the list's other rows (load-more footer) do not
            if (t instanceof TextView && r.findViewById(R.id.tv_source) instanceof TextView) {
                titles.add(((TextView) t).getText().toString());
                sources.add(((TextView) r.findViewById(R.id.tv_source)).getText().toString());
                if ("Macau casinos extend gains".contentEquals(((TextView) t).getText())) {
                    second = i;
                }
            }
        }
        // Exactly the two served headlines, in served order. Footer rows are left out by the check
        // above.
        assertEquals(Arrays.asList("Hang Seng tech names rebound", "Macau casinos extend gains"), titles);
        assertEquals(Arrays.asList("HK Wire", "HK Wire"), sources);
        assertTrue(second >= 0);
        // Clears any activity started before the tap, so the next started activity read below is
        // the one the row click starts.
        shadowOf(main).clearNextStartedActivities();
        rowAt(list, second).performClick();
        // Gives the click handler 600 ms of looper time to start the article page.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the article was not opened", opened);
        // The article page gets its data as a WebViewData parcelable under the "web_data" key.
        WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        // The article URL carries the news type and the served link of the tapped item.
        assertTrue(web.url, web.url.contains("newsType=hkstock"));
        assertTrue(web.url, web.url.contains("https://news.example/hk-2"));
    }
}
