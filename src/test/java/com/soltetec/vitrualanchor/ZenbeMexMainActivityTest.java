/*
 * Drives the anchor screen end to end under Robolectric against a local backend serving the canned
 * answers under the /appl/anchor test resources. Each test first starts the SDK initialisation and
 * polls until the anchor callback holds a watchlist. It then asks the navigator to open a stock,
 * checks that the started intent targets ZenbeMexMainActivity, and builds that activity from the
 * intent. setUp publishes the backend's URL as the "silver.server" system property before anything
 * reads it, and tearDown removes it. The first test waits for the visible page to fill; the second
 * steps the main looper one task at a time to show the fetching settles.
 */
package com.soltetec.vitrualanchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import app.zenbemex.ZenbeMexNavigatorKt;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.vitrualanchor.video.VAVideoPlayFragment;
import com.soltetec.vitrualanchor.view.VaVideoProgressGroup;
import java.io.File;
import java.util.Arrays;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import zenbemex.AppServices;

/**
 * The virtual anchor, opened from a stock's quote title bar: it pages through the user's A-share watchlist, starts
 * at the opened stock's page, and that page shows the anchor's video script (its content modules) for the stock
 * from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenbeMexMainActivityTest {
    /**
     * A fresh backend for each test: started in setUp, stopped in tearDown.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The property is set only after start(), because url() is read from the started backend.
        backend = new LocalBackend(new File(getClass().getResource("/appl/anchor").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // Stop the server before clearing the property, so that neither outlives the test.
        backend.stop();
        System.clearProperty("silver.server");
    }

    /**
     * Fills only the four fields the watchlist and the navigation read; every other field of Stock
     * keeps its default.
     */
    private static Stock stock(String name, String market, String symbol, String exchange) {
        Stock stock = new Stock();
        stock.name = name;
        stock.market = market;
        stock.symbol = symbol;
        stock.exchange = exchange;
        return stock;
    }

    @Test
    public void opensOnTheStocksPageWithItsVideoScript() throws Exception {
        // With three stocks in this order, the stock opened below is at index 1 of the watchlist.
        OptionalManager.addStocks(Arrays.asList(stock("平安银行", "sz", "000001", "SZA"),
                stock("贵州茅台", "sh", "600519", "SHA"), stock("宁德时代", "sz", "300750", "SZA")));
        // the main screen starts the anchor module (its host callback) at start
        AppInitializer.getInstance().initSdkAsync(RuntimeEnvironment.getApplication());
        // Polls up to 100 times at 50 ms, about 5 s, until initialisation has set the selected
        // stocks. On a timeout the loop just ends and the test fails further on.
        for (int i = 0; i < 100 && AppServices.getInstance().getAnchorCallback().getSelectedStocks() == null; i++) {
            Thread.sleep(50);
        }

        // openStockDetailAndTrack needs an Activity to start from; the intent it starts is read
        // back rather than launched.
        Activity quote = Robolectric.buildActivity(Activity.class).setup().get();
        ZenbeMexNavigatorKt.openStockDetailAndTrack(quote, stock("贵州茅台", "sh", "600519", "SHA"), "gegu_detail");
        Intent opened = shadowOf(quote).getNextStartedActivity();
        assertEquals(ZenbeMexMainActivity.class.getName(), opened.getComponent().getClassName());

        // setup() runs the whole lifecycle up to visible, so the pager and its adapter exist when
        // it returns.
        ActivityController<ZenbeMexMainActivity> controller = Robolectric.buildActivity(ZenbeMexMainActivity.class, opened).setup();
        ZenbeMexMainActivity anchor = controller.get();
        ViewPager2 pager = anchor.findViewById(R.id.vp2);
        VAVideoPlayFragment page = null;
        // Up to 200 rounds: sleep so background work can answer, idle the main looper to deliver
        // the answer, then look up the current page again, stopping once its progress group has
        // children.
        for (int i = 0; i < 200 && (page == null || progressOf(page).getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = currentPage(anchor, pager);
        }
        // three watchlist stocks, the opened one second: page 2000 * 3 + 1 of the endless pager
        assertEquals(6001, pager.getCurrentItem());
        // Null here means the page's view never appeared within the roughly 10 s of polling.
        assertNotNull(page);
        assertEquals("贵州茅台", ((TextView) page.requireView().findViewById(R.id.tvTitle)).getText().toString());
        // The recorded requests serve as the failure message, so a wrong query shows what was
        // actually sent.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /rjhy-stock-diagnosis/api/1/virtual/anchor/main?symbol=600519&market=sh"));
        // One progress entry for each content module of the script the backend returned for this
        // stock.
        assertEquals(3, progressOf(page).getChildCount());
        // Pause, stop and destroy, so that nothing the activity started keeps running into the
        // next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void anEmptyWatchlistShowsTheExpiredNoticeOnceAndStopsRefetching() throws Exception {
        // no watchlist stocks: the list the anchor pages through comes back empty
        AppInitializer.getInstance().initSdkAsync(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && AppServices.getInstance().getAnchorCallback().getSelectedStocks() == null; i++) {
            Thread.sleep(50);
        }
        // If the poll above timed out, getSelectedStocks() is still null and this line throws
        // instead of failing the assertion.
        assertTrue(AppServices.getInstance().getAnchorCallback().getSelectedStocks().isEmpty());

        Activity quote = Robolectric.buildActivity(Activity.class).setup().get();
        ZenbeMexNavigatorKt.openStockDetailAndTrack(quote, stock("贵州茅台", "sh", "600519", "SHA"), "gegu_detail");
        Intent opened = shadowOf(quote).getNextStartedActivity();
        // The lifecycle steps are called one by one up to resume, without visible().
        ActivityController<ZenbeMexMainActivity> controller =
                Robolectric.buildActivity(ZenbeMexMainActivity.class, opened).create().start().postCreate(null).resume();
        // the queued answers are run one by one (at most 100), not idled: an endless refetch would never settle
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A fetch that keeps requeueing itself leaves the looper busy after 100 tasks, so the
        // isIdle check below fails instead of the test hanging.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        // Exactly one toast: a notice repeated on each refetch would raise the count.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("当前内容已失效，3秒后播放最新诊股内容", ShadowToast.getTextOfLatestToast());
        // Idle after the loop means no further task is queued.
        assertTrue("the list is still being fetched again", looper.isIdle());
        controller.pause().stop().destroy();
    }

    private static VaVideoProgressGroup progressOf(VAVideoPlayFragment page) {
        // Null until the fragment has a view; when the view exists, the lookup returns null if
        // llProgress is missing.
        return page.getView() == null ? null : page.requireView().findViewById(R.id.llProgress);
    }

    private static VAVideoPlayFragment currentPage(ZenbeMexMainActivity anchor, ViewPager2 pager) {
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, so the current
        // position's fragment is found by that tag. It counts only once it is a
        // VAVideoPlayFragment with a view.
        Fragment page = anchor.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        return page instanceof VAVideoPlayFragment && page.getView() != null ? (VAVideoPlayFragment) page : null;
    }
}
