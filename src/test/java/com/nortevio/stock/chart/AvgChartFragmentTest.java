/*
 * Starts two local servers once for the class: an empty HTTP backend, and a quote backend that
 * replays the socket replies under /c/avg and is the address silver.server names. The test opens
 * MainActivity, switches to the quote tab and polls until the alarm block's chart shows a price
 * line of four entries. On each round it finds the HSQuoteListFragment, the block's views and the
 * AvgChartFragment again, since they appear asynchronously. It then checks the minutes request
 * sent over the socket and the plotted prices.
 */
package com.nortevio.stock.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.view.AvgChartView;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListFragment;
import java.io.File;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import localbackend.QuoteBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The quote tab's 沪深 page holds, in its index alarm block (AbnormalAlarmDelegate), a time-share chart of the
 * Shanghai composite (AvgChartFragment): it asks the quote socket for the index's minutes (ReqMin SH 000001,
 * subscribed) and draws the minutes of the reply (RspMin, src/test/resources/c/avg) as its price line.
 */
@RunWith(RobolectricTestRunner.class)
public class AvgChartFragmentTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void startBackends() throws Exception {
        backend = new LocalBackend(folder.newFolder("http"), 0).start();
        File data = new File(AvgChartFragmentTest.class.getResource("/c/avg").toURI());
        // The quote backend is built on the HTTP backend, so it starts after it and, in
        // stopBackends, stops before it.
        quotes = new QuoteBackend(data, backend, 0).start();
        // The app is pointed at the quote backend's URL, not the HTTP backend's.
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    @Test
    public void theAlarmBlockChartDrawsTheServedIndexMinutes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's start-up posts run before the quote tab is clicked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        LineDataSet prices = null;
        AvgChartFragment chartFragment = null;
        // Up to 150 rounds of 100 ms main-looper time and 10 ms sleep. The loop stops once the
        // first line data set has 4 entries; otherwise it leaves prices null or short for the
        // assertions to report.
        for (int i = 0; i < 150 && (prices == null || prices.getEntryCount() < 4); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            HSQuoteListFragment page = find(main.getSupportFragmentManager(), HSQuoteListFragment.class);
            View block = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.ll_index_abnormal_container);
            View container = block == null ? null : block.findViewById(R.id.fragment_container_hs_abnormal);
            AvgChartView<?> chart = container == null ? null : container.findViewById(R.id.chart_avg_view);
            CombinedData shown = chart == null ? null : (CombinedData) chart.getData();
            LineData lines = shown == null ? null : shown.getLineData();
            // Only the first line data set, the price line, is read.
            prices = lines == null || lines.getDataSetCount() == 0 ? null : lines.getDataSetByIndex(0);
            chartFragment = page == null ? null : find(page.getChildFragmentManager(), AvgChartFragment.class);
        }

        String requests = quotes.requests().toString();
        assertNotNull("the alarm block holds no time-share chart", chartFragment);
        // The request is matched in its text form: market SH, instrument 000001 and a
        // subscription.
        assertTrue(requests, requests.contains("Msg_Quotation_ReqMin {Market: \"SH\" Instrument: \"000001\" Sub: SubOn}"));
        assertNotNull("the alarm block chart got no minutes", prices);
        assertEquals(4, prices.getEntryCount());
        // Entries 0, 2 and 3 carry the served minutes' prices; the 0.001 tolerance allows for
        // float storage.
        assertEquals(3871.25f, prices.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(3869.40f, prices.getEntryForIndex(2).getY(), 0.001f);
        assertEquals(3880.05f, prices.getEntryForIndex(3).getY(), 0.001f);
    }

    /**
     * Depth-first search through fragments and their child managers that returns the first
     * instance of type. It reads a child manager only from added fragments, since
     * getChildFragmentManager throws for an unattached fragment.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
