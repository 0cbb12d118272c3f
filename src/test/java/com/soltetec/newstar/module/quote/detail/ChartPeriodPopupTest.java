/*
 * Opens a Shanghai stock's detail page in Robolectric and checks that picking 15 minutes in the
 * period popup fetches 15-minute bars over HTTP, then one newer bar over the quote socket. The app
 * is pointed at a QuoteBackend built over a LocalBackend, so HTTP requests are recorded in
 * backend.requests() and socket messages in quotes.requests(). Class setup encodes six bars as a
 * protobuf ResponseKline for the HTTP answer, and the socket answers come from test resources.
 * Each test first checks that the app's content provider resolves, then drives taps and bounded
 * waits that idle the main looper and sleep briefly.
 */
package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.view.KlineChartView;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import localbackend.QuoteBackend;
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
 * The period of a stock's K-line chart on its detail page (ChartFragment): the minutes tab (tv_5m) opens the period popup
 * (LineTypePopupWindow) and the chart loads the chosen period: its bars over HTTP, then the bars since the last one
 * over the quote socket (ReqKline). The quote server answers every K-line request over HTTP with the same six bars
 * (KlineApi.getKlineV2, GET /v2/http, protobuf Service.ResponseKline) and ReqKline with one more bar
 * (src/test/resources/chart/quote).
 */
@RunWith(RobolectricTestRunner.class)
public class ChartPeriodPopupTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    /**
     * Each row holds one bar's high, low and close, and the open is set to the close. The last
     * close is 9.0, the lowest low is 8.8 and the highest high is 14.2.
     */
    private static final double[][] HLC = {
            {10.6, 9.8, 10.0}, {12.4, 10.9, 12.0}, {11.8, 10.7, 11.0},
            {13.5, 11.9, 13.0}, {14.2, 13.1, 14.0}, {13.0, 8.8, 9.0}};

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        Service.ResponseKline.Builder bars = Service.ResponseKline.newBuilder();
        long friday = 1762498800L; // 2025-11-07 15:00 Beijing time
        for (int i = 0; i < HLC.length; i++) {
            // Each bar lies one week (604800 s) after the previous one. The last bar is at
            // 1762498800 + 5 × 604800 = 1765522800, the Begintime expected in the socket request.
            bars.addKlineData(KlineOuterClass.Kline.newBuilder().setTime(friday + i * 7 * 86400L)
                    .setOpen(HLC[i][2]).setHigh(HLC[i][0]).setLow(HLC[i][1]).setClose(HLC[i][2]).setVolume(1000000L));
        }
        // One file answers every GET /v2/http whatever its query, so each period gets the same six
        // bars.
        File kline = new File(data, "GET/v2/http.json");
        kline.getParentFile().mkdirs();
        // The file holds raw protobuf bytes even though its name ends in .json.
        Files.write(kline.toPath(), bars.build().toByteArray());
        backend = new LocalBackend(data, 0).start();
        // The resource is turned into a File, so the chart/quote resources must be on disk as a
        // directory.
        File socketData = new File(ChartPeriodPopupTest.class.getResource("/chart/quote").toURI());
        quotes = new QuoteBackend(socketData, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        // The socket server is stopped before the backend it was built over.
        quotes.stop();
        backend.stop();
    }

    @Before
    public void openTheDatabase() {
        // The provider for the com.nortevio.silver authority must resolve, so a missing database
        // stops the test here with a clear message. The client is only closed afterwards.
        ContentProviderClient database = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.nortevio.silver");
        assertNotNull("no provider for the app's database", database);
        database.close();
    }

    @Test
    public void thePeriodPopupLoadsFifteenMinuteBars() throws Exception {
        // The lowercase market "sh" is expected to become "SH" in the socket message checked
        // below.
        QuotationDetailActivity detail = openStock("贵州茅台", "600519", "sh");
        tap(detail, R.id.tv_5m);
        // The popup is taken as the latest one the application has shown, so it is the one opened
        // by the tap on tv_5m.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the period popup did not open", popup);
        popup.getContentView().findViewById(R.id.tv_15m).performClick();

        String fifteen = "GET /v2/http?servicetype=KLINEB&market=sh&inst=600519&period=Min15";
        // waitFor returns without failing after 100 rounds, so the assertion that follows reports
        // the full request list.
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.startsWith(fifteen)));
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith(fifteen)));
        // Seven candles are the six from HTTP plus the one from the socket.
        CandleData candles = waitForCandles(detail, 7);
        String socket = quotes.requests().toString();
        assertTrue(socket, socket.contains("Msg_Quotation_ReqKline {Market: \"SH\" Instrument: \"600519\" Sub: SubNone Period: Min15 Begintime: 1765522800}"));
        // The socket bar is appended at index 6 with close 9.3, and the last HTTP bar, close 9.0,
        // stays at index 5.
        assertEquals(9.3f, candles.getDataSetByIndex(0).getEntryForIndex(6).getClose(), 0.001f);
        assertEquals(9.0f, candles.getDataSetByIndex(0).getEntryForIndex(5).getClose(), 0.001f);
        // After 15 minutes is picked, the minutes tab must stay the selected one.
        assertTrue("the minutes tab is not the selected one", detail.findViewById(R.id.tv_5m).isSelected());
    }

    /**
     * The intent is built the way the search opens a stock, with the "search_resoubang" source
     * tag.
     */
    private static QuotationDetailActivity openStock(String name, String symbol, String market) {
        Stock stock = new Stock();
        stock.name = name;
        stock.symbol = symbol;
        stock.market = market;
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        return Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
    }

    /**
     * One round is 100 ms of looper time plus 20 ms of real time for background threads.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /**
     * The wait is at most 100 rounds, about 10 s of looper time. It never fails by itself.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle();
    }

    /**
     * The chart and its data are fetched again on each round because loading replaces them. The
     * candle count must end exactly at count, so extra candles also fail.
     */
    private static CandleData waitForCandles(QuotationDetailActivity detail, int count) throws InterruptedException {
        CandleData candles = null;
        for (int i = 0; i < 100 && (candles == null || candles.getEntryCount() < count); i++) {
            idle();
            KlineChartView<?> chart = detail.findViewById(R.id.chart_module_kline_chart_view);
            CombinedData shown = chart == null ? null : (CombinedData) chart.getData();
            candles = shown == null ? null : shown.getCandleData();
        }
        assertNotNull("the K-line chart got no candles", candles);
        assertEquals(count, candles.getEntryCount());
        return candles;
    }

    /**
     * The loop waits up to 50 rounds for the view to enter the hierarchy, because fragments add
     * their views late.
     */
    private static void tap(QuotationDetailActivity detail, int id) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 50 && view == null; i++) {
            idle();
            view = detail.findViewById(id);
        }
        assertNotNull("no view " + id, view);
        view.performClick();
    }
}
