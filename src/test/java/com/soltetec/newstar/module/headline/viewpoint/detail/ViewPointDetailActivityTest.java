package com.soltetec.newstar.module.headline.viewpoint.detail;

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
 * A viewpoint from the viewpoint list (ViewPointListFragment opens it with ViewPointDetailActivity.launch): its
 * author from the point detail service in the title bar, and its comments (by their authors) from the circle's
 * review list below it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPointDetailActivityTest {
    private static final String DETAIL = "/rjhy-promotion-gateway/silver/api/1/android/micro/point/detail";
    private static final String REVIEWS = "/rjhy-circle/api/1/news/customer/fenveren/review/list/android";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET" + DETAIL + ".json", "{\"code\":1,\"data\":{\"id\":\"vp-1\",\"createTime\":1700000000000,"
                + "\"supportCount\":3,\"reviewCount\":1,\"contentType\":1,"
                + "\"newsBean\":{\"title\":\"Why banks lead\",\"content\":\"Margins widen as rates hold.\",\"supports\":[]},"
                + "\"creator\":{\"nickName\":\"Ada Lin\",\"foucus\":0,\"live\":\"0\"}}}");
        write(data, "GET" + REVIEWS + ".json", "{\"code\":1,\"data\":[{\"id\":\"c-1\",\"reviewId\":\"c-1\","
                + "\"reviewContext\":\"Agreed on margins\",\"createTime\":1700000000000,\"supportCount\":0,"
                + "\"reviewCeator\":{\"nickName\":\"Reader One\"}}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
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
    public void theViewpointShowsItsAuthorAndItsComments() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPointDetailActivity.launch(host, "vp-1", false, "other");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);

        ViewPointDetailActivity page = Robolectric.buildActivity(ViewPointDetailActivity.class, started).setup().get();
        for (int i = 0; i < 150 && !("Ada Lin".equals(page.nameView.getText().toString())
                && page.recyclerView.getAdapter().getItemCount() > 1); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("Ada Lin", page.nameView.getText().toString());
        // the comment rows follow the viewpoint; the last row is the list's footer
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 20 && !texts.contains("Reader One"); i++) {
            page.recyclerView.scrollBy(0, 150);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts.addAll(texts(page.recyclerView));
        }
        assertTrue(texts.toString(), texts.contains("Reader One"));
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + DETAIL + "?") && r.contains("vp-1")));
    }
}
