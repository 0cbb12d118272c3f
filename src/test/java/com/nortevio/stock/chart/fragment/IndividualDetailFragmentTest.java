/*
 * Two tests share a pair of local servers started once for the class: an HTTP backend whose data
 * folder is the class TemporaryFolder's "http", and a quote backend replaying the socket replies
 * under /det2/orderbook. Both tests open QuotationDetailActivity on stock 600000 of market sh and
 * wait for IndividualDetailFragment's view. The first waits for the served bid 1, checks the
 * ReqMMP request and each book cell, then clicks the 大宗 tab and checks the big-order request. The
 * second serves a big-order answer and reads the pie's percent labels by drawing it into a
 * recording canvas. waitFor and find are the shared helpers for waiting and for fragment lookup.
 */
package com.nortevio.stock.chart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View.MeasureSpec;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import chart.adapter.BigOrderAdapter;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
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
 * A stock's detail page shows, beside its time-share chart, the five-level order book (IndividualDetailFragment's
 * FiveOrderView): the page asks the quote server for the opened stock's order book (ReqMMP over the quote socket) and
 * shows the served bid and ask levels, prices to two places and volumes in hands. Its 大宗 tab asks the quote HTTP
 * server for the same stock's big orders, and no other stock is asked for on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class IndividualDetailFragmentTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void startBackends() throws Exception {
        backend = new LocalBackend(folder.newFolder("http"), 0).start();
        // Read from the test class path, so the replayed quote replies come with the tests.
        File data = new File(IndividualDetailFragmentTest.class.getResource("/det2/orderbook").toURI());
        quotes = new QuoteBackend(data, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    @Test
    public void theOrderBookShowsTheOpenedStocksServedLevels() throws Exception {
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();

        // Waits for a fragment that is both found and has its view, since the view lookups below
        // need that view.
        IndividualDetailFragment page = waitFor(() -> {
            IndividualDetailFragment found = find(detail.getSupportFragmentManager(), IndividualDetailFragment.class);
            return found != null && found.getView() != null ? found : null;
        });
        assertNotNull("the order book page was not shown", page);
        TextView buy1 = waitFor(() -> {
            TextView text = page.getView().findViewById(R.id.tv_buy1_value);
            // The bid 1 text is the readiness signal: once it shows the served 10.02, the other
            // cells are read without further waiting.
            return "10.02".contentEquals(text.getText()) ? text : null;
        });

        String sent = quotes.requests().toString();
        // Matched as a prefix without the closing brace, so other request fields may follow the
        // instrument.
        assertTrue(sent, sent.contains("Msg_Quotation_ReqMMP {Market: \"SH\" Instrument: \"600000\""));
        assertNotNull("the served bid 1 never showed: " + sent, buy1);
        assertEquals("1200", text(page, R.id.tv_buy1_number));
        assertEquals("9.98", text(page, R.id.tv_buy5_value));
        assertEquals("100", text(page, R.id.tv_buy5_number));
        assertEquals("10.03", text(page, R.id.tv_sell1_value));
        assertEquals("600", text(page, R.id.tv_sell1_number));
        assertEquals("10.07", text(page, R.id.tv_sell5_value));
        // The largest volume is shown in 万 (ten thousands), while the other volumes checked are
        // plain numbers.
        assertEquals("1.5万", text(page, R.id.tv_sell5_number));

        // The 大宗 tab loads the opened stock's big orders.
        page.getView().findViewById(R.id.tv_big_order).performClick();
        // The exact request line, including "?&" after the path, count 1000000 and the opened
        // stock's market.
        String bigOrders = "GET /rjhy-stock-quote/api/1/deal/getStockTickDataInfo?&inst=600000&count=1000000&market=sh";
        // Returns TRUE or null, because waitFor keeps polling only while the probe gives null; a
        // FALSE would end the wait.
        waitFor(() -> backend.requests().contains(bigOrders) ? Boolean.TRUE : null);
        List<String> requests = backend.requests();
        assertTrue(requests.toString(), requests.contains(bigOrders));
        // Every big-order request so far must name instrument 600000; the "&inst=600000&" form
        // also rejects a longer code that starts with 600000.
        for (String request : requests) {
            assertFalse("asked for another stock: " + request,
                    request.contains("getStockTickDataInfo") && !request.contains("&inst=600000&"));
        }
    }

    @Test
    public void theBigOrderPieShowsSharesBetweenWholePercentsRoundedToAHundred() throws Exception {
        // Written into the backend's live data folder held by the class rule, so this answer also
        // stays in place for any test of this class that runs later.
        File answer = new File(folder.getRoot(), "http/GET/rjhy-stock-quote/api/1/deal/getStockTickDataInfo.json");
        answer.getParentFile().mkdirs();
        // Buy 10000, sell 20000, neutral 0: shares of 1/3 and 2/3 of the 30000 total.
        Files.write(answer.toPath(), ("{\"code\":0,\"data\":{\"buySellData\":{\"buyValue\":10000,\"sellValue\":20000,"
                + "\"neutralValue\":0},\"list\":[]}}").getBytes(StandardCharsets.UTF_8));
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        IndividualDetailFragment page = waitFor(() -> {
            IndividualDetailFragment found = find(detail.getSupportFragmentManager(), IndividualDetailFragment.class);
            return found != null && found.getView() != null ? found : null;
        });
        page.getView().findViewById(R.id.tv_big_order).performClick();
        // Waits until the adapter holds the parsed big orders.
        assertNotNull("the served big orders never showed", waitFor(() -> page.bigOrderView.adapter.bigOrder));

        // 10000 of 30000 is 33.3%: the pie labels its slices 33% and 67% when drawn.
        RecyclerView list = page.bigOrderView.recyclerView;
        // The list is measured and laid out by hand at 480x800 so it creates its view holders;
        // without a layout, findViewHolderForAdapterPosition finds none.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> labels = new ArrayList<>();
        ((BigOrderAdapter.BigOrderHeaderViewHolder) list.findViewHolderForAdapterPosition(0)).pieChart.draw(
                new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawText(String text, float x, float y, Paint paint) {
                        // Only the percent labels are kept, in draw order.
                        if (text.endsWith("%")) labels.add(text);
                    }
                });
        // 66.7 rounds up to 67, so the labels add to 100 instead of the 99 that truncation would
        // give. The buy slice's label is drawn first, and the zero neutral share draws no label.
        assertEquals(Arrays.asList("33%", "67%"), labels);
    }

    /**
     * The text of a view in the page, looked up by id.
     */
    private static String text(IndividualDetailFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Up to 3000 rounds of 10 ms looper time then 20 ms sleep, about 60 s of real waiting. The
     * probe first runs after one round, and null is returned on timeout so callers assert on it.
     */
    private static <T> T waitFor(Supplier<T> probe) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 3000 && found == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            found = probe.get();
        }
        return found;
    }

    /**
     * Depth-first search through the fragment tree that returns the first instance of type; child
     * managers are read only from added fragments, whose child manager is available.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
