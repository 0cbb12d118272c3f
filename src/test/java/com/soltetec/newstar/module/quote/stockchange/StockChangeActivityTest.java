/*
 * Starts the unusual-moves screen the way the entry does, with start and index 0, from a plain
 * activity, then builds the started intent. It polls until the Shanghai/Shenzhen tab shows two
 * stock names, then checks that the backend saw the POST. It also checks that the rows' name, kind
 * and figure texts match the served JSON in order. One backend serves the whole class from a
 * folder holding the response file. Each test only sets and clears the silver.server property
 * around itself.
 */
package com.soltetec.newstar.module.quote.stockchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

/** The stock-change entry opens the unusual-moves screen on the Shanghai/Shenzhen tab, which lists the moves the service reported. */
@RunWith(RobolectricTestRunner.class)
public class StockChangeActivityTest {
    /**
     * Path the tab must POST to; the response file below is named after it.
     */
    private static final String HS_MOVES = "/watching/api/1/list/stock/abnormal";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The file name joins the method and the path, so this file is what the backend is
        // expected to answer for a POST on that path; mkdirs creates the nested folders the path
        // implies.
        File moves = new File(data, "POST" + HS_MOVES + ".json");
        moves.getParentFile().mkdirs();
        // Two moves under code 1; the test later expects their name, typeName and displayData
        // texts in this same order.
        Files.write(moves.toPath(), ("{\"code\":1,\"data\":["
                + "{\"market\":\"sh\",\"symbol\":\"600519\",\"name\":\"贵州茅台\",\"typeCode\":\"up\",\"typeName\":\"快速拉升\",\"typeDirection\":\"up\",\"displayData\":\"+2.10%\",\"alarmTime\":1700000000000},"
                + "{\"market\":\"sz\",\"symbol\":\"000001\",\"name\":\"平安银行\",\"typeCode\":\"down\",\"typeName\":\"大笔卖出\",\"typeDirection\":\"down\",\"displayData\":\"320手\",\"alarmTime\":1699999000000}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set per test, after the class-wide backend has started, so each activity built in the
        // test reads the current address.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * Depth-first walk that appends the text of every TextView with the given id in view order;
     * unlike the helpers in the other tests, it does not check whether the view is shown.
     */
    private static void texts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void theShanghaiShenzhenTabListsTheServedMoves() throws Exception {
        Activity quotes = Robolectric.buildActivity(Activity.class).setup().get();
        // start is given a plain activity so the intent it launches can be taken from that
        // activity's shadow and built on its own.
        StockChangeActivity.Companion.start(quotes, 0, "");
        Intent started = shadowOf(quotes).getNextStartedActivity();

        StockChangeActivity moves = Robolectric.buildActivity(StockChangeActivity.class, started).setup().get();
        List<String> names = new ArrayList<>();
        View page = null;
        // Up to 100 rounds of a 20 ms sleep plus 100 ms of looper time, since the response is
        // handled off the main thread; names is cleared each round so it holds exactly one pass
        // over the tab.
        for (int i = 0; i < 100 && names.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            names.clear();
            for (Fragment fragment : moves.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof StockChangeHsStockFragment && fragment.getView() != null) {
                    page = fragment.getView();
                    texts(page, com.nortevio.silver.R.id.tv_name, names);
                }
            }
        }
        // Checked first so a missing request is reported before the list comparisons.
        assertTrue(backend.requests().contains("POST " + HS_MOVES));
        assertEquals(Arrays.asList("贵州茅台", "平安银行"), names);
        List<String> kinds = new ArrayList<>();
        // page keeps the view of the last matching fragment from the loop, so kinds and figures
        // come from the same rows as the names.
        texts(page, com.nortevio.silver.R.id.tv_type, kinds);
        assertEquals(Arrays.asList("快速拉升", "大笔卖出"), kinds);
        List<String> data = new ArrayList<>();
        texts(page, com.nortevio.silver.R.id.tv_number, data);
        assertEquals(Arrays.asList("+2.10%", "320手"), data);
    }
}
