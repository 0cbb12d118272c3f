package com.soltetec.newstar.module.headline.shortvideo.detail;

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
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A short video from a publisher's course list (PublisherCourseFragment opens it with startByNewsId): the player page
 * loads that video's details from the news service and shows its title and author.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File detail = new File(data, "GET/rjhy-promotion-gateway/silver/api/1/news/android/content.json");
        detail.getParentFile().mkdirs();
        Files.write(detail.toPath(), ("{\"code\":1,\"data\":{\"newsId\":\"sv-1\",\"title\":\"Reading a balance sheet\","
                + "\"showTime\":1765000000000,\"author\":{\"id\":\"au-1\",\"name\":\"Desk TV\"},"
                + "\"attribute\":{\"dataType\":\"4\",\"videoDuration\":\"60\"}}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoPlayActivity.startByNewsId(host, "sv-1", "other");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ShortVideoPlayActivity page = Robolectric.buildActivity(ShortVideoPlayActivity.class, started).setup().get();
        for (int i = 0; i < 100 && !texts(page.getWindow().getDecorView()).contains("Reading a balance sheet"); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        List<String> texts = texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Reading a balance sheet"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Desk TV")));
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /rjhy-promotion-gateway/silver/api/1/news/android/content?newsId=sv-1")));
    }
}
