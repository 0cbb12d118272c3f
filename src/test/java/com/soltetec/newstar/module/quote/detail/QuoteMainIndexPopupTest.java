/*
 * Drives the stock detail screen under Robolectric in landscape. It checks that tapping the day
 * K-line's main-index label opens a LineTypePopup, and that tapping the popup's TJX entry closes
 * the popup and puts that index's name on the label. A LocalBackend over an empty temporary folder
 * is started once for the class, and its URL is published through the silver.server system
 * property before any activity is built. openTheDatabase then makes sure the app's content
 * provider exists. The test waits for views with await and view, which pump the main looper until
 * a lookup succeeds or 200 rounds pass.
 */
package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.ui.chart.LineTypePopup;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A stock's detail page (opened as the search opens it), in landscape: the day K-line's main-index label opens the
 * main-index popup (ChartFragment.showIndexSelectPopup), which offers the TJX index for a Shanghai A share; the index
 * chosen becomes the label.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteMainIndexPopupTest {
    /** The page needs no server data for this: the stock's market alone decides the indexes offered. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started in startBackend before the test runs and stopped in stopBackend after it.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        // Set before any activity is built, because the app's network clients are made with the
        // address found here when they are first asked for.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so that a later test class does not inherit the address of a backend that is
        // about to stop.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Before
    public void openTheDatabase() {
        // Asking for the client makes Robolectric create the app's provider. The client itself is
        // not used and is closed at once.
        ContentProviderClient database = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.nortevio.silver");
        assertNotNull("no provider for the app's database", database);
        database.close();
    }

    /**
     * Builds the same intent the search screen builds (source tag search_resoubang) for a Shanghai
     * stock. setup() takes the activity through creation to a resumed, visible state.
     */
    private static QuotationDetailActivity openStock() {
        Stock stock = new Stock();
        stock.name = "贵州茅台";
        stock.symbol = "600519";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        return Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
    }

    /**
     * Each round runs the main-looper tasks due within the next 100 ms of looper time, then sleeps
     * 30 ms of real time so background threads can post their results. After 200 rounds it returns
     * without error and leaves the caller's assertion to fail, so real waiting is capped near 6 s.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /**
     * find runs once more after the wait, so a view that appears in the last round is still
     * returned. If it never appears, the result is null.
     */
    private static <V extends View> V view(Supplier<V> find) throws InterruptedException {
        await(() -> find.get() != null);
        return find.get();
    }

    @Test
    public void inLandscapeTheMainIndexLabelPicksTheDayLinesMainIndex() throws InterruptedException {
        // The qualifiers must be set before the activity is built, so that the landscape resources
        // are the ones inflated.
        RuntimeEnvironment.setQualifiers("+land");
        QuotationDetailActivity detail = openStock();
        View day = view(() -> detail.findViewById(R.id.tv_1d));
        assertNotNull("no day K-line tab", day);
        day.performClick();
        // The label counts as found only once it is visible. An inflated but hidden label yields
        // null and keeps the wait going.
        TextView label = view(() -> {
            TextView t = detail.findViewById(R.id.tv_main_index);
            return t != null && t.getVisibility() == View.VISIBLE ? t : null;
        });
        assertNotNull("the main-index label is not shown on the landscape day line", label);

        label.performClick();
        // Runs the work the click posted before the latest popup is read from the application's
        // shadow.
        ShadowLooper.idleMainLooper();
        // This is the most recently shown popup, so any other popup shown after the click would
        // fail the instanceof check.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("latest popup: " + popup, popup instanceof LineTypePopup);
        assertTrue(popup.isShowing());
        View tjx = popup.getContentView().findViewById(R.id.tv_tjx);
        // A Shanghai A share's day line offers the TJX index.
        assertEquals(View.VISIBLE, tjx.getVisibility());

        tjx.performClick();
        // The popup must be dismissed and the label text updated within this one looper pass.
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertEquals("太极线", label.getText().toString());
    }
}
