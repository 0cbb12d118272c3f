/*
 * Turns the show_quote_kc_index switch on through the online-config store, starts the main screen,
 * and opens the quote tab and then its 科创板 tab. It waits for a SectorChartFragment with a view
 * anywhere in the fragment tree. It then checks that the chart sits in the page's chart container
 * and opens on the intraday chart with no k-line request yet. Tapping the day button must show the
 * k-line chart and send a day-period request for the sector instrument. The @Before step creates
 * the app's content provider so that the chart's database cache check can run.
 */
package com.soltetec.newstar.module.setctor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.nortevio.library.onlineconfig.OnlineConfigManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.KCQuoteListFragment;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The quote tab's 科创板 page (KCQuoteListFragment) with the online switch show_quote_kc_index on (saved as a fetched
 * config is saved, OnlineConfigManager's store): the page adds SectorChartFragment for the STAR index sector
 * (AHZSECTOR RH_GN575) to ll_star_market_chart_container, which opens on the intraday chart; its 日K button switches
 * to the k-line chart and loads the day k-lines over http (KlineApi.getKlineV2, GET /v2/http ...&period=Day) once the
 * k-line cache check has found none in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class SectorChartFragmentTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // No reply files are written; the test reads only the backend's request log.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @Before
    public void openTheDatabase() {
        // Android creates the manifest's providers when the process starts; Robolectric only when one is asked for.
        // The app's ActiveAndroid provider opens the database the chart's cache check reads before loading.
        ContentProviderClient database = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.nortevio.silver");
        assertNotNull("no provider for the app's database", database);
        database.close();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static <T> T await(Supplier<T> probe) {
        // Up to 150 rounds of 100 ms looper time, then the probe, then 10 ms of real sleep; it
        // returns the first non-null value, or null after the last round.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = probe.get();
            if (value != null) return value;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    @Test
    public void theStarPageShowsTheSectorChartAndItsDayButtonSwitchesToKlines() {
        HashMap<String, String> config = new HashMap<>();
        config.put("show_quote_kc_index", "1");
        // Saved before MainActivity is built so that the quote page sees the switch on when it
        // decides whether to add the chart.
        OnlineConfigManager.getInstance().store.saveAll(RuntimeEnvironment.getApplication(), config);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();
        View tab = await(() -> findText(main.findViewById(R.id.tab_layout), "科创板"));
        assertNotNull("no 科创板 tab", tab);
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();

        SectorChartFragment chart = await(() -> {
            SectorChartFragment found = find(main.getSupportFragmentManager(), SectorChartFragment.class);
            // A view is required too, since the fragment can be found before its view exists.
            return found != null && found.getView() != null ? found : null;
        });
        assertNotNull("the 科创板 page added no sector chart", chart);
        KCQuoteListFragment page = find(main.getSupportFragmentManager(), KCQuoteListFragment.class);
        ViewGroup container = page.getView().findViewById(R.id.ll_star_market_chart_container);
        assertTrue("the chart is not in the page's chart container", isInside(chart.getView(), container));

        View root = chart.getView();
        assertTrue(((RadioButton) root.findViewById(R.id.btn_avg)).isChecked());
        View avg = await(() -> root.findViewById(R.id.avg_chart));
        assertNotNull("the intraday chart was not shown", avg);
        assertEquals(View.VISIBLE, avg.getVisibility());
        // The k-line chart is not in the tree until the day button asks for it.
        assertNull(root.findViewById(R.id.kline_chart));

        // The intraday chart alone must not start any k-line load.
        assertTrue("a k-line load before 日K", backend.requests().stream().noneMatch(r -> r.contains("/v2/http?")));

        root.findViewById(R.id.btn_day_kline).performClick();
        View kline = await(() -> root.findViewById(R.id.kline_chart));
        assertNotNull("日K showed no k-line chart", kline);
        assertEquals(View.VISIBLE, kline.getVisibility());
        assertEquals(View.GONE, avg.getVisibility());
        // A load counts only with the GET /v2/http? prefix and the sector's market, instrument and
        // Day period together, so another k-line request does not match.
        String load = await(() -> backend.requests().stream()
                .filter(r -> r.startsWith("GET /v2/http?")
                        && r.contains("market=AHZSECTOR&inst=RH_GN575&period=Day")).findFirst().orElse(null));
        assertNotNull("no day k-line load: " + backend.requests(), load);
    }

    private static boolean isInside(View view, ViewGroup group) {
        // Walks up the parents until it meets the group or a parent that is not a View, such as
        // the root's view parent.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) return true;
        }
        return false;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first through the child managers of added fragments only, returning the first
            // instance of the type.
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
