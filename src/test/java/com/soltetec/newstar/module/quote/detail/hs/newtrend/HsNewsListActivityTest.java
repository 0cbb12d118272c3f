/*
 * Checks that the news list page, started through its companion start helper with a stock, asks a
 * local HTTP backend for that stock's first news page and shows every returned headline under a
 * title built from the stock's name. One backend serves files from a temporary folder for the
 * whole class, and the silver.server property carries its address to the app between class setup
 * and teardown. The test builds the page from the intent the helper produced, pumps the main
 * looper until a scan of the window's visible texts finds the last headline, then asserts.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A stock's news "more" from its 新动向 section (StockNewsFragment starts it with the stock): all of the stock's
 * news as the quote server lists them, under a title naming the stock.
 */
@RunWith(RobolectricTestRunner.class)
public class HsNewsListActivityTest {
    /** One backend for the class: HttpApiFactory keeps its services with the first server address. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started once for the class and stopped after it, so its request log holds every request the
     * test class makes.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Stored under the method and path the page requests; the reply holds two items so the
        // test can tell that the whole list was bound, not only its first row.
        write(data, "GET/api/1/stock/news/page.json", "{\"code\":0,\"data\":{\"list\":["
                + "{\"news_id\":\"n1\",\"title\":\"Harbour Bank raises its dividend\",\"media\":\"Daily Wire\","
                + "\"ctime_str\":\"2026-12-15 09:30:00\"},"
                + "{\"news_id\":\"n2\",\"title\":\"Harbour Bank opens a branch\",\"media\":\"City Post\","
                + "\"ctime_str\":\"2026-12-14 10:00:00\"}]}}");
        // Port 0 leaves the choice of port to the backend, so the address is read back from url()
        // and published before any activity is built.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 150 rounds: a 30 ms sleep lets background HTTP work finish, then the main looper idles
     * 100 ms so posted UI updates run. On timeout it returns quietly and the assertions report
     * what is missing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so text inside a gone or
        // invisible parent is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static Stock stock() {
        Stock stock = new Stock();
        stock.name = "Harbour Bank";
        stock.market = "sh";
        stock.symbol = "600000";
        return stock;
    }

    private static Intent startedBy(java.util.function.Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        // Robolectric records the start instead of launching, so this is exactly the intent start
        // built, extras included.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void theNewsListShowsAllTheStocksNews() throws InterruptedException {
        Intent intent = startedBy(host -> HsNewsListActivity.Companion.start(host, stock()));
        HsNewsListActivity page = Robolectric.buildActivity(HsNewsListActivity.class, intent).setup().get();
        await(() -> texts(page).contains("Harbour Bank opens a branch"));
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("Harbour Bank raises its dividend")
                && texts.contains("Harbour Bank opens a branch"));
        assertTrue(texts.toString(), texts.contains("Harbour Bank-动态"));
        // startsWith lets further query parameters follow page=1, but the stock's market, its
        // symbol and the first page must lead, in that order.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/1/stock/news/page?market=sh&symbol=600000&page=1")));
    }
}
