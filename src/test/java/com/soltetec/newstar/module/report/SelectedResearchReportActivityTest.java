/*
 * Checks the selected-reports page against a local backend that replays two JSON fixtures, one for
 * the news list and one for the column config. The single test writes the fixtures, starts the
 * backend, points the app at it and builds the activity. It then runs the main looper while
 * collecting the window's laid-out text until both the report and the introduction appear, and
 * checks the list request's column code and the shown text. Last, it drags the refresh layout down
 * with touch events and waits for new list and config requests and for the layout to come back to
 * rest.
 */
package com.soltetec.newstar.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nortevio.silver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The selected research reports page (精选研报): it lists the reports of the "hxg.report"
 * column from the news list, each with its institution (the first stock of the item's attribute), and shows the
 * column's introduction from its config above the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedResearchReportActivityTest {
    private static final String LIST_PATH = "/rjhy-news/api/1/android/news/list";
    private static final String CONFIG_PATH = "/rjhy-news/api/1/android/column/detail";
    /**
     * Kept per test rather than per class, so tearDown stops it after each test and skips it when
     * it was never started.
     */
    private LocalBackend backend;

    @After
    public void tearDown() {
        // Cleared after each test so a later test does not reach a stopped server.
        System.clearProperty("silver.server");
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void thePageListsTheColumnsReportsWithTheirInstitutions() throws Exception {
        File data = Files.createTempDirectory("report-data").toFile();
        // The attribute's stock field is itself a JSON array encoded as a string, hence the
        // doubled escaping; the page is expected to show the first entry's orgName.
        write(data, "GET" + LIST_PATH + ".json",
                "{\"code\":1,\"data\":[{\"newsId\":\"r-1\",\"introduction\":\"Chip makers lift the index\","
                        + "\"sortTimestamp\":1700000000000,\"showTime\":1700000000000,\"hitCount\":12,"
                        + "\"attribute\":{\"stock\":\"[{\\\"orgName\\\":\\\"Harbour Securities\\\",\\\"reportId\\\":\\\"rp-1\\\"}]\"}}]}");
        write(data, "GET" + CONFIG_PATH + ".json",
                "{\"code\":1,\"data\":{\"introduction\":\"Reports picked by our analysts\",\"backImage\":\"\"}}");
        // Started only after both fixtures exist.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());

        Application app = RuntimeEnvironment.getApplication();
        SelectedResearchReportActivity page = Robolectric.buildActivity(SelectedResearchReportActivity.class,
                new Intent(app, SelectedResearchReportActivity.class)).setup().get();
        List<String> texts = new ArrayList<>();
        // Up to 150 rounds of a 20 ms sleep plus 100 ms of looper time; the text list is rebuilt
        // from scratch each round, so it holds what is shown now rather than everything ever
        // shown.
        for (int i = 0; i < 150 && !(texts.contains("Chip makers lift the index")
                && texts.contains("Reports picked by our analysts")); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts.clear();
            collectTexts(page.getWindow().getDecorView(), texts);
        }
        // Keeps the last matching list request, so the query checked is the most recent one.
        String list = null;
        for (String request : backend.requests()) {
            if (request.startsWith("GET " + LIST_PATH + "?")) {
                list = request;
            }
        }
        assertTrue(String.valueOf(backend.requests()), list != null && list.contains("columnCodes=hxg.report"));
        assertTrue(texts.toString(), texts.contains("Chip makers lift the index"));
        assertTrue(texts.toString(), texts.contains("Harbour Securities"));
        assertTrue(texts.toString(), texts.contains("Reports picked by our analysts"));

        // A pull down on the page: its refresh listener asks the list and the config again, and the refresh
        // finishes (the layout back at rest) once the list answers.
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        // Requests made before the gesture are counted here and left out, so only those the
        // refresh makes are checked below.
        int before = backend.requests().size();
        long now = SystemClock.uptimeMillis();
        // One pull: down at y 50, fifteen moves 40 px apart at 16 ms steps reaching y 650, then up
        // at 650, a 600 px drag over 300 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int step = 1; step <= 15; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, 100, 50 + step * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 650, 0));
        List<String> asked = new ArrayList<>();
        // Both must hold before the wait ends: at least two new requests and the layout back at
        // RefreshState.None; the loop gives up after 150 rounds.
        for (int i = 0; i < 150 && (asked.size() < 2 || refresh.getState() != RefreshState.None); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Rebuilt each round from the requests logged after the count taken before the
            // gesture.
            asked = new ArrayList<>(backend.requests().subList(before, backend.requests().size()));
        }
        assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.startsWith("GET " + LIST_PATH + "?")));
        assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.startsWith("GET " + CONFIG_PATH)));
        // Fails if the refresh had not finished when the wait ended.
        assertEquals(RefreshState.None, refresh.getState());
    }

    private static void write(File data, String name, String json) throws Exception {
        File file = new File(data, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A TextView counts only once it has a height, so views that were created but not laid out are
     * left out; a hidden view still prunes its subtree.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getHeight() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
