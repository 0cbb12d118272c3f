/*
 * Robolectric tests for the two K-line cards, opened the same way as the other anchor cards but on
 * a one-stock watchlist. startServer copies the canned replies under /m/anchor into a temporary
 * folder and adds a protobuf-encoded ResponseKline of five daily bars, so one LocalBackend serves
 * both the JSON endpoints and the binary quote reply. setUp publishes the server address and has
 * Robolectric create the app's database provider before any card reads cached bars. Each test
 * opens the anchor, finds the card among the page's child fragments, polls with waitFor until its
 * chart has candles, then checks the drawn data and the request lines the backend logged.
 */
package com.soltetec.vitrualanchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import app.zenbemex.ZenbeMexNavigatorKt;
import com.github.mikephil.vacharting.data.CombinedData;
import com.github.mikephil.vacharting.data.CandleDataSet;
import com.nortevio.stock.chart.model.QuoteData;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Stock;
import com.nortevio.stock.vachart.view.KlineChartView;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.vitrualanchor.logic.component.KlineWithIndexFragment;
import com.soltetec.vitrualanchor.logic.component.SimpleKlineFragment;
import com.soltetec.vitrualanchor.logic.component.SimpleMarketFragment;
import com.soltetec.vitrualanchor.logic.function.OpeningFragment;
import com.soltetec.vitrualanchor.logic.function.TechKlineIndexFragment;
import com.soltetec.vitrualanchor.video.VAVideoPlayFragment;
import com.soltetec.vitrualanchor.view.VaVideoPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;
import localbackend.LocalBackend;
import org.junit.After;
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
import org.robolectric.android.controller.ActivityController;
import zenbemex.AppServices;

/**
 * The virtual anchor's K-line cards for a stock whose video script lists an overview part and a technical part: the
 * overview card (OpeningFragment) draws the daily K-line the quote server sends and its market panel shows the last
 * bar's price, change against the bar before and turnover; the technical card (TechKlineIndexFragment) draws the same
 * daily bars in its K-line-with-indicator chart under the 牛熊 main index and the MACD sub index, and marks the bull/bear
 * points the diagnosis server gives for them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorKlineCardsTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    // one server for the class: the app keeps its API clients (and their base address) for the process
    private static LocalBackend backend;
    private ActivityController<ZenbeMexMainActivity> controller;
    private ZenbeMexMainActivity anchor;
    private ViewPager2 pager;

    @BeforeClass
    public static void startServer() throws Exception {
        // The resource tree is copied so the generated quote file can sit beside it without
        // writing into the test resources.
        File data = folder.newFolder("data");
        Path script = new File(AnchorKlineCardsTest.class.getResource("/m/anchor").toURI()).toPath();
        try (Stream<Path> files = Files.walk(script)) {
            // Files.walk visits each directory before its contents, so createDirectories runs
            // before any file is copied into it. relativize keeps each entry at the same relative
            // place under data.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(script.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    // REPLACE_EXISTING lets a copy overwrite a file already at the target instead
                    // of throwing.
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // five daily bars of 600519 up to 2025-12-15, 15:00 Beijing time (seconds), in the quote protocol's encoding
        Service.ResponseKline.Builder days = Service.ResponseKline.newBuilder();
        // Consecutive times are 86 400 s apart except the last gap of 345 600 s, four days, so the
        // bars fall on 12-08, 12-09, 12-10, 12-11 and 12-15.
        long[] times = {1765177200L, 1765263600L, 1765350000L, 1765436400L, 1765782000L};
        // Each row is open, high, low and close. The last two closes, 1600 then 1640, drive the
        // market panel's checks.
        double[][] ohlc = {{1580, 1610, 1570, 1600}, {1600, 1625, 1590, 1620}, {1620, 1630, 1580, 1590},
                {1590, 1605, 1585, 1600}, {1600, 1650, 1598, 1640}};
        for (int i = 0; i < times.length; i++) {
            // Volumes differ by one per bar, while every bar has the same turnover of 1.25e9.
            days.addKlineData(KlineOuterClass.Kline.newBuilder().setTime(times[i]).setOpen(ohlc[i][0])
                    .setHigh(ohlc[i][1]).setLow(ohlc[i][2]).setClose(ohlc[i][3]).setVolume(3000000L + i)
                    .setAmount(1.25e9));
        }
        // The bytes go to GET/v2/http.json among the copied files; the quote requests the tests
        // check are GET /v2/http.
        File kline = new File(data, "GET/v2/http.json");
        kline.getParentFile().mkdirs();
        // toByteArray writes the protobuf wire encoding, so the file holds binary data despite its
        // .json name.
        Files.write(kline.toPath(), days.build().toByteArray());
        // The server starts only after the quote file exists, so it serves the full data set from
        // the first request.
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
        System.clearProperty("silver.server");
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
        // Android creates the manifest's providers when the process starts; Robolectric only when one is asked for.
        // The app's ActiveAndroid provider opens the database the K-line cache reads and writes.
        ContentProviderClient database = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.nortevio.silver");
        assertNotNull("no provider for the app's database", database);
        database.close();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static Stock stock(String name, String market, String symbol, String exchange) {
        Stock stock = new Stock();
        stock.name = name;
        stock.market = market;
        stock.symbol = symbol;
        stock.exchange = exchange;
        return stock;
    }

    /** Opens the anchor on 贵州茅台 the way the quote title bar does, with the anchor module started as at app start. */
    private VAVideoPlayFragment openAnchor() throws Exception {
        // Only one stock goes on the watchlist here.
        OptionalManager.addStocks(Arrays.asList(stock("贵州茅台", "sh", "600519", "SHA")));
        AppInitializer.getInstance().initSdkAsync(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200 && AppServices.getInstance().getAnchorCallback().getSelectedStocks() == null; i++) {
            Thread.sleep(50);
        }
        Activity quote = Robolectric.buildActivity(Activity.class).setup().get();
        ZenbeMexNavigatorKt.openStockDetailAndTrack(quote, stock("贵州茅台", "sh", "600519", "SHA"), "gegu_detail");
        Intent opened = shadowOf(quote).getNextStartedActivity();
        controller = Robolectric.buildActivity(ZenbeMexMainActivity.class, opened).setup();
        anchor = controller.get();
        pager = anchor.findViewById(R.id.vp2);
        // A page counts as open only once its progress container has children, so a page without
        // them yields null and is polled again.
        VAVideoPlayFragment shown = waitFor(() -> {
            Fragment page = anchor.getSupportFragmentManager()
                    .findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
            return page instanceof VAVideoPlayFragment && page.getView() != null
                    && ((ViewGroup) page.requireView().findViewById(R.id.llProgress)).getChildCount() > 0
                    ? (VAVideoPlayFragment) page : null;
        });
        assertNotNull("anchor page for 600519, requests " + backend.requests(), shown);
        return shown;
    }

    private static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            found = what.get();
            if (found == null) {
                Thread.sleep(50);
            }
        }
        return found;
    }

    /**
     * Searches one level below parent and skips children whose view is not created yet. The tests
     * call it twice to reach a card's chart fragment.
     */
    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.getView() != null) {
                return type.cast(child);
            }
        }
        return null;
    }

    /**
     * Gives 0 for a missing chart, no data or no candle data, so callers can poll on it directly.
     * getEntryCount sums the entries of all candle data sets.
     */
    private static int candles(KlineChartView<?> chart) {
        CombinedData shown = chart == null ? null : (CombinedData) chart.getData();
        return shown == null || shown.getCandleData() == null ? 0 : shown.getCandleData().getEntryCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The request line must begin with servicetype, market and inst in exactly this order;
     * period=Day may appear anywhere after them.
     */
    private boolean askedForDailyBars() {
        return backend.requests().stream().anyMatch(r -> r.startsWith("GET /v2/http?servicetype=KLINEB&market=sh&inst=600519")
                && r.contains("period=Day"));
    }

    @Test
    public void theOverviewCardDrawsTheDailyBarsAndShowsTheLastPrice() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        OpeningFragment overview = waitFor(() -> child(page, OpeningFragment.class));
        assertNotNull("overview card", overview);
        KlineChartView<?> chart = waitFor(() -> {
            SimpleKlineFragment kline = child(overview, SimpleKlineFragment.class);
            KlineChartView<?> c = kline == null ? null : kline.requireView().findViewById(R.id.kline_chart);
            return candles(c) > 0 ? c : null;
        });
        assertTrue(backend.requests().toString(), askedForDailyBars());
        assertNotNull("overview K-line drawn", chart);
        // Five candles, one for each bar written into the quote file.
        assertEquals(5, candles(chart));

        SimpleMarketFragment market = child(overview, SimpleMarketFragment.class);
        assertNotNull("market panel", market);
        View panel = market.requireView();
        // Polls until the price shows the last close with two decimals, so the change and turnover
        // below are read after the panel has filled.
        assertNotNull(waitFor(() -> text(panel, R.id.tv_price).equals("1640.00") ? panel : null));
        // 1640 against the previous bar's 1600; turnover 1.25e9
        assertEquals("+2.50%", text(panel, R.id.tv_chg_pct));
        // 1.25e9 divided by 1e8 per 亿 is 12.5, shown with two decimals; the change above is (1640
        // − 1600) / 1600 = 2.50%.
        assertEquals("12.50亿", text(panel, R.id.tv_amount));
    }

    /** The player's progress event (SDK code 2005) at positionMs of a video of durationMs. */
    private static void progress(SuperPlayerView player, int positionMs, int durationMs) {
        Bundle bundle = new Bundle();
        bundle.putInt("EVT_PLAY_PROGRESS_MS", positionMs);
        bundle.putInt("EVT_PLAY_DURATION_MS", durationMs);
        bundle.putInt("EVT_PLAYABLE_DURATION_MS", durationMs);
        player.onEvent(player.getPlayer(), 2005, bundle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTechnicalCardDrawsTheDailyBarsUnderItsIndicators() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        VaVideoPlayerView player = page.requireView().findViewById(R.id.spvVideo);
        // the video plays into its second part, the technical one
        progress(player, 15000, 60000);
        // The second event, at 45 s of 60 s, moves the video into its technical part, whose card
        // is looked up next.
        progress(player, 45000, 60000);
        TechKlineIndexFragment tech = waitFor(() -> child(page, TechKlineIndexFragment.class));
        assertNotNull("technical card", tech);
        KlineWithIndexFragment kline = waitFor(() -> {
            KlineWithIndexFragment k = child(tech, KlineWithIndexFragment.class);
            return k != null && candles(k.requireView().findViewById(R.id.kline_chart_view)) > 0 ? k : null;
        });
        assertTrue(backend.requests().toString(), askedForDailyBars());
        assertNotNull("technical K-line drawn", kline);
        View root = kline.requireView();
        assertEquals(5, candles(root.findViewById(R.id.kline_chart_view)));
        // The sub index button names MACD.
        assertEquals("MACD", text(root, R.id.tv_drop_btn));
        // Only checks that the main index label has some text; the exact label is not compared.
        assertTrue(text(root, R.id.tv_main_index), text(root, R.id.tv_main_index).length() > 0);

        // the 牛熊 main index asks the diagnosis server for the bull/bear points of the bars shown and marks them:
        // a buy (1) on 12-10, a sell (2) on 12-15, none on the other days
        KlineChartView<?> chart = root.findViewById(R.id.kline_chart_view);
        // Polls until both a buy and a sell mark appear, since the bull/bear reply can arrive
        // after the bars are first drawn.
        List<Integer> marks = waitFor(() -> {
            List<Integer> found = bullBearMarks(chart);
            return found.contains(1) && found.contains(2) ? found : null;
        });
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r ->
                r.startsWith("GET /diagnosis/api/1/virtual/stock/bull/bear?") && r.contains("stock=sh600519")
                        && r.contains("period=6") && r.contains("startTime=1765177200000")));
        // Entries run in bar order, so index 2 is 12-10 and index 4 is 12-15.
        assertEquals(Arrays.asList(0, 0, 1, 0, 2), marks);
    }

    /** The bull/bear mark of each drawn bar, in bar order. */
    private static List<Integer> bullBearMarks(KlineChartView<?> chart) {
        List<Integer> marks = new ArrayList<>();
        CombinedData shown = (CombinedData) chart.getData();
        if (shown == null || shown.getCandleData() == null || shown.getCandleData().getDataSetCount() == 0) {
            return marks;
        }
        CandleDataSet bars = shown.getCandleData().getDataSetByIndex(0);
        for (int i = 0; i < bars.getEntryCount(); i++) {
            Object quote = bars.getEntryForIndex(i).getData();
            marks.add(quote instanceof QuoteData ? ((QuoteData) quote).bullBearBs : -1);
        }
        return marks;
    }
}
