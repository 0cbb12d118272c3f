/*
 * Opens the main screen against a local backend with a single rank reply, taps the quote tab and
 * polls until the rank board shows both served rows. It then counts the logged rank requests, taps
 * the fifth header and polls until one more request is logged and the rows show the ratio. Since
 * the served data is the same, the change seen is which served field the last column displays. The
 * backend is created once for the class.
 */
package quote.abnormal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListFragment;
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListRankFragment;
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
 * The main screen's quote tab opens on its 沪深 page (HSQuoteListFragment), whose rank board (HSStockRankDelegate)
 * lists the stocks of the chosen ranking (QuoteListApi.getHSStockRank, POST svc-gmg-quote api/1/hs/rank): on the
 * 涨幅榜 (allAEi 1101) each row shows code, name, price and the signed change; tapping the 量比 header (allAEi 1000004)
 * asks again and the rows show the ratio as a plain number.
 */
@RunWith(RobolectricTestRunner.class)
public class HSStockRankDelegateTest {
    private static final String RANK = "/svc-gmg-quote/api/1/hs/rank";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The one reply file for POST requests to the rank path; the test expects both rankings to
        // show its two rows.
        File rank = new File(data, "POST" + RANK + ".json");
        rank.getParentFile().mkdirs();
        Files.write(rank.toPath(), ("{\"code\":0,\"data\":{\"Datas\":["
                + "{\"securityName\":\"寒武纪\",\"code\":\"688256\",\"symbol\":\"688256\",\"market\":\"sh\",\"exchange\":\"SHA\","
                + "\"lsPri\":\"612.3\",\"preClPri\":\"556.6\",\"rate\":3.17,\"formatRate\":10.01},"
                + "{\"securityName\":\"平安银行\",\"code\":\"000001\",\"symbol\":\"000001\",\"market\":\"sz\",\"exchange\":\"SZA\","
                + "\"lsPri\":\"10.5\",\"preClPri\":\"10.0\",\"rate\":1.84,\"formatRate\":5.0}]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theRankBoardListsTheServedRankingAndTheRatioHeaderSwitchesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        List<String> rows = new ArrayList<>();
        HSQuoteListFragment page = null;
        // Stops once 平安银行, the second row's name, is shown, or after 100 rounds of 100 ms looper
        // time and 10 ms sleep.
        for (int i = 0; i < 100 && !rows.contains("平安银行"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            page = find(main.getSupportFragmentManager(), HSQuoteListFragment.class);
            rows = rows(page);
        }
        assertNotNull("the 沪深 page did not open", page);
        // lsPri is shown with two decimals and formatRate as a signed percentage: 612.3 becomes
        // 612.30, 10.01 becomes +10.01% and 5.0 becomes +5.00%.
        assertEquals("[688256, 寒武纪, 612.30, +10.01%, 000001, 平安银行, 10.50, +5.00%]", rows.toString());
        // Counted before the tap so the later check proves the header click sent exactly one new
        // request.
        int asked = rankRequests();

        page.getView().findViewById(R.id.tv_rank_header_5).performClick();
        // Both conditions are needed: the code, name and price columns already match, and only the
        // 1.84 ratio together with the higher count shows that the new answer is on screen.
        for (int i = 0; i < 100 && (rankRequests() == asked || !rows.contains("1.84")); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            rows = rows(page);
        }
        assertEquals("the 量比 header asks again", asked + 1, rankRequests());
        // After the switch the last column is the served rate as a plain number with no sign or
        // percent: 3.17 and 1.84.
        assertEquals("[688256, 寒武纪, 612.30, 3.17, 000001, 平安银行, 10.50, 1.84]", rows.toString());
    }

    /**
     * Counts logged entries exactly equal to POST and the rank path; an entry with anything
     * appended would not count.
     */
    private static int rankRequests() {
        int n = 0;
        for (String request : backend.requests()) {
            if (request.equals("POST " + RANK)) n++;
        }
        return n;
    }

    /** The texts of the rank board's rows (HSQuoteListRankFragment in the page's fl_bottom_container). */
    private static List<String> rows(HSQuoteListFragment page) {
        List<String> shown = new ArrayList<>();
        // Returns an empty list until the page is added, so polling can start before the page
        // exists.
        if (page == null || !page.isAdded()) return shown;
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HSQuoteListRankFragment && fragment.getView() != null) {
                texts(fragment.getView().findViewById(R.id.recycler_view), shown);
            }
        }
        return shown;
    }

    /**
     * Depth-first, in child order, the texts of every shown TextView.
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
     * Depth-first search through fragment managers, descending only into added fragments; returns
     * the first match or null.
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
