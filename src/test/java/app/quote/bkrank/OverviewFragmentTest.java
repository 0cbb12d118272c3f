/*
 * Drives the real main screen under Robolectric against a local HTTP backend that serves one
 * canned distribution response, then checks what the overview card renders from it. startBackend
 * writes the response file and points the app at the backend through the silver.server property
 * before any activity exists. stopBackend undoes both after the class. The test opens the quote
 * tab and polls, advancing the main looper and briefly sleeping, until the card shows the served
 * rise count. It then reads the labels and the bar chart's entries.
 */
package app.quote.bkrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.HSOverviewFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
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
 * The main screen's quote tab opens on its 沪深 page, whose market summary card (MarketSummaryView, first pager page
 * HSOverviewFragment) shows the market overview (OverviewFragment): the rise/fall totals and one bar per
 * price-change bucket from QuoteListNewApi.getOverviewDistribution (GET api/1/market/overview/distribution on the HQ_NEW host).
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewFragmentTest {
    /**
     * Used both to name the response file and to match the request line the backend records, so
     * the two stay in step.
     */
    private static final String OVERVIEW = "/api/1/market/overview/distribution";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The file path is the method followed by the request path, e.g.
        // data/GET/api/1/market/overview/distribution.json, which is the layout the backend is
        // given to answer from; mkdirs creates the intermediate folders.
        File file = new File(data, "GET" + OVERVIEW + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"code\":0,\"data\":{\"list\":[52,31,120,800,1400,210,1700,900,240,45,18],"
                + "\"riseCount\":2403,\"fallCount\":2903,\"flatCount\":210}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so later test classes in the same JVM do not inherit this backend's address.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theOverviewCardShowsTheServedTotalsAndBuckets() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the startup work posted to the main thread run before the tab is clicked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        View card = null;
        // Each round advances the looper by 100 ms and sleeps 10 ms so the reply can arrive off
        // the main thread, giving up to about 10 s of looper time over 100 rounds; the page is
        // looked up again each round because it may not exist yet.
        for (int i = 0; i < 100 && !(card != null && "涨2403家".contentEquals(text(card, R.id.tv_rise_count))); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            HSOverviewFragment page = find(main.getSupportFragmentManager(), HSOverviewFragment.class);
            card = page == null ? null : page.getView();
        }
        assertNotNull("the 沪深 page shows no overview card", card);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + OVERVIEW));
        assertEquals("涨2403家", text(card, R.id.tv_rise_count));
        assertEquals("跌2903家", text(card, R.id.tv_fall_count));

        BarChart chart = card.findViewById(R.id.chart_view);
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        List<Integer> counts = new ArrayList<>();
        // The chart stores counts as float Y values; casting back gives integers, so the list
        // string must match the eleven served buckets in order.
        for (int i = 0; i < bars.getEntryCount(); i++) counts.add((int) bars.getEntryForIndex(i).getY());
        assertEquals("[52, 31, 120, 800, 1400, 210, 1700, 900, 240, 45, 18]", counts.toString());
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Searches depth first through each manager's fragments and their children and returns the
     * first instance of the type; it only descends into added fragments because asking an
     * unattached fragment for its child manager throws.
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
