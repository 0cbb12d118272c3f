/*
 * Checks that the video list page, started through its companion start helper with a stock, posts
 * to the follow-video endpoint of a local backend and shows each video's title and author name
 * under a title built from the stock's name. A single backend fed from temporary files serves the
 * class, reached through the silver.server property. The page is built from the intent the helper
 * produced on a bare host, and the test polls the window's visible texts until the video title
 * appears.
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
 * A stock's video "more" from its 新动向 section (StockVideoFragment starts it with the stock): the stock's videos
 * as the follow-video service lists them (title, author), under a title naming the stock.
 */
@RunWith(RobolectricTestRunner.class)
public class HsVideoListActivityTest {
    /**
     * Used both to name the reply file and in the request assertion, so the two stay in step.
     */
    private static final String VIDEOS = "/rjhy-promotion-gateway/silver/api/1/android/follow/video";

    /** One backend for the class: HttpApiFactory keeps its services with the first server address. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // A POST reply is stored under POST plus the path; its single video carries the title and
        // author name the test looks for.
        write(data, "POST" + VIDEOS + ".json", "{\"code\":1,\"data\":{\"data\":["
                + "{\"newsId\":\"v1\",\"title\":\"What the dividend means\",\"sortTimestamp\":1765000000000,"
                + "\"showTime\":1765000000000,\"hitCount\":12,\"author\":{\"name\":\"Desk TV\"},"
                + "\"attribute\":{\"dataType\":\"4\",\"videoDuration\":\"95\"}}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so later test classes do not inherit the address of a stopped backend.
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Gives up silently after 150 rounds of a 30 ms sleep plus 100 ms of main-looper time, so a
     * missing reply shows up as a failed assertion instead of a hang.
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
        // Only visible views are read, and a non-visible parent hides everything beneath it.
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
        // A plain activity is enough as host: it only has to receive the start call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void theVideoListShowsTheStocksVideos() throws InterruptedException {
        Intent intent = startedBy(host -> HsVideoListActivity.Companion.start(host, stock()));
        HsVideoListActivity page = Robolectric.buildActivity(HsVideoListActivity.class, intent).setup().get();
        // The list arrives asynchronously, so a scan right after setup would find only the title
        // bar.
        await(() -> texts(page).contains("What the dividend means"));
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("What the dividend means") && texts.contains("Desk TV"));
        assertTrue(texts.toString(), texts.contains("Harbour Bank-视频"));
        // contains needs an exact line, so the recorded request must have nothing after the path.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + VIDEOS));
    }
}
