/*
 * Runs MainActivity's stock-picking tab against one backend kept for the whole class, and each
 * test writes the strategy answer file or leaves it out. Texts are read only from views that are
 * visible and have a nonzero height. The tests check that served strategies and stocks appear, and
 * that a failed load shows exactly twelve placeholders. They also check that the risk report view
 * is registered on the default EventBus only while its tab is shown. The server property is set
 * before each test and cleared after, and the answer file is deleted after each test.
 */
package com.soltetec.newstar.module.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The stock-picking tab lists the strategies the server sends, each with its first two picked stocks, on screen (laid out, not zero-sized). */
@RunWith(RobolectricTestRunner.class)
public class NewSelectStockFragmentTest {
    private static final String STRATEGY_PATH = "/selector/api/2/new/stock/selector/home/strategy/list";

    // One backend for the class: the app keeps each Retrofit service (HttpApiFactory) for the whole
    // run, so a second backend on another port would never be asked.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    /**
     * Tests write this answer file or leave it absent, and tearDown deletes it.
     */
    private static File strategies;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        strategies = new File(data, "GET" + STRATEGY_PATH + ".json");
        strategies.getParentFile().mkdirs();
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // The same address each time, set per test since the backend outlives every test and the
        // property is cleared after each.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("silver.server");
        // Deleting the answer makes the failed-load test start without it whatever order the tests
        // run in.
        Files.deleteIfExists(strategies.toPath());
    }

    private static int requestsFor(String path) {
        int n = 0;
        for (String request : backend.requests()) {
            // The log spans the class, so tests compare against a count taken before they open the
            // tab.
            if (request.equals("GET " + path)) {
                n++;
            }
        }
        return n;
    }

    private static void texts(View view, List<String> out) {
        // A height of 0 means the view has no laid-out size, so its text is not counted as on
        // screen.
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Opens the stock-picking tab as MainActivity does. */
    private static MainActivity openStockTab() {
        // setup() creates, starts and resumes the activity, and the 500 ms idle lets its first
        // pages load before tv_news is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_news).performClick();
        return main;
    }

    /** The texts the tab's strategy block shows after the main looper ran for a while. */
    private static List<String> strategyBlockTexts(MainActivity main) {
        // Runs 100 ms of looper tasks before reading, so calling it again both waits and re-reads.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewSelectStockFragment && fragment.getView() != null) {
                texts(fragment.getView().findViewById(R.id.ll_strategy_pick_stock_container), shown);
            }
        }
        return shown;
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String shown : texts) {
            if (shown.equals(text)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theStockTabShowsTheStrategyPicksTheServerSent() throws Exception {
        Files.write(strategies.toPath(), ("{\"code\":0,\"data\":[{\"code\":\"28\",\"name\":\"加仓跌停板\","
                + "\"labels\":[\"操盘纪律\"],\"rate\":\"1\",\"category\":\"成功率:100%\",\"stocks\":["
                + "{\"market\":\"sh\",\"symbol\":\"600000\",\"name\":\"浦发银行\",\"upDownVal\":\"1.25%\",\"price\":8.01},"
                + "{\"market\":\"sz\",\"symbol\":\"000001\",\"name\":\"平安银行\",\"upDownVal\":\"-0.40%\",\"price\":10.5}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Counted before opening, because requests from earlier tests stay in the class-wide log.
        int asked = requestsFor(STRATEGY_PATH);
        MainActivity main = openStockTab();
        List<String> shown = strategyBlockTexts(main);
        // Re-reads up to 100 times until the second served stock appears.
        for (int i = 0; i < 100 && !shown.contains("平安银行"); i++) {
            shown = strategyBlockTexts(main);
        }
        assertTrue(requestsFor(STRATEGY_PATH) > asked);
        assertTrue(shown.toString(), shown.contains("加仓跌停板"));
        assertTrue(shown.toString(), shown.contains("成功率:100%"));
        assertTrue(shown.toString(), shown.contains("浦发银行"));
        assertTrue(shown.toString(), shown.contains("平安银行"));
    }

    /** When the strategy list can't be loaded, the block stays on screen with three "--" strategies of two "--" stocks each. */
    @Test
    public void aFailedStrategyListShowsPlaceholderRows() {
        // no answer file: the server answers 404
        int asked = requestsFor(STRATEGY_PATH);
        MainActivity main = openStockTab();
        List<String> shown = strategyBlockTexts(main);
        // Stops as soon as at least 12 placeholders show. The assertion below requires exactly 12,
        // so extra placeholders also fail.
        for (int i = 0; i < 100 && count(shown, "--") < 12; i++) {
            shown = strategyBlockTexts(main);
        }
        assertTrue(requestsFor(STRATEGY_PATH) > asked);
        // three strategies, each with "--" as name and category and two "--" stocks
        assertEquals(shown.toString(), 12, count(shown, "--"));
    }

    /** The risk report card takes quote events while the tab is shown and stops when another tab is shown. */
    @Test
    public void theRiskReportListensOnlyWhileTheTabIsShown() {
        MainActivity main = openStockTab();
        // The extra idle lets the tab's child views attach and register before they are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View riskReport = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewSelectStockFragment && fragment.getView() != null) {
                riskReport = fragment.getView().findViewById(R.id.riskReportView);
            }
        }
        assertNotNull(riskReport);
        // The view itself is checked as the subscriber, not its fragment.
        assertTrue(EventBus.getDefault().isRegistered(riskReport));
        // tv_quote switches the bottom bar to another tab, and the card must then be unregistered.
        main.findViewById(R.id.tv_quote).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(EventBus.getDefault().isRegistered(riskReport));
    }
}
