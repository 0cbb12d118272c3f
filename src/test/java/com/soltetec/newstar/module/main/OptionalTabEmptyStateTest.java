/*
 * Opens the main screen, switches to the watch-list tab through the tv_optional button and
 * inspects the group tabs, the recommended-stock list and the Hong Kong group page, then checks
 * what a tap starts. The recommendation reply is written once before the backend starts and served
 * to both tests. Views are found by id and, for the group page, by walking the fragment tree;
 * await and fixed idle loops give background requests and the main looper time to settle.
 */
package com.soltetec.newstar.module.main;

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
import com.soltetec.newstar.module.quote.optional.OptionalTabStocksFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The watch-list tab, opened from the tab bar with an empty watch list: it shows the default group tabs and, in
 * place of rows, the server's recommended stocks with their reason; a tap on one opens its quote page. An empty
 * Hong Kong group shows the add/import view instead, and "add" opens the stock search.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalTabEmptyStateTest {
    /**
     * Canned reply file for the recommendation list; the request log shows the same call as "GET
     * /finance/api/1/stock/recommend/rank/list?".
     */
    private static final String HOT = "GET/finance/api/1/stock/recommend/rank/list.json";

    // One backend for the class: the app keeps each Retrofit service for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File hot = new File(data, HOT);
        hot.getParentFile().mkdirs();
        // Five entries, the last with an empty name: the tests expect only the four named ones to
        // be listed, so that nameless entry must not appear.
        Files.write(hot.toPath(), ("{\"code\":1,\"data\":{\"list\":["
                + stock("Ping An Bank", "000001", "sz", 2) + ","
                + stock("Kweichow Moutai", "600519", "sh", 3) + ","
                + stock("Zijin Mining", "601899", "sh", 4) + ","
                + stock("CATL", "300750", "sz", 7) + ","
                + stock("", "600000", "sh", 1) + "]}}").getBytes(StandardCharsets.UTF_8));
        // Started only after the reply is on disk, so the first request already finds it.
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    /**
     * Builds one list entry, e.g. stock("CATL", "300750", "sz", 7) gives
     * {"name":"CATL","symbol":"300750","market":"sz","rankType":7}; values go in unescaped, so
     * they must hold no quote.
     */
    private static String stock(String name, String symbol, String market, int rankType) {
        return "{\"name\":\"" + name + "\",\"symbol\":\"" + symbol + "\",\"market\":\"" + market + "\",\"rankType\":"
                + rankType + "}";
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Null when the list is absent or not shown, so await keeps waiting until the tab has put it
     * on screen.
     */
    private static RecyclerView hotStocks(MainActivity main) {
        View list = main.findViewById(R.id.recycler_view_hot_stock);
        return list != null && list.isShown() ? (RecyclerView) list : null;
    }

    /**
     * Reads one TextView from each laid-out child in order; children exist only for rows that fit
     * the list's layout, so the list must be measured and laid out first.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void anEmptyWatchListShowsItsGroupsAndTheServersRecommendedStocks() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_optional).performClick();
        // Waits for exactly four adapter items, the named entries of the canned reply.
        await(() -> hotStocks(main) != null && hotStocks(main).getAdapter().getItemCount() == 4);

        SlidingTabLayout groups = main.findViewById(R.id.tab_layout_optional);
        List<String> groupNames = new ArrayList<>();
        for (int i = 0; i < groups.getTabCount(); i++) {
            groupNames.add(groups.getTitleView(i).getText().toString());
        }
        // the default groups, the A-share one shown under its display name
        assertEquals(Arrays.asList("全部", "沪深京", "港股", "美股"), groupNames);

        RecyclerView hot = hotStocks(main);
        assertNotNull(hot);
        // the tab's placeholder layouts leave the list no height of its own: give it the screen's
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        hot.layout(0, 0, hot.getMeasuredWidth(), hot.getMeasuredHeight());
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /finance/api/1/stock/recommend/rank/list?")));
        assertEquals(Arrays.asList("Ping An Bank", "Kweichow Moutai", "Zijin Mining", "CATL"),
                texts(hot, R.id.tv_company_name));
        // The reasons follow rankType in order: 2, 3, 4 and 7 give these four texts.
        assertEquals(Arrays.asList("主力净流入", "北向净流入", "热门股票", "技术面优选"), texts(hot, R.id.tv_desc));

        // Child 1 is Kweichow Moutai, so the quote page must get sh600519.
        hot.getChildAt(1).findViewById(R.id.item_root_layout).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(QuotationDetailActivity.class.getName(), opened.getComponent().getClassName());
        Stock stock = opened.getParcelableExtra("stock_key");
        assertNotNull(stock);
        // Lower-cased so the check does not depend on how getMarketCode cases the market prefix.
        assertEquals("sh600519", stock.getMarketCode().toLowerCase());
        assertEquals("optional_rgtj", opened.getStringExtra("source_key"));
    }

    @Test
    public void anEmptyHongKongGroupOffersToAddStocksThroughSearch() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_optional).performClick();
        // Waits until the four default group tabs exist before reading tab 2.
        await(() -> main.findViewById(R.id.tab_layout_optional) != null
                && ((SlidingTabLayout) main.findViewById(R.id.tab_layout_optional)).getTabCount() == 4);

        SlidingTabLayout groups = main.findViewById(R.id.tab_layout_optional);
        assertEquals("港股", groups.getTitleView(2).getText().toString());
        ((View) groups.getTitleView(2).getParent()).performClick();
        ViewPager pages = main.findViewById(R.id.view_pager_optional);
        // Waits until the pager is on page 2 and that group's data container is GONE, the state
        // the assertions below check.
        await(() -> pages.getCurrentItem() == 2 && page(main, pages) != null
                && page(main, pages).findViewById(R.id.cl_data_container).getVisibility() == View.GONE);

        View hk = page(main, pages);
        assertNotNull(hk);
        // no recommendations on this group: the add/import view instead
        assertEquals(View.VISIBLE, hk.findViewById(R.id.cl_add_stock).getVisibility());
        assertEquals(View.GONE, hk.findViewById(R.id.cl_data_container).getVisibility());
        assertEquals(View.GONE, hk.findViewById(R.id.fl_hot_stocks).getVisibility());

        hk.findViewById(R.id.tv_add_stock).performClick();
        // A fixed wait rather than a poll: ten steps of 100 ms sleep and 100 ms looper time, about
        // 1 s in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("optional", opened.getStringExtra("source"));
    }

    /** The view of the watch-list group page the pager shows. */
    private static View page(MainActivity main, ViewPager pages) {
        // Walks three levels of fragments, from OptionalAndQuoteFragment through its children to
        // the group pages, and returns the view of the one whose optional_stock_data_type argument
        // is 港股; null when none has a view yet.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OptionalAndQuoteFragment) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    for (Fragment group : child.getChildFragmentManager().getFragments()) {
                        if (group instanceof OptionalTabStocksFragment && group.getView() != null
                                && "港股".equals(group.getArguments().getString("optional_stock_data_type"))) {
                            return group.getView();
                        }
                    }
                }
            }
        }
        return null;
    }
}
