/*
 * Opens the northbound screen from a plain host activity against an empty local backend and gets
 * the page fragment it hosts. It then takes the page's HS300 minute chart from the shared chart
 * cache, using the key built from the category and the AvgChartFragment name, and counts how often
 * the page appears among that chart's data receivers. After a click on the right-hand view of the
 * page's switch, the count must be exactly one lower.
 */
package com.soltetec.newstar.module.select.northwardcapital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import app.chart.data.CategoryChart;
import app.chart3.CategoryInfoKt;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.AvgChartFragment;
import java.util.Collections;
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

/**
 * The northbound capital page's fund flow: switching from the minute tab to the history tab stops the page taking
 * the index charts' minute quotes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NorthwardCapitalFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The data folder stays empty; the backend only gives the app a server address to talk to.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * First NorthwardCapitalFragment the activity holds, or null.
     */
    private static NorthwardCapitalFragment page(NorthwardCapitalActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NorthwardCapitalFragment) {
                return (NorthwardCapitalFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theHistoryTabDropsThePageAsReceiverOfTheIndexCharts() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NorthwardCapitalActivity.Companion.start(home, "main_information");
        NorthwardCapitalActivity screen = Robolectric.buildActivity(NorthwardCapitalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        NorthwardCapitalFragment page = page(screen);
        assertNotNull("no northbound page", page);
        // the page's HS300 minute chart, shared through the chart cache
        CategoryChart hs300 = CategoryChart.instanceCache.get(CategoryChart.cacheKey(
                CategoryInfoKt.createHs300Category(), AvgChartFragment.class.getSimpleName()));
        assertNotNull(hs300);
        // frequency counts repeats, so a page registered twice gives 2 here.
        int registered = Collections.frequency(hs300.dataReceivers, page);
        assertTrue("the minute tab takes the chart's quotes", registered > 0);

        SwitchButtonView tabs = page.getView().findViewById(R.id.switchView);
        // No looper idling follows the click, so the page must leave the receivers during the
        // click itself.
        tabs.getRightView().performClick();

        // Exactly one fewer: from 1 to 0, or from 2 to 1. Removing every registration or none
        // fails.
        assertEquals(registered - 1, Collections.frequency(hs300.dataReceivers, page));
    }
}
