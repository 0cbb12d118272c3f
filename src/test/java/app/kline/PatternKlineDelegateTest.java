/*
 * Serves history replies copied from the test resources, plus a K-line reply built here as
 * protobuf bytes, with a quote backend over the socket resources. Each test first makes sure the
 * app's content provider resolves, then opens the pattern screen. It forces the history list to
 * lay out its rows and waits for the first row's chart to hold eight candles. Last, it checks the
 * two requests and three of the closes.
 */
package app.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.view.KlineChartView;
import com.soltetec.newstar.module.select.quantstock.patternselect.PatternSelectStockActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * Pattern stock picking (PatternSelectStockActivity → PatternSelectFragment) lists the stocks it picked before
 * (GET shape/api/1/stock/history/record, src/test/resources/c/pattern/http); each history row draws the stock's
 * daily K-line in a PatternKlineDelegate, which loads the bars over HTTP (KlineApi, GET /v2/http, protobuf
 * Service.ResponseKline built below; with them the day's buy/sell points, served empty) and shows them as candles.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternKlineDelegateTest {
    /** Eight trading days, 2025-11-24 … 2025-12-03, 15:00 Beijing time, and each day's close. */
    private static final long[] DAYS = {1763967600L, 1764054000L, 1764140400L, 1764226800L,
            1764313200L, 1764572400L, 1764658800L, 1764745200L};
    /**
     * Close of each day in DAYS at the same index; each day's open is the previous day's close.
     */
    private static final double[] CLOSE = {10.10, 9.85, 9.60, 9.95, 10.30, 10.72, 10.55, 10.91};

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    /**
     * Both backends live for the whole class, and the server property points at the quote backend.
     */
    @BeforeClass
    public static void startBackends() throws Exception {
        File data = folder.newFolder("http");
        // The resource tree is copied into the temporary folder with its relative paths, so the
        // generated K-line file can be added next to it without writing into the resources.
        Path served = new File(PatternKlineDelegateTest.class.getResource("/c/pattern/http").toURI()).toPath();
        try (Stream<Path> files = Files.walk(served)) {
            // A Stream is not Iterable, so its iterator method reference is cast to Iterable to
            // drive the for-each loop.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path copy = data.toPath().resolve(served.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy);
            }
        }
        Service.ResponseKline.Builder bars = Service.ResponseKline.newBuilder();
        for (int i = 0; i < DAYS.length; i++) {
            // Day 0 opens at its own close and every later day at the previous close; for day 1
            // that gives open 10.10, close 9.85, high 10.20 and low 9.75.
            double open = i == 0 ? CLOSE[0] : CLOSE[i - 1];
            bars.addKlineData(KlineOuterClass.Kline.newBuilder().setTime(DAYS[i]).setOpen(open)
                    .setHigh(Math.max(open, CLOSE[i]) + 0.1).setLow(Math.min(open, CLOSE[i]) - 0.1)
                    .setClose(CLOSE[i]).setVolume(1000000L));
        }
        // Holds raw protobuf bytes despite the .json name, placed under the GET/v2/http path that
        // the request check below expects.
        File kline = new File(data, "GET/v2/http.json");
        kline.getParentFile().mkdirs();
        Files.write(kline.toPath(), bars.build().toByteArray());
        backend = new LocalBackend(data, 0).start();
        // The socket replies are read straight from the resources, not copied.
        File socket = new File(PatternKlineDelegateTest.class.getResource("/c/pattern/socket").toURI());
        quotes = new QuoteBackend(socket, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    @Before
    public void openTheDatabase() {
        // acquireContentProviderClient returns null when no provider is registered for the
        // authority; the client is closed at once, since only its existence matters here.
        ContentProviderClient database = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.nortevio.silver");
        assertNotNull("no provider for the app's database", database);
        database.close();
    }

    @Test
    public void aHistoryRowDrawsTheStocksServedDailyBars() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PatternSelectStockActivity.Companion.start(host, "main_information");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // visible() attaches the activity's window so its views can be measured and drawn.
        PatternSelectStockActivity patterns =
                Robolectric.buildActivity(PatternSelectStockActivity.class, intent).setup().visible().get();

        CandleData candles = null;
        // Up to 150 rounds, each idling the main looper for up to 100 ms and sleeping 10 ms, until
        // the chart holds all eight days.
        for (int i = 0; i < 150 && (candles == null || candles.getEntryCount() < DAYS.length); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            RecyclerView history = patterns.findViewById(R.id.rv_history);
            // With items in the adapter but no child views yet, the list is measured 1080 wide and
            // at most 1920 tall, then laid out, so that it creates its rows.
            if (history != null && history.getAdapter() != null && history.getAdapter().getItemCount() > 0
                    && history.getChildCount() == 0) {
                history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                history.layout(0, 0, 1080, history.getMeasuredHeight());
            }
            // Searches the list's children, so this finds the chart inside a history row.
            KlineChartView<?> chart = history == null ? null : history.findViewById(R.id.kline_chart);
            CombinedData shown = chart == null ? null : (CombinedData) chart.getData();
            candles = shown == null ? null : shown.getCandleData();
        }

        assertTrue(backend.requests().toString(), backend.requests().contains("GET /shape/api/1/stock/history/record"));
        // Only the instrument and market query parameters are checked, wherever they appear in the
        // query.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /v2/http?") && r.contains("inst=600000") && r.contains("market=sh")));
        assertNotNull("the history row's K-line got no candles", candles);
        assertEquals(DAYS.length, candles.getEntryCount());
        // Entries 0, 2 and 7 match CLOSE[0], CLOSE[2] and CLOSE[7]; the 0.001 tolerance covers the
        // doubles being held as floats.
        assertEquals(10.10f, candles.getDataSetByIndex(0).getEntryForIndex(0).getClose(), 0.001f);
        assertEquals(9.60f, candles.getDataSetByIndex(0).getEntryForIndex(2).getClose(), 0.001f);
        assertEquals(10.91f, candles.getDataSetByIndex(0).getEntryForIndex(7).getClose(), 0.001f);
    }
}
