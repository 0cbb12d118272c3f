/*
 * Opens the northbound-capital sector screen on its first tab for a given trading day, backed by a
 * LocalBackend with a two-sector flow reply. A fresh temporary folder and backend are created for
 * each test and torn down afterwards. The test waits until the visible sector list shows both
 * rows. It then checks the exact request query for day, page and limit, and the name and
 * added-stock counts in each row.
 */
package com.soltetec.newstar.module.select.northwardcapital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
 * Northbound capital → sector flows → "more": the sector screen opens on the one-day tab for the day the home page
 * showed, asks for that day's sectors 20 a page and lists them with how many of their stocks the capital added to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HkCapitalFlowPlateActivityTest {
    /**
     * Kept without a leading slash so it can form both the reply file path and, with "/" in front,
     * the logged request line.
     */
    private static final String FLOW = "capital/api/1/north/sector/capital/flow";
    /**
     * The trading day passed to start, echoed as latestTradingDay in the reply and expected as
     * tradingDay in the query.
     */
    private static final long DAY = 1765814400000L;

    /**
     * A per-test rule: each test gets its own folder, unlike the class rules in the import tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started in setUp and stopped in tearDown, so each test has a separate server.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The reply for the GET on FLOW is stored under the GET folder at the flow path plus
        // ".json".
        File flow = new File(data, "GET/" + FLOW + ".json");
        flow.getParentFile().mkdirs();
        // Two sectors whose hold-increase numbers, 7 and 12, and stock counts, 35 and 40, feed the
        // row texts checked below.
        Files.write(flow.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"latestTradingDay\":" + DAY + ",\"info\":["
                + "{\"rank\":1,\"sectorCode\":\"BK0475\",\"sectorName\":\"银行\",\"sectorMarket\":\"sh\",\"sectorTotalIncrease\":0.0123,"
                + "\"sectorHoldIncreaseNum\":7,\"sectorHoldIncreaseNumRatio\":0.2,\"hstNum\":35,\"stockTopHoldInfo\":[]},"
                + "{\"rank\":2,\"sectorCode\":\"BK0438\",\"sectorName\":\"食品饮料\",\"sectorMarket\":\"sh\",\"sectorTotalIncrease\":-0.004,"
                + "\"sectorHoldIncreaseNum\":12,\"sectorHoldIncreaseNumRatio\":0.3,\"hstNum\":40,\"stockTopHoldInfo\":[]}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The backend's url() is set as the address property before the screen is built.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls at most 100 times with a 50 ms sleep and a main-looper run, then returns without
     * failing so the assertions report a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The sector list on screen (the shown tab's), once it has rows. */
    private static RecyclerView shownList(View view) {
        // Requires the rv_list id, visibility and at least one row, so the lists of hidden tabs
        // and still-empty lists are skipped.
        if (view instanceof RecyclerView && view.getId() == R.id.rv_list && view.isShown()
                && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks up a TextView by id inside a row and returns its text as a String.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theOneDayTabListsTheDaysSectors() throws InterruptedException {
        // A bare host activity whose started intent becomes the sector screen's launch intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // As the home page's sector section opens it from its title: the day it shows, its first tab.
        HkCapitalFlowPlateActivity.Companion.start(DAY, 0, home, "other");
        HkCapitalFlowPlateActivity screen = Robolectric.buildActivity(HkCapitalFlowPlateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for at least two rows, the number of sectors in the reply.
        await(() -> shownList(root) != null && shownList(root).getChildCount() >= 2);

        // The logged request must match exactly, with the query in the order tradingDay, page,
        // limit; page 1 and limit 20 are the first page of 20.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /" + FLOW + "?tradingDay=" + DAY + "&page=1&limit=20"));
        RecyclerView list = shownList(root);
        assertEquals(2, list.getChildCount());
        assertEquals("银行", text(list.getChildAt(0), R.id.tv_plate_name));
        // A hold-increase number of 7 is shown with a plus sign as "+7", and hstNum 35 is shown as
        // "/35".
        assertEquals("+7", text(list.getChildAt(0), R.id.tv_increase_count));
        assertEquals("/35", text(list.getChildAt(0), R.id.tv_sh_sz_count));
        assertEquals("食品饮料", text(list.getChildAt(1), R.id.tv_plate_name));
        // The second sector's 12 likewise becomes "+12".
        assertEquals("+12", text(list.getChildAt(1), R.id.tv_increase_count));
    }
}
