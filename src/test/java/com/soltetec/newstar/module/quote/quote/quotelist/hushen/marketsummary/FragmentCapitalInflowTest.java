/*
 * Starts the whole main activity against a local backend that serves one file of north-bound
 * minute flow, then taps the quote tab. It waits until the market summary card shows the expected
 * 北向 figure, checks which request reached the backend, and taps the figure to turn the card's
 * pager. The backend and the temporary folder it reads are shared by the class, so they are set up
 * once and torn down once. Two recursive helpers find the card in the view tree and the page among
 * nested fragment managers.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * The main screen's quote tab opens on its 沪深 page, whose market summary card has a 北向 page (FragmentCapitalInflow):
 * it reads the day's north-bound flow by minute (GET capital api/1/north/flow/min/info) and the card's 北向 figure
 * shows the latest minute's net inflow in 万/亿; tapping the 北向 figure turns the card to that page, which shows its
 * chart (content, not the progress or empty state).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentCapitalInflowTest {
    /**
     * Both the served file's name and the expected request line are built from this path, so the
     * two stay in step.
     */
    private static final String NORTH = "/capital/api/1/north/flow/min/info";

    /**
     * A class rule, so there is one folder for the whole class, matching the static backend that
     * is started once in startBackend.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The backend answers a request from the file named by its method, then its path, then
        // ".json"; this file answers GET on NORTH.
        File file = new File(data, "GET" + NORTH + ".json");
        file.getParentFile().mkdirs();
        // Of the two minutes, the second is the latest: its northNetFlow of 1.2345E8 is 1.2345 亿
        // (1 亿 = 1e8), shown to two places as "1.23亿". The first minute would read "1.00亿", so the
        // expected text proves that the latest minute is used.
        Files.write(file.toPath(), ("{\"code\":1,\"data\":["
                + "{\"minTime\":1797384600000,\"isTradeDay\":true,\"isTradeTime\":true,\"sh2hkNetFlow\":5.0E7,\"sz2hkNetFlow\":5.0E7,\"northNetFlow\":1.0E8},"
                + "{\"minTime\":1797384660000,\"isTradeDay\":true,\"isTradeTime\":true,\"sh2hkNetFlow\":1.0E8,\"sz2hkNetFlow\":2.345E7,\"northNetFlow\":1.2345E8}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // The test's request check proves that the app reaches the backend through this property;
        // it is cleared in stopBackend so later classes do not inherit it.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theNorthFigureShowsTheLatestServedInflowAndOpensItsChartPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's startup work run before the quote tab is tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        MarketSummaryView card = null;
        TextView north = null;
        // Polls for up to 100 rounds. Each round advances the main looper by 100 ms and sleeps 10
        // ms of real time so the backend's reply can arrive. The card is looked up again each
        // round because it may not have been inflated yet.
        for (int i = 0; i < 100 && (north == null || !"1.23亿".contentEquals(north.getText())); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            card = findView(main.getWindow().getDecorView(), MarketSummaryView.class);
            north = card == null ? null : card.findViewById(R.id.ftNorth);
        }
        // This fails with a message when the card never appeared, before north is dereferenced
        // below.
        assertNotNull("no market summary card on the 沪深 page", card);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + NORTH));
        assertEquals("1.23亿", north.getText().toString());

        card.findViewById(R.id.clNorth).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The pager's id comes from the com.hyphenate.im R class rather than the app's own R.
        ViewPager pages = card.findViewById(com.hyphenate.im.R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        // The page lives in a child fragment manager, so the search has to descend through nested
        // managers.
        FragmentCapitalInflow page = find(main.getSupportFragmentManager(), FragmentCapitalInflow.class);
        assertNotNull("no 北向 page", page);
        View chart = page.getView().findViewById(R.id.opinion_line_chart);
        // isShown is true only when the chart and every ancestor are visible, so a page that still
        // shows its progress or empty state fails here.
        assertTrue("the 北向 page does not show its chart", chart.isShown());
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        // Depth-first search that checks the view itself before its children. It returns the first
        // match in child order, or null when the tree holds none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            // Only added fragments are searched further, because a fragment that is not attached
            // has no usable child manager.
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
