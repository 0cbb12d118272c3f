/*
 * Checks that the stock detail page's time-share chart is filled from the quote socket. A
 * LocalBackend serves HTTP from an empty folder. A QuoteBackend built on top of it answers socket
 * requests from the /quote/timeshare test resources, and silver.server points at the QuoteBackend.
 * The test polls the AvgChartView's first line data set until it has three entries, then checks
 * the recorded auth and subscribed-minutes requests and the first and last prices.
 */
package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.view.AvgChartView;
import java.io.File;
import java.util.concurrent.TimeUnit;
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
 * A stock's detail page opens on the time-share (分时) chart, whose minutes come over the quote socket: the first
 * quote request opens the connection to the quote config's address (silver.server's host and port), which
 * authenticates (ReqAuth), then asks for the stock's minutes (ReqMin, subscribed), and the chart shows the minutes
 * of the reply (RspMin, src/test/resources/quote/timeshare).
 */
@RunWith(RobolectricTestRunner.class)
public class StockTimeShareTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void startBackends() throws Exception {
        // Started first, because the QuoteBackend below is built on this running instance.
        backend = new LocalBackend(folder.newFolder("http"), 0).start();
        // Resolves the resource folder on the test classpath to a File. This works only while the
        // resources sit in a directory rather than inside a jar.
        File data = new File(StockTimeShareTest.class.getResource("/quote/timeshare").toURI());
        quotes = new QuoteBackend(data, backend, 0).start();
        // silver.server gets the quote backend's address, not the HTTP backend's.
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        System.clearProperty("silver.server");
        // Stopped in the reverse order of starting, since quotes was built on backend.
        quotes.stop();
        backend.stop();
    }

    @Test
    public void theTimeShareChartShowsTheMinutesTheQuoteServerSent() throws InterruptedException {
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();

        LineDataSet prices = null;
        // Ends once the first line data set holds at least three entries. Each round reads the
        // chart from the view tree again, since it may not be inflated or hold data yet.
        for (int i = 0; i < 100 && (prices == null || prices.getEntryCount() < 3); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            AvgChartView<?> chart = detail.findViewById(R.id.chart_avg_view);
            CombinedData shown = chart == null ? null : (CombinedData) chart.getData();
            LineData lines = shown == null ? null : shown.getLineData();
            // Data set 0 is taken as the price line, and a LineData with no sets counts as no data
            // yet.
            prices = lines == null || lines.getDataSetCount() == 0 ? null : lines.getDataSetByIndex(0);
        }

        String requests = quotes.requests().toString();
        assertTrue(requests, requests.contains("Msg_Quotation_ReqAuth {"));
        // In the request's text form the market is upper-case SH although the stock carries sh,
        // and Sub: SubOn marks the subscription.
        assertTrue(requests, requests.contains("Msg_Quotation_ReqMin {Market: \"SH\" Instrument: \"600000\" Sub: SubOn}"));
        assertNotNull("the time-share chart got no minutes", prices);
        assertEquals(3, prices.getEntryCount());
        // The chart holds prices as floats, hence the tolerance of 0.001 when comparing against
        // 10.01 and 10.03.
        assertEquals(10.01f, prices.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(10.03f, prices.getEntryForIndex(2).getY(), 0.001f);
    }
}
