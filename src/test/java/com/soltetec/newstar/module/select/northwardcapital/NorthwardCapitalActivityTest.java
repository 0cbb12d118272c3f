/*
 * Checks the northbound capital screen under Robolectric against a local backend seeded with one
 * canned rank response of two stocks. Setup writes that response and points the app at the backend
 * through the silver.server property; teardown clears the property and then stops the server. The
 * test starts the screen the way the home page does, finds the hosted page fragment and, through
 * its child fragments, the stock-flow list. It polls until the first row shows the first served
 * name, then checks the recorded rank request, both rows in served order, and that the search bar
 * starts the connect stock search.
 */
package com.soltetec.newstar.module.select.northwardcapital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The northbound capital page (opened from the home page's northbound card): its stock-flow section asks for the
 * Shanghai connect's most active shares, ten rows, and lists the served stocks; its search bar opens the connect
 * stock search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NorthwardCapitalActivityTest {
    /**
     * Rank path without a leading slash, so it can build both the seeded file's location under
     * GET/ and the expected request line "GET /" + RANK + "?".
     */
    private static final String RANK = "capital/api/1/north/active/shares/rank";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The response file goes under the data folder as GET/, then the request path, then .json;
        // its parent folders must exist first because Files.write does not create them.
        File rank = new File(data, "GET/" + RANK + ".json");
        rank.getParentFile().mkdirs();
        // The two rows are served in this order, and the list assertions expect the same order.
        Files.write(rank.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"count\":2,\"latestTradingDay\":1765814400000,\"info\":["
                + "{\"market\":\"sh\",\"secuCode\":\"600519\",\"secuAbbr\":\"贵州茅台\",\"tradingDay\":1765814400000,"
                + "\"bTradeValue\":2500000000,\"netTradeValue\":123450000,\"sTradeValue\":2376550000,\"tTradeValue\":4876550000,"
                + "\"realPxChangeRate\":0.0123},"
                + "{\"market\":\"sh\",\"secuCode\":\"601318\",\"secuAbbr\":\"中国平安\",\"tradingDay\":1765814400000,"
                + "\"bTradeValue\":800000000,\"netTradeValue\":-56000000,\"sTradeValue\":856000000,\"tTradeValue\":1656000000,"
                + "\"realPxChangeRate\":-0.005}]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set only after start, since the backend's url is not known before it runs.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls up to 100 rounds: each sleeps 50 ms of real time so background network work can move
     * on, then runs main-looper tasks due within the next 100 ms. It stops early once done and
     * returns quietly on timeout, so the asserts that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns null when no view is laid out at that row, so the polling predicate can call it
     * before the list has filled.
     */
    private static String name(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        return item == null ? null : ((TextView) item.findViewById(R.id.stockNametText)).getText().toString();
    }

    /** The page's fragment that the activity hosts. */
    private static NorthwardCapitalFragment page(NorthwardCapitalActivity screen) {
        // First NorthwardCapitalFragment the activity's fragment manager holds, or null when there
        // is none.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NorthwardCapitalFragment) {
                return (NorthwardCapitalFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Looks only in the page's child fragment manager and skips a PopularListFragment whose view
     * is not created yet, so it returns null until the list exists.
     */
    private static RecyclerView stockFlowList(NorthwardCapitalFragment page) {
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            if (fragment instanceof PopularListFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    @Test
    public void thePageListsTheMostActiveSharesAndOpensTheSearch() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // As the home page's northbound card opens it from its title.
        NorthwardCapitalActivity.Companion.start(home, "main_information");
        NorthwardCapitalActivity screen = Robolectric.buildActivity(NorthwardCapitalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        NorthwardCapitalFragment page = page(screen);
        assertNotNull("no northbound page", page);
        // One-element array so the lambda can hand back the list it found; a captured local must
        // stay effectively final.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            list[0] = stockFlowList(page);
            // Done only once the list exists and row 0 shows the first served stock's name, which
            // means the response has been bound.
            return list[0] != null && "贵州茅台".equals(name(list[0], 0));
        });

        // The query parts are matched as one substring, so both values and their order must match;
        // the failure message prints every recorded request.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET /" + RANK + "?")
                && r.contains("sortField=tTradeValue&page=1&limit=10&sortType=desc&hsgtType=1")));
        assertEquals("贵州茅台", name(list[0], 0));
        assertEquals("中国平安", name(list[0], 1));

        // The started intent is read straight after the click with no looper idling, so the search
        // must be started within the click itself.
        screen.findViewById(R.id.search_bar_box).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the search bar opened nothing", search);
        assertEquals(ShSzSearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
