/*
 * Opens the main screen against a local backend serving two alarms, taps the quote tab, and polls
 * the fragment tree until the 沪深 page's alarm block shows the last expected stock name. The
 * backend and its data are created once for the class, with its address set in a system property
 * that is cleared afterwards. Each round rebuilds the list of visible texts from the block's
 * rv_list, so the final assertion compares only what is on screen at that moment with the first
 * alarm's time, name and stocks.
 */
package quote.abnormal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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
 * The main screen's quote tab opens on its 沪深 page, whose index alarm block (AbnormalAlarmDelegate in
 * ll_index_abnormal_container) lists the latest of today's fast-move alarms (QuoteBkNewApi.getQuoteAlarms, GET
 * sector api/1/anomaly/signal/list/current, grouped by QuoteAlarmRepository): its time, its name and the stocks of
 * each group with their signed change.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalAlarmDelegateTest {
    private static final String ALARMS = "/sector/api/1/anomaly/signal/list/current";
    /**
     * Fixed epoch-millisecond alarm time; the second alarm is 600000 ms, ten minutes, earlier.
     */
    private static final long LATEST = 1797390000000L;

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File file = new File(data, "GET" + ALARMS + ".json");
        file.getParentFile().mkdirs();
        // Only the first, later alarm is expected on screen, its popularity stock before its
        // market stock; because the list is compared exactly, the second alarm's stock must not
        // appear.
        Files.write(file.toPath(), ("{\"code\":1,\"data\":["
                + "{\"AlarmTime\":" + LATEST + ",\"prodName\":\"芯片股快速拉升\",\"up\":\"1\",\"display\":true,"
                + "\"popularityStocks\":[{\"Market\":\"SH\",\"Symbol\":\"688256\",\"Exchange\":\"SHA\",\"Name\":\"寒武纪\",\"PriceLimit\":0.0512}],"
                + "\"marketStocks\":[{\"Market\":\"SZ\",\"Symbol\":\"002371\",\"Exchange\":\"SZA\",\"Name\":\"北方华创\",\"PriceLimit\":0.0345}]},"
                + "{\"AlarmTime\":" + (LATEST - 600000) + ",\"prodName\":\"白酒股走低\",\"up\":\"0\",\"display\":true,"
                + "\"marketStocks\":[{\"Market\":\"SH\",\"Symbol\":\"600519\",\"Exchange\":\"SHA\",\"Name\":\"贵州茅台\",\"PriceLimit\":-0.021}]}"
                + "]}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theAlarmBlockShowsTheLatestServedAlarmWithItsStocks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the main screen's startup work half a second of looper time before the tab is
        // tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        List<String> shown = new ArrayList<>();
        HSQuoteListFragment page = null;
        // Stops at 北方华创, the last text expected, or after 100 rounds of 100 ms looper time and 10
        // ms sleep.
        for (int i = 0; i < 100 && !shown.contains("北方华创"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            page = find(main.getSupportFragmentManager(), HSQuoteListFragment.class);
            // Reset each round so a stale reading never mixes with the current one.
            shown = new ArrayList<>();
            View block = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.ll_index_abnormal_container);
            if (block != null) texts(block.findViewById(R.id.rv_list), shown);
        }
        assertNotNull("the 沪深 page did not open", page);
        // The alarm list must be requested with a tradingDay query parameter.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET " + ALARMS + "?tradingDay=")));
        // Formatted in the JVM's default time zone, so the expectation is not fixed to one zone.
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(LATEST));
        // PriceLimit is shown as a signed percentage: 0.0512 becomes +5.12% and 0.0345 becomes
        // +3.45%.
        assertEquals("[" + time + ", 芯片股快速拉升, 寒武纪, +5.12%, 北方华创, +3.45%]", shown.toString());
    }

    /**
     * Collects, depth-first in child order, the text of every TextView that is shown, meaning it
     * and all its ancestors are visible.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Searches a fragment manager and, for added fragments, their child managers depth-first;
     * returns the first fragment of the given type, or null.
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
