/*
 * Checks the search screen's home page, shown before anything is typed, against a local backend
 * that serves the fixtures in the test resources folder. Setup starts that backend once for the
 * class, and each test clears the search history first. Each test opens the search as the quote
 * tab does, waits for one list to lay out rows, reads rows through row so positions not laid out
 * can still be checked, and clicks rows to inspect the intent the activity starts. The hot-search
 * test also checks the two-page home pager and the stored history; the hot-spot test checks that a
 * linked column opens its detail and an unlinked spot starts nothing.
 */
package com.soltetec.newstar.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.util2.SearchHistory;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.search.serachfind.SearchFindView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The search screen's home page before anything is typed: the hot-search stocks (HotSearchFragment) and the hot
 * spots (HotSpotFragment) the server sends are shown as two pages; a tapped hot stock opens its quotation detail and
 * is kept in the search history, a tapped hot-spot column opens that column, and a hot spot without a link opens
 * nothing. Data: src/test/resources/j/searchhome.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeHotListsTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The fixture folder is found on the test classpath and handed to the backend as a
        // directory.
        backend = new LocalBackend(new File(SearchHomeHotListsTest.class.getResource("/j/searchhome").toURI()), 0).start();
        // Set before any test builds an activity, so the app's requests go to this backend.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Before
    public void noHistory() {
        // The history store outlives a single test, so without this one test could see a stock the
        // other stored.
        SearchHistory.clearHistory(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens the search with the "market" tab argument, as the quote tab's search icon does.
     */
    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createCommonIntent(RuntimeEnvironment.getApplication(), "market")).setup().get();
    }

    @Test
    public void hotSearchStocksAreListedAndATapOpensTheStock() throws InterruptedException {
        SearchActivity search = open();
        // The activity makes its hot-list requests by itself after setup; this waits for their
        // rows.
        RecyclerView list = waitForList(search, R.id.hot_search_list);
        assertNotNull("hot search list: " + backend.requests(), list);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /svc-gmg-quote/api/1/hotstock/search/list"));
        // The adapter count shows both fixture stocks arrived, even if fewer rows are laid out.
        assertEquals(2, list.getAdapter().getItemCount());
        // the page shows the first row (it may lay out fewer rows than it holds)
        assertEquals("贵州茅台", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        // Read through row because the second item need not be laid out on screen.
        assertEquals("平安银行", ((TextView) row(list, 1).findViewById(R.id.item_name)).getText().toString());
        // Both sources came back: the home pager holds the hot-search and the hot-spot pages.
        ViewPager pager = findPager(search.getWindow().getDecorView());
        assertNotNull(pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Exactly two pages, the hot-search page and the hot-spot page; findPager also needs this
        // count to pick the pager out.
        assertEquals(2, pager.getAdapter().getCount());

        // The tap must both start the detail page and put that stock at the head of the history.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(QuotationDetailActivity.class.getName(), started.getComponent().getClassName());
        Stock stock = started.getParcelableExtra("stock_key");
        assertEquals("600519", stock.symbol);
        assertEquals("sh", stock.market);
        // The source key marks the stock as opened from the hot-search list.
        assertEquals("search_resoubang", started.getStringExtra("source_key"));
        assertEquals("600519", SearchHistory.getHistory(search).get(0).symbol);
    }

    @Test
    public void hotSpotColumnOpensTheColumnAndALinklessOneOpensNothing() throws InterruptedException {
        SearchActivity search = open();
        // Waits on the hot-spot list rather than the hot-search one; both load as pages of the
        // same pager.
        RecyclerView list = waitForList(search, R.id.hot_spot_list);
        assertNotNull("hot spot list: " + backend.requests(), list);
        // The query carries the hot-recommend label and a limit of five, and must match exactly.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /svc-promotion-gateway/silver/api/silver/1/android/hotspot/list?label=hxg_hot_recommend&limit=5"));
        assertEquals(2, list.getAdapter().getItemCount());
        // A freshly bound row, not one on screen, so it has no size until it is measured below.
        View column = row(list, 0);
        // the title view writes its text once it has a width
        column.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laid out at the width it was measured with and at its own measured height, so the title
        // has a width and writes its text.
        column.layout(0, 0, 1080, column.getMeasuredHeight());
        assertTrue(((TextView) column.findViewById(R.id.item_news)).getText().toString().contains("白酒复苏"));

        // The second hot spot has no link, so clicking it must leave the queue of started
        // activities empty.
        row(list, 1).performClick();
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        // The column row must open the column detail with its code and a source naming the search
        // page's hot points.
        column.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ColumnDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("col-7", started.getStringExtra("column_code"));
        assertEquals("searchpage_hot_points", started.getStringExtra("source"));
    }

    /** The row the list's adapter binds at a position (the page may lay out fewer rows than it holds). */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The unchecked cast lets a holder of any view type be created and bound.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Creates a holder of the type the adapter reports for that position and binds it, so the
        // row exists even when the list has not laid it out; the holder is never attached to the
        // list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Up to 150 rounds of 100 ms of looper time and a 20 ms sleep, searching the whole window each
     * round; it returns the list once it has at least one laid-out row and null on timeout, which
     * callers assert against with the request log.
     */
    private static RecyclerView waitForList(SearchActivity search, int id) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            RecyclerView list = findById(search.getWindow().getDecorView(), id);
            if (list != null && list.getChildCount() > 0) {
                return list;
            }
        }
        return null;
    }

    private static RecyclerView findById(View view, int id) {
        if (view instanceof SearchFindView) {
            return null; // the "find" block reuses the hot-search list id
        }
        // Depth-first, so the first RecyclerView with the id outside any SearchFindView is the one
        // returned.
        if (view instanceof RecyclerView && view.getId() == id) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findById(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches only a pager that has an adapter, an id and exactly two pages; any other pager is
     * passed over and its children are searched.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null
                && view.getId() != View.NO_ID && ((ViewPager) view).getAdapter().getCount() == 2) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
