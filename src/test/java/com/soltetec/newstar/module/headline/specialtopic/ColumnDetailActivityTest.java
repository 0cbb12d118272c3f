/*
 * Opens ColumnDetailActivity for column col-7 through its createIntent and checks three cases: a
 * normal load, a failed detail call followed by a tap that retries, and the follower count text.
 * All tests share one backend, whose data folder is wiped and rewritten in setUp. setUp also
 * routes RxJava 1 io work through an executor that waits on a latch. Each test idles the first
 * frame, releases the latch, then pumps the main looper until the expected texts show. Requests
 * are read only from the log position recorded at the start of each test, so earlier tests' calls
 * don't count.
 */
package com.soltetec.newstar.module.headline.specialtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * A column page, opened as the "my follows" list opens it: the header shows the column's name from the column-detail
 * call, and the content tab lists the column's articles from its news list (the intro tab is hidden, the column having
 * no intro image).
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailActivityTest {
    private static final String DETAIL_PATH = "/rjhy-promotion-gateway/silver/api/silver/1/android/news/getColumnDetail";
    private static final String LIST_PATH = "/rjhy-promotion-gateway/silver/api/silver/1/android/news/list";
    /**
     * The exact query of the first list page; the answer file's name includes the query, so each
     * page gets its own answer.
     */
    private static final String FIRST_PAGE = "?subject=&columnCodes=col-7&showPermission=0&hasContent=1&hasPraises=1"
            + "&direction=DOWN&limit=20&businessType=";
    /**
     * The next page's sortTimestamp equals the only article's sortTimestamp, 1700000000000, so
     * this file answers the call made after that article.
     */
    private static final String NEXT_PAGE = "?subject=&columnCodes=col-7&showPermission=0&sortTimestamp=1700000000000"
            + "&hasContent=1&hasPraises=1&direction=DOWN&limit=20&businessType=";

    // One server for the class: the app's Retrofit services keep the address they were first made with, so every test
    // of this class (one JVM, one sandbox) talks to the same port; each test gets fresh data and reads its own requests.
    private static File data;
    private static LocalBackend backend;
    /**
     * Size of the backend's request log when the test started; requests() slices the log from
     * here.
     */
    private int requestsBefore;
    /** RxJava 1 io work (the column-detail call) waits for this, so the call goes out once the screen is drawn. */
    private final CountDownLatch network = new CountDownLatch(1);
    /**
     * Each gated io task blocks on the latch on a thread of its own, so waiting tasks never hold
     * each other up.
     */
    private final ExecutorService io = Executors.newCachedThreadPool();

    @Before
    public void setUp() throws Exception {
        // Started on the first setUp only; the static field keeps it for the rest of the class.
        if (backend == null) {
            data = Files.createTempDirectory("column-data").toFile();
            backend = new LocalBackend(data, 0).start();
        }
        requestsBefore = backend.requests().size();
        // Wiping the folder first drops any file a previous test renamed or overwrote.
        clear(data);
        // Every image field is empty, matching the hidden intro tab.
        write(data, "GET" + DETAIL_PATH + ".json",
                "{\"code\":1,\"data\":{\"code\":\"col-7\",\"name\":\"Morning Brief\",\"concernCount\":12,\"isConcern\":0,"
                        + "\"image\":\"\",\"backImage\":\"\",\"advertiseImage\":\"\"}}");
        write(data, "GET" + LIST_PATH + FIRST_PAGE + ".json",
                "{\"code\":1,\"data\":{\"count\":1,\"newsList\":[{\"newsId\":\"n-1\",\"title\":\"Chip makers lift the index\","
                        + "\"introduction\":\"Orders beat forecasts.\",\"sortTimestamp\":1700000000000,\"showTime\":1700000000000,"
                        + "\"newsStockList\":[],\"attribute\":{\"dataType\":\"3\",\"circleNewsId\":\"c-1\"}}]}}");
        // the page after the last article (the list asks for it when the first page doesn't fill the screen)
        write(data, "GET" + LIST_PATH + NEXT_PAGE + ".json", "{\"code\":1,\"data\":{\"count\":0,\"newsList\":[]}}");
        // Every task scheduled on this scheduler goes to the io pool, waits there for the latch,
        // then runs; once the latch is at zero, tasks run straight away.
        Scheduler gated = Schedulers.from(task -> io.execute(() -> {
            try {
                network.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            task.run();
        }));
        // Replaces the io scheduler for RxJava 1 code until reset() runs in tearDown.
        RxJavaHooks.setOnIOScheduler(scheduler -> gated);
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        // Releases any task still waiting on the latch before shutdownNow interrupts the pool's
        // threads.
        network.countDown();
        io.shutdownNow();
        System.clearProperty("silver.server");
    }

    @AfterClass
    public static void stopServer() {
        // Null if every setUp failed before the backend was started.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void aColumnShowsItsNameAndTheArticlesTheServerSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = ColumnDetailActivity.Companion.createIntent(app, "col-7", "mine_follow_column", true);
        ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
        // On a device the screen's first frame (where the pager adds its pages) comes before the server's answer.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Released only after the first frame, so the detail call goes out after the pager has
        // added its pages.
        network.countDown();

        List<String> texts = new ArrayList<>();
        // The list is rebuilt each round and the loop stops once both the article and the name
        // show, after at most 100 rounds.
        for (int i = 0; i < 100 && !(texts.contains("Chip makers lift the index") && texts.contains("Morning Brief")); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts.clear();
            collectTexts(column.getWindow().getDecorView(), texts);
        }
        // first() requires a "?" after the path, so the detail call must carry the query
        // columnCode=col-7 exactly.
        assertEquals("GET " + DETAIL_PATH + "?columnCode=col-7", first(DETAIL_PATH));
        assertEquals("GET " + LIST_PATH + FIRST_PAGE, first(LIST_PATH));
        assertEquals("Morning Brief", ((TextView) column.findViewById(com.soltetec.newstar.R.id.tv_title)).getText().toString());
        // Exactly one: a duplicate row, or the first page added twice, gives a count of 2 and
        // fails.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Chip makers lift the index"));
        assertTrue(texts.toString(), texts.contains("Orders beat forecasts."));
    }

    @Test
    public void aColumnThatFailedToLoadShowsTheErrorAndATapAsksAgain() throws Exception {
        // Moving the detail answer out of the data folder makes the detail call fail; the saved
        // copy sits beside the folder, outside what is served.
        File detail = new File(data, "GET" + DETAIL_PATH + ".json");
        File saved = new File(data.getParentFile(), data.getName() + "-detail.json");
        assertTrue(detail.renameTo(saved));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = ColumnDetailActivity.Companion.createIntent(app, "col-7", "mine_follow_column", true);
        ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        network.countDown();

        TextView error = null;
        for (int i = 0; i < 100 && error == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            error = shownText(column.getWindow().getDecorView(), "加载失败，点击重试");
        }
        assertTrue("no error view", error != null);
        // The title stays empty while the detail has not loaded.
        assertEquals("", ((TextView) column.findViewById(com.soltetec.newstar.R.id.tv_title)).getText().toString());

        // The answer is put back before the tap, so the retry succeeds.
        assertTrue(saved.renameTo(detail));
        error.performClick();
        TextView name = column.findViewById(com.soltetec.newstar.R.id.tv_title);
        for (int i = 0; i < 100 && !(name.getText().toString().equals("Morning Brief")
                && shownText(column.getWindow().getDecorView(), "Chip makers lift the index") != null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        List<String> details = new ArrayList<>();
        for (String request : requests()) {
            if (request.startsWith("GET " + DETAIL_PATH)) {
                details.add(request);
            }
        }
        // Exactly two detail calls: the failed one and the retry the tap started.
        assertEquals(2, details.size());
        assertEquals("Morning Brief", ((TextView) column.findViewById(com.soltetec.newstar.R.id.tv_title)).getText().toString());
        assertTrue(shownText(column.getWindow().getDecorView(), "Chip makers lift the index") != null);
        // After the retry succeeds, the error text is no longer shown.
        assertEquals(null, shownText(column.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    @Test
    public void aColumnWith29000FollowersShowsTwoPointNineWan() throws Exception {
        // Overwrites setUp's answer: 29000 followers, and 29000 / 10000 = 2.9, the figure the
        // assertion expects.
        write(data, "GET" + DETAIL_PATH + ".json",
                "{\"code\":1,\"data\":{\"code\":\"col-7\",\"name\":\"Morning Brief\",\"concernCount\":29000,\"isConcern\":0,"
                        + "\"image\":\"\",\"backImage\":\"\",\"advertiseImage\":\"\"}}");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = ColumnDetailActivity.Companion.createIntent(app, "col-7", "mine_follow_column", true);
        ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        network.countDown();

        TextView name = column.findViewById(com.soltetec.newstar.R.id.tv_title);
        for (int i = 0; i < 100 && !name.getText().toString().equals("Morning Brief"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("2.9万粉丝",
                ((TextView) column.findViewById(com.soltetec.newstar.R.id.tv_fans_count)).getText().toString());
    }

    /**
     * Skips invisible subtrees and TextViews of zero height (not laid out); returns the first
     * depth-first match, or null.
     */
    private static TextView shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.getHeight() > 0 && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<String> requests() {
        // From requestsBefore to the end of the log: only this test's calls.
        List<String> all = backend.requests();
        return all.subList(requestsBefore, all.size());
    }

    /**
     * Returns the first request of this test whose path is followed by a query, or null if there
     * is none.
     */
    private String first(String path) {
        for (String request : requests()) {
            if (request.startsWith("GET " + path + "?")) {
                return request;
            }
        }
        return null;
    }

    /**
     * Recursive: a directory is emptied before it is deleted, because File.delete fails on a
     * non-empty directory. The top folder itself is kept.
     */
    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clear(file);
                }
                file.delete();
            }
        }
    }

    private static void write(File data, String name, String json) throws Exception {
        File file = new File(data, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Uses the same visibility and height rules as shownText, but collects every text in tree
     * order, duplicates included.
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
