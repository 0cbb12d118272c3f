package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import java.util.HashSet;
import java.util.Set;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.view.KlineChartView;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a stock's detail page the 周K tab of the chart (ChartFragment) loads the weekly bars from the quote server
 * (KlineApi.getKlineV2, GET /v2/http?servicetype=KLINEB&...&period=Week, answered in the quote protocol's protobuf
 * encoding, Service.ResponseKline), and the K-line chart shows one candle per bar the server sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockChartTest {
    /**
     * One backend for the class: the app keeps its Retrofit services (ApiProvider, ApiClient) in static fields, built
     * with the server address of the first test that asks for them.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        Service.ResponseKline.Builder weeks = Service.ResponseKline.newBuilder();
        long friday = 1764918000L; // 2025-12-05 15:00 Beijing time, in seconds
        double[][] ohlc = {{10.10, 10.60, 10.00, 10.50}, {10.50, 10.90, 10.30, 10.80}, {10.80, 11.00, 10.20, 10.35}};
        for (int i = 0; i < ohlc.length; i++) {
            weeks.addKlineData(KlineOuterClass.Kline.newBuilder().setTime(friday + i * 7 * 86400L)
                    .setOpen(ohlc[i][0]).setHigh(ohlc[i][1]).setLow(ohlc[i][2]).setClose(ohlc[i][3]).setVolume(1000000L + i));
        }
        File kline = new File(data, "GET/v2/http.json");
        kline.getParentFile().mkdirs();
        Files.write(kline.toPath(), weeks.build().toByteArray());
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @Before
    public void openTheDatabase() {
        // Android creates the manifest's providers when the process starts; Robolectric only when one is asked for.
        // The app's ActiveAndroid provider opens the database the chart's cache check reads.
        ContentProviderClient database = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.nortevio.silver");
        assertNotNull("no provider for the app's database", database);
        database.close();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theWeeklyTabShowsTheBarsTheServerSent() throws InterruptedException {
        QuotationDetailActivity detail = openStock("浦发银行", "600000", "sh");
        tapTab(detail, R.id.tv_1w);

        CandleData candles = null;
        for (int i = 0; i < 100 && (candles == null || candles.getEntryCount() == 0); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            KlineChartView<?> chart = detail.findViewById(R.id.chart_module_kline_chart_view);
            CombinedData shown = chart == null ? null : (CombinedData) chart.getData();
            candles = shown == null ? null : shown.getCandleData();
        }

        String week = "GET /v2/http?servicetype=KLINEB&market=sh&inst=600000&period=Week";
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith(week)));
        assertNotNull("the K-line chart got no candles", candles);
        assertEquals(3, candles.getEntryCount());
        CandleDataSet set = candles.getDataSetByIndex(0);
        CandleEntry last = set.getEntryForIndex(2);
        assertEquals(10.35f, last.getClose(), 0.001f);
        assertEquals(10.80f, last.getOpen(), 0.001f);
        assertEquals(10.50f, set.getEntryForIndex(0).getClose(), 0.001f);

        // The chart draws those candles, and a touch where the last one stands highlights its values.
        KlineChartView<?> chart = detail.findViewById(R.id.chart_module_kline_chart_view);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(chart.getWidth(), 1), Math.max(chart.getHeight(), 1), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < bitmap.getWidth(); x += 4) {
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        assertTrue("the chart drew nothing", colours.size() > 1);
        MPPointD point = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(last.getX(), last.getClose());
        Highlight touched = chart.getHighlightByTouchPoint((float) point.x, (float) point.y);
        assertNotNull("no highlight under the last candle", touched);
        assertEquals(last.getX(), touched.getX(), 0.001f);
        assertEquals(10.35f, ((CandleEntry) chart.getData().getEntryForHighlight(touched)).getClose(), 0.001f);
    }

    /**
     * The daily bars of a stock come with its buy/sell points (IndexAmbitionFetcher zips getKlineV2 with
     * StockQuoteService.getLongShortList); when the points can't be had and the bars don't start today, the load
     * fails (applyBsData) and the chart shows its network reminder instead of candles.
     */
    @Test
    public void withoutBuySellPointsTheDailyTabShowsTheNetworkReminder() throws InterruptedException {
        QuotationDetailActivity detail = openStock("万科A", "000002", "sz");
        tapTab(detail, R.id.tv_1d);

        View reminder = null;
        String points = "GET /rjhy-quote-indicator/api/1/android/index/long/short/list?";
        for (int i = 0; i < 300 && (reminder == null || reminder.getVisibility() != View.VISIBLE
                || !backend.requests().toString().contains(points)); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            reminder = detail.findViewById(R.id.rl_net_remind);
        }

        String requests = backend.requests().toString();
        assertTrue(requests, requests.contains("GET /v2/http?servicetype=KLINEB&market=sz&inst=000002&period=Day"));
        assertTrue(requests, requests.contains(points));
        assertNotNull("no network reminder", reminder);
        assertEquals(View.VISIBLE, reminder.getVisibility());
        KlineChartView<?> chart = detail.findViewById(R.id.chart_module_kline_chart_view);
        CombinedData shown = chart == null ? null : (CombinedData) chart.getData();
        assertTrue(shown == null || shown.getCandleData() == null || shown.getCandleData().getEntryCount() == 0);
    }

    private static QuotationDetailActivity openStock(String name, String symbol, String market) {
        Stock stock = new Stock();
        stock.name = name;
        stock.symbol = symbol;
        stock.market = market;
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        return Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
    }

    private static void tapTab(QuotationDetailActivity detail, int id) {
        View tab = null;
        for (int i = 0; i < 50 && tab == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            tab = detail.findViewById(id);
        }
        assertNotNull("no line-type tab " + id, tab);
        tab.performClick();
    }
}
