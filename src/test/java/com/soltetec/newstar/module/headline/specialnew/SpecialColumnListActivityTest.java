/*
 * Opens the column list page under Robolectric against one local backend shared by the class, then
 * checks the rows it lays out and what a tap does. startBackend writes a generic news-list answer
 * and a second answer named with the exact query of the A-share column's first page. setUp and
 * tearDown set and clear silver.server around each test, while the backend itself lives for the
 * whole class. Each test starts the page through Companion.start from a plain host Activity,
 * builds it from the recorded Intent, and polls until the RecyclerView has enough child rows.
 */
package com.soltetec.newstar.module.headline.specialnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A column's "more" on the headline's picture-news tab (SpecialColumnView.openColumnList) opens the column's list:
 * its title from the column code, and the column's news from the news service, every fourth one as a large header.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialColumnListActivityTest {
    /**
     * News-list path, used both to name the data files and to match the request log.
     */
    private static final String NEWS = "/rjhy-news/api/4/android/news/list";

    // One backend for the class: the app keeps its Retrofit services for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started once in startBackend and stopped in stopBackend, so both tests share its request
     * log.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The name has no query, and the caijing column's request is expected to get this answer.
        // Its two items differ in fields: c1's row is read with the header's ids and c2's with the
        // regular row's ids, which include tv_source.
        write(data, "GET" + NEWS + ".json", "{\"code\":1,\"data\":["
                + "{\"newsId\":\"c1\",\"title\":\"Rates in one chart\",\"showTime\":1700000000000,\"sortTimestamp\":1700000000000,\"attribute\":{}},"
                + "{\"newsId\":\"c2\",\"title\":\"Where exports went\",\"source\":\"Desk\",\"showTime\":1700000000000,\"sortTimestamp\":1699000000000,\"attribute\":{}}]}");
        // the A-share column's first page: one item served with no "attribute" at all
        write(data, "GET" + NEWS + "?serverId=100&appCode=com.nortevio.silver&pageSize=20&limit=20&newsType=&subject="
                + "&columnCodes=hxg_apng_Agu&showPermission=0&sortTimestamp=0.json", "{\"code\":1,\"data\":["
                + "{\"newsId\":\"c3\",\"title\":\"No attribute\",\"showTime\":1700000000000,\"sortTimestamp\":1700000000000}]}");
        // Started only after both files exist, so the first request finds them.
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set for each test while the backend lasts for the class, so the value is the same each
        // time.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aColumnsMoreListsTheColumnsNews() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Companion.start is the Kotlin companion's launcher reached from Java; with a plain
        // Activity as caller, Robolectric records the Intent instead of starting the page.
        SpecialColumnListActivity.Companion.start(host, SpecialNewsType.HXG_APNG_CAIJING.getType());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);

        SpecialColumnListActivity page = Robolectric.buildActivity(SpecialColumnListActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Up to 150 rounds of a 30 ms sleep plus 100 ms of main-looper time, stopping once two
        // rows are laid out.
        for (int i = 0; i < 150 && list.getChildCount() < 2; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("rows: " + list.getChildCount(), list.getChildCount() >= 2);
        // Row 0 is read through tv_news_title and row 1 through title and tv_source, because the
        // two rows use different item layouts.
        assertEquals("Rates in one chart",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("Where exports went", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Desk", ((TextView) list.getChildAt(1).findViewById(R.id.tv_source)).getText().toString());
        // An exact text match, so any change to the title shown for this column code fails here.
        assertEquals("图说财经", ((TextView) page.findViewById(R.id.tv_title_center)).getText().toString());
        // The column's code has to reach the list request as columnCodes; the "?" in the prefix
        // limits the match to list requests that carry a query.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + NEWS + "?") && r.contains("columnCodes=hxg_apng_caijing")));
    }

    @Test
    public void aColumnServedWithoutAnAttributeStaysOpenWhenTapped() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The A-share column, whose exact first-page request maps to the file holding one item
        // with no attribute.
        SpecialColumnListActivity.Companion.start(host, SpecialNewsType.HXG_APNG_AGU.getType());
        SpecialColumnListActivity page = Robolectric.buildActivity(SpecialColumnListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        for (int i = 0; i < 150 && list.getChildCount() < 1; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("rows: " + list.getChildCount(), list.getChildCount() >= 1);
        assertEquals("No attribute",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());

        // Tapping the attribute-less row must leave the page open and start nothing.
        list.getChildAt(0).performClick();
        // Drains the main looper, so anything the click posted has run before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(page.isFinishing());
        // The page's shadow gives null when the page started no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
