/*
 * Tests the order-book panel on two index pages opened through QuotationDetailActivity, using a
 * quote server whose dyna and statistics records hold the same figures for an HK index and a
 * Shanghai index. find searches the fragment tree for the panel, waitFor pumps the main looper
 * until pushed figures reach the views, and text reads views without failing when they do not
 * exist yet. The HK test checks the HK layout with three-decimal price, change and previous close;
 * the A-share test checks two-decimal figures, then taps the panel and reads the popup's rows.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.ngt.quotation.data.HKIndex;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.IndexFragment;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import localbackend.QuoteBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The 盘口 block of an index page is filled from the quotes the quote server pushes (dyna: last/high/low price,
 * statistics: previous close and open). On a Hong Kong index page (HKIndexFragment) it is HKUSLanriVanFragment, which
 * shows the HK header (price, change, change percent) and 昨收; on an A-share index page (IndexFragment) the block shows
 * the pushed figures and tapping it opens the detail popup (LanriVanPopupWindow) listing them.
 */
@RunWith(RobolectricTestRunner.class)
public class LanriVanPanelTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void setUp() throws Exception {
        // The HTTP backend serves an empty folder; the quote server below is built with it.
        backend = new LocalBackend(folder.newFolder("http"), 0).start();
        File quote = folder.newFolder("quote");
        write(quote, "Msg_Quotation_ReqAuth.txtpb", "# msg-id: Msg_Quotation_RspAuth\n"
                + "# proto-message: quote.ResponseAuth\n"
                + "Result: ErrServiceOK\n"
                + "Tag: \"rhAuth\"\n");
        // Both indexes get identical figures, last 3056.78, high 3080, low 2990, previous close
        // 3000 and open 3010, from which every expected value below is derived.
        for (String index : new String[]{"HKIDX/.HSI", "sh/000001"}) {
            write(quote, index + "/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                    + "# proto-message: quote.ResponseDyna\n"
                    + "Sub: SubOn\n"
                    + "DynaData { LastPrice: 3056.78 HighestPrice: 3080 LowestPrice: 2990 Volume: 250000 Amount: 123456789 }\n");
            write(quote, index + "/Msg_Quotation_ReqStatistics.txtpb", "# msg-id: Msg_Quotation_RspStatistics\n"
                    + "# proto-message: quote.ResponseStatistics\n"
                    + "Sub: SubOn\n"
                    + "StatisticsData { PreClosePrice: 3000 OpenPrice: 3010 }\n");
        }
        quotes = new QuoteBackend(quote, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Depth-first over the fragment tree, returning the first match that already has a view; child
     * managers are read only for added fragments, and null means no match yet.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Wall-clock limit of 40 s; each round idles the main looper 100 ms then sleeps 50 ms. It
        // returns without failing on timeout, so callers assert afterwards.
        long deadline = System.currentTimeMillis() + 40_000;
        while (System.currentTimeMillis() < deadline && !condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turning the interruption into an AssertionError fails the test without waitFor
                // declaring a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    private static String text(View root, int id) {
        // Null-tolerant so waitFor conditions can be probed before the fragment or its views
        // exist; callers call equals on a literal to stay clear of null.
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void theHangSengPanelShowsThePushedFigures() {
        HKIndex hsi = new HKIndex();
        hsi.name = "恒生指数";
        hsi.code = "HSI";
        hsi.market = "HKINDEX";
        hsi.exchange = "HKIDX";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), hsi, "other");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();

        // A one-element array lets the lambda hand the found fragment back for use after waitFor.
        HKUSLanriVanFragment[] panel = new HKUSLanriVanFragment[1];
        waitFor(() -> {
            panel[0] = find(detail.getSupportFragmentManager(), HKUSLanriVanFragment.class);
            // Waits for both pushes, since the price comes from dyna and the previous close from
            // statistics.
            return panel[0] != null && "3056.780".equals(text(panel[0].getView(), R.id.hk_tv_current_price))
                    && "3000.000".equals(text(panel[0].getView(), R.id.hk_tv_zs));
        });
        assertNotNull("the HK index page shows no 盘口", panel[0]);
        assertTrue(quotes.requests().toString(), quotes.requests().stream().anyMatch(line ->
                line.startsWith("Msg_Quotation_ReqDyna {") && line.contains("HSI")));
        View root = panel[0].getView();
        // The fragment's view holds both layouts; on an HK page only the HK one is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.hk_lanrivan_layout_new).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.a_lanrivan_layout).getVisibility());
        assertEquals("3056.780", text(root, R.id.hk_tv_current_price));
        // Change is 3056.78 − 3000 = 56.78 with a plus sign; the percent is 56.78 / 3000 ≈ 1.893%,
        // rounded to +1.89%.
        assertEquals("+56.780", text(root, R.id.hk_tv_change));
        assertEquals("+1.89%", text(root, R.id.hk_tv_change_percent));
        assertEquals("3000.000", text(root, R.id.hk_tv_zs));
    }

    @Test
    public void tappingTheIndexPanelOpensThePopupWithThePushedFigures() {
        Stock stock = new Stock();
        stock.name = "上证指数";
        stock.symbol = "000001";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();

        IndexFragment[] page = new IndexFragment[1];
        waitFor(() -> {
            page[0] = find(detail.getSupportFragmentManager(), IndexFragment.class);
            // A-share figures use two decimals: previous close 3000.00 and high 3080.00.
            return page[0] != null && "3000.00".equals(text(page[0].getView(), R.id.tv_zs))
                    && "3080.00".equals(text(page[0].getView(), R.id.tv_zuigao));
        });
        assertNotNull("the index page did not open", page[0]);
        assertEquals("3000.00", text(page[0].getView(), R.id.tv_zs));
        // The page must have subscribed to dyna for market sh and instrument 000001.
        assertTrue(quotes.requests().toString(), quotes.requests().stream().anyMatch(line ->
                line.startsWith("Msg_Quotation_ReqDyna {Market: \"sh\" Instrument: \"000001\" Sub: SubOn")));
        LanriVanPopupWindow popup = page[0].lanrivanController.getPopupWindow();
        // Checked before the tap so that the later isShowing proves the tap opened it.
        assertTrue("the 盘口 popup is open before the tap", !popup.isShowing());

        page[0].getView().findViewById(R.id.common_lanrivan_layout).performClick();
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            rows[0] = popup.getContentView().findViewById(R.id.rv_content);
            // Waits for more than eight rows so that the row at index 7 exists.
            return popup.isShowing() && rows[0].getChildCount() > 8;
        });
        assertTrue("the 盘口 popup is not shown", popup.isShowing());
        RecyclerView list = rows[0];
        assertEquals("今开", text(list.getChildAt(0), R.id.tv_lanrivan_title));
        assertEquals("3010.00", text(list.getChildAt(0), R.id.tv_lanrivan_value));
        assertEquals("最高", text(list.getChildAt(1), R.id.tv_lanrivan_title));
        assertEquals("3080.00", text(list.getChildAt(1), R.id.tv_lanrivan_value));
        assertEquals("昨收", text(list.getChildAt(2), R.id.tv_lanrivan_title));
        assertEquals("3000.00", text(list.getChildAt(2), R.id.tv_lanrivan_value));
        assertEquals("振幅", text(list.getChildAt(7), R.id.tv_lanrivan_title));
        // Amplitude is (high − low) / previous close = (3080 − 2990) / 3000 = 3.00%.
        assertEquals("3.00%", text(list.getChildAt(7), R.id.tv_lanrivan_value));
    }
}
