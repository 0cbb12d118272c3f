/*
 * Drives the short-video player through Robolectric against a local HTTP backend that is started
 * once for the whole class. startBackend writes JSON answers for the video detail request and the
 * video address request into a temporary folder. It then publishes the backend's address in the
 * silver.server property before any test runs. Each test starts the player the way the app does:
 * startByNewsId sends an Intent from a plain host Activity, and the player is built from that
 * recorded Intent. The network answers arrive off the main thread, so the tests poll: they sleep
 * briefly, drain the main looper, then re-check the visible view tree or the backend's request
 * log.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.nortevio.silver.R;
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
 * A short video from a publisher's course list (PublisherCourseFragment opens it with startByNewsId): the player page
 * loads that video's details from the news service and shows its title and author; a video that can't be had shows
 * the error view, whose tap asks again and whose close button leaves. One backend for the class (the app's HTTP
 * client keeps the first server address it is given).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayActivityTest {
    /**
     * Class-wide rule: the folder is created for startBackend and removed only after the last
     * test, so the backend can serve from it for both tests.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by both tests. They ask for different newsIds, so their request prefixes never
     * overlap in this one request log.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The file name carries the full query the player sends, so this answer belongs to newsId
        // sv-1; no file is written for sv-gone, the id the second test asks for.
        File detail = new File(data, "GET/rjhy-promotion-gateway/silver/api/1/news/android/content?newsId=sv-1"
                + "&applicationCode=com.nortevio.silver&serverId=100.json");
        // The nested folders must exist first, because Files.write does not create parent
        // directories.
        detail.getParentFile().mkdirs();
        Files.write(detail.toPath(), ("{\"code\":1,\"data\":{\"newsId\":\"sv-1\",\"title\":\"Reading a balance sheet\","
                + "\"showTime\":1765000000000,\"author\":{\"id\":\"au-1\",\"name\":\"Desk TV\"},"
                + "\"attribute\":{\"dataType\":\"4\",\"videoDuration\":\"60\"}}}").getBytes(StandardCharsets.UTF_8));
        // the player then asks for the video's address
        File url = new File(data, "GET/rjhy-file/api/2/video/url/android.json");
        url.getParentFile().mkdirs();
        Files.write(url.toPath(), "{\"code\":1,\"data\":{\"urls\":[\"http://127.0.0.1/sv-1.mp4\"]}}"
                .getBytes(StandardCharsets.UTF_8));
        // Started only after both files are written, so the first request already finds them;
        // url() is what the app receives through silver.server.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the backend stops, so nothing run later in the same JVM reads this
        // class's address.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Gives the text of every visible TextView under view, in depth-first order, each parent
     * before its children.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, so text inside a
        // hidden container never counts, even when the child itself is VISIBLE.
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

    @Test
    public void theVideoFromTheCourseListShowsItsTitleAndAuthor() throws InterruptedException {
        // A plain Activity is the caller; Robolectric records the Intent it starts instead of
        // launching the player.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoPlayActivity.startByNewsId(host, "sv-1", "other");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ShortVideoPlayActivity page = Robolectric.buildActivity(ShortVideoPlayActivity.class, started).setup().get();
        // Polls up to 100 rounds. Each round sleeps 30 ms of real time so the backend's answer can
        // arrive, then runs main-looper work due within 100 ms. That is at most about 3 s of sleep
        // before the asserts report what was seen.
        for (int i = 0; i < 100 && !texts(page.getWindow().getDecorView()).contains("Reading a balance sheet"); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        List<String> texts = texts(page.getWindow().getDecorView());
        // The collected texts are the failure message, so a miss shows what the page did display.
        assertTrue(texts.toString(), texts.contains("Reading a balance sheet"));
        // Matched by substring, so the author's name only has to appear somewhere inside a label's
        // text.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Desk TV")));
        // The prefix ends at newsId=sv-1, so the rest of the query does not affect the match.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /rjhy-promotion-gateway/silver/api/1/news/android/content?newsId=sv-1")));
    }

    @Test
    public void aVideoThatFailsToLoadOffersReloadAndClose() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoPlayActivity.startByNewsId(host, "sv-gone", "other");
        ShortVideoPlayActivity page = Robolectric.buildActivity(ShortVideoPlayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        String ask = "GET /rjhy-promotion-gateway/silver/api/1/news/android/content?newsId=sv-gone";
        View close = null;
        // the error view also shows while loading; the failure is handled once its close button has its listener
        for (int i = 0; i < 100 && (close == null || !close.isShown() || !close.hasOnClickListeners()); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            close = page.findViewById(R.id.aiv_close);
        }
        assertTrue("the error view shows", close != null && close.isShown() && close.hasOnClickListeners());
        // Exactly one detail request before the tap, so the second request awaited below can only
        // come from tapping the error view.
        assertEquals(1, asked(ask));

        // The tap lands on the error view itself, not on the close button inside it.
        page.findViewById(R.id.error_view).performClick();
        // Same polling as above, ending as soon as the second detail request is logged.
        for (int i = 0; i < 100 && asked(ask) < 2; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("a tap on the error view asks again", 2, asked(ask));
        // Uses the close button found before the reload; the page is expected to be finishing
        // straight after, with no looper run in between.
        close.performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Counts logged request lines that start with the given method, path and query prefix, reading
     * the class-wide backend's log.
     */
    private static long asked(String request) {
        return backend.requests().stream().filter(r -> r.startsWith(request)).count();
    }
}
