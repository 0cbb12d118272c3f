/*
 * A Robolectric test that hosts WelmeVanFragment alone in a plain FragmentActivity, with a fresh
 * LocalBackend for each test. The test skips loading and hands the fragment's WelmeVanAdapter2 two
 * stocks directly. It then measures and lays out the grid itself so that row views exist, clicks
 * the item of row 1 and checks that the recorded intent targets QuotationDetailActivity.
 */
package com.soltetec.newstar.module.quote.optional.welmeVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import hot.stock.list.WelmeVanAdapter2;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The watch list's hot-stock strip (welmeVan.WelmeVanFragment): tapping a stock's row opens its quote page.
 */
@RunWith(RobolectricTestRunner.class)
public class WelmeVanFragmentTest {
    /**
     * A per-test rule, unlike the class rules in the sibling tests, so every test gets its own
     * data folder and backend.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend serves from the new "data" folder, and its url() is published through
        // "silver.server" before the fragment is created.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        // The property is cleared before the backend stops, so nothing built afterwards can pick
        // up the stopped address.
        backend.stop();
    }

    /**
     * Only name, symbol, market and exchange are set; every other Stock field keeps its default.
     */
    private static Stock stock(String name, String symbol, String market, String exchange) {
        Stock stock = new Stock();
        stock.name = name;
        stock.symbol = symbol;
        stock.market = market;
        stock.exchange = exchange;
        return stock;
    }

    @Test
    public void tappingAHotStockRowOpensItsQuotePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WelmeVanFragment fragment = new WelmeVanFragment();
        // commitNow adds the fragment synchronously, so requireView() below already has the
        // inflated layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs main-looper work due within 100 ms of simulated time, so tasks the fragment posted
        // while starting complete first.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView grid = fragment.requireView().findViewById(R.id.recycler_view_hot_stock);
        ((WelmeVanAdapter2) grid.getAdapter()).setStocks(new ArrayList<>(Arrays.asList(
                stock("贵州茅台", "600519", "sh", "SHA"), stock("平安银行", "000001", "sz", "SZA"))));
        // RecyclerView creates child views only during layout, so without this exact 1080-pixel
        // width and a height of at most 1920 pixels, getChildAt(1) would have no row to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());

        // row 1: row 0 is a login prompt for a guest
        grid.getChildAt(1).findViewById(R.id.ll_hot_stock_item).performClick();

        // Robolectric records the started intent instead of launching it; getNextStartedActivity
        // removes it from that record.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("the row tap opened no page", opened);
        assertEquals(QuotationDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
