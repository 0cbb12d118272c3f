/*
 * Robolectric tests that open an HK sector's detail page against two local backends and check what
 * the page shows and which requests it made. One backend serves HTTP and one serves quotes, and
 * both are started once for the whole class from the /k/plate test data. The quote backend is
 * built with the HTTP backend, and the silver.server property points at the quote backend before
 * any test runs. Each test builds the activity and polls with waitFor until the recursive find
 * reaches the fragments it needs. It then asserts on their views and on the request lines both
 * backends recorded.
 */
package com.soltetec.newstar.module.quote.detail.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import localbackend.QuoteBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * An HK sector opened from a plate list (QuotationDetailActivity.buildIntent with a HKSECTOR stock) shows the sector
 * page (PlateFragment); its stock list (PlateStockFragment) is the sector's instrument list the quote server sends
 * (Msg_Quotation_ReqInstrumentList for the sector), named by the stock-info service and priced by the quotes pushed for
 * each member; the sector's 盘口 block (PlateLanrivanFragment) shows its pushed price; a tapped member opens its own
 * quote page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateFragmentTest {
    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void startBackends() throws Exception {
        // The resource folder is turned into a File through its URI; if /k/plate is not on the
        // test classpath, getResource returns null and setup fails here.
        File data = new File(PlateFragmentTest.class.getResource("/k/plate").toURI());
        // The HTTP backend is created first because the quote backend's constructor takes it.
        backend = new LocalBackend(new File(data, "http"), 0).start();
        quotes = new QuoteBackend(new File(data, "quote"), backend, 0).start();
        // Set before any activity is built, so the app under test reads the quote backend's
        // address.
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        // Cleared before the servers stop so no later class sees this address; the quote backend
        // stops before the HTTP backend it was built with.
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    /**
     * Depth-first search through a manager and the child managers of added fragments. A match
     * counts only once its view exists, so callers may call getView() without a null check. It
     * returns the first match in getFragments() order, or null.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            // Only added fragments are searched, because getChildFragmentManager throws for a
            // fragment with no host.
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Up to 300 rounds, each running 100 ms of main-looper time and then sleeping 20 ms of real
     * time so background threads can post their results. On timeout it returns quietly, and the
     * assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no such
     * view exists under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theSectorPageListsTheMembersTheQuoteServerSendsAndOpensOne() {
        Stock sector = new Stock();
        sector.name = "Internet Sector";
        sector.symbol = "HK0001";
        sector.market = "HKSECTOR";
        sector.exchange = "HKEX";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), sector, "other");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();

        // Waits for 85.300 on the third row, not just for three rows, because prices arrive by
        // quote push after the list is bound.
        waitFor(() -> {
            PlateStockFragment page = find(detail.getSupportFragmentManager(), PlateStockFragment.class);
            RecyclerView rows = page == null ? null : page.getView().findViewById(R.id.plate_rc);
            return rows != null && rows.getChildCount() >= 3
                    && "85.300".equals(text(rows.getChildAt(2), R.id.tv_lastest_quoted_price));
        });
        // Each message is the full request log, so a failure shows what was actually asked.
        assertTrue(quotes.requests().toString(), quotes.requests().stream().anyMatch(line ->
                line.startsWith("Msg_Quotation_ReqInstrumentList {Market: \"HK0001.HKSECTOR\"")));
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /quotes/stock/get_info"));
        // The quote request names the member as 3690, while the row and the opened Stock carry it
        // zero-padded as 03690.
        assertTrue(quotes.requests().toString(), quotes.requests().stream().anyMatch(line ->
                line.startsWith("Msg_Quotation_ReqDyna {Market: \"HK\" Instrument: \"3690\" Sub: SubOn")));
        assertNotNull("the sector page is shown", find(detail.getSupportFragmentManager(), PlateFragment.class));
        PlateStockFragment page = find(detail.getSupportFragmentManager(), PlateStockFragment.class);
        assertNotNull("the sector's stock list is shown", page);
        RecyclerView list = page.getView().findViewById(R.id.plate_rc);
        assertEquals(3, list.getChildCount());
        assertEquals("腾讯控股", text(list.getChildAt(0), R.id.tv_stock_name));
        assertEquals("00700", text(list.getChildAt(0), R.id.tv_stock_id));
        assertEquals("美团-W", text(list.getChildAt(1), R.id.tv_stock_name));
        assertEquals("阿里巴巴-SW", text(list.getChildAt(2), R.id.tv_stock_name));
        assertEquals("388.400", text(list.getChildAt(0), R.id.tv_lastest_quoted_price));
        assertEquals("+8.40", text(list.getChildAt(0), R.id.tv_quoted_price_change));
        View pankou = find(detail.getSupportFragmentManager(), PlateLanrivanFragment.class).getView();
        assertEquals("港元", text(pankou, R.id.tv_money_type));
        assertEquals("388.400", text(pankou, R.id.tv_current_price));

        // Robolectric records started activities instead of launching them, so the tap on 美团-W is
        // checked through its Intent and the Stock parcelable under "stock_key".
        list.getChildAt(1).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        Stock opened = next.getParcelableExtra("stock_key");
        assertEquals("03690", opened.symbol);
        assertEquals("美团-W", opened.name);
    }

    /**
     * The intent names the sector "Internet Sector", while the title must read 互联网板块, so a match
     * shows the title bar was renamed from the server's answer.
     */
    @Test
    public void aStockDetailWithAnEmptyEiStillRenamesTheSectorInTheTitleBar() {
        // HK0002 gets no quote pushes, so only the page's own stock-detail event can refresh the title bar
        Stock sector = new Stock();
        sector.name = "Internet Sector";
        sector.symbol = "HK0002";
        sector.market = "HKSECTOR";
        sector.exchange = "HKEX";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), sector, "other");
        // The controller is kept so the activity can be run through pause, stop and destroy at the
        // end.
        ActivityController<QuotationDetailActivity> controller = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible();
        QuotationDetailActivity detail = controller.get();
        // Only the stock list's presence is awaited; the request log and the title are checked
        // right after, with no further polling.
        waitFor(() -> find(detail.getSupportFragmentManager(), PlateStockFragment.class) != null);

        assertTrue(backend.requests().toString(), backend.requests().contains("POST /quotes/stock/detail"));
        PlateFragment plate = find(detail.getSupportFragmentManager(), PlateFragment.class);
        assertNotNull("the sector page is shown", plate);
        assertEquals("互联网板块", text(plate.getView().findViewById(R.id.title_bar), R.id.tv_stock_name));
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(); // lets EventBus's main-thread poster drain, or it stays stuck for the next case
    }
}
