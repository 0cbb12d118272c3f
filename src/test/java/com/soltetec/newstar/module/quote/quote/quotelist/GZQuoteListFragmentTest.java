/*
 * Runs the real main activity under Robolectric against a LocalBackend that answers from JSON
 * files written into a temporary folder, then walks the fragment and view trees to reach the 股指
 * page. startBackend writes both board responses and publishes the backend's URL in the
 * silver.server system property before any activity is built, and stopBackend undoes both. Loading
 * is asynchronous, so the test advances the main looper in short, bounded rounds. It reads the
 * request log through requests() and the shown rows through rows() and texts(). find, findText and
 * clickable are depth-first searches that return the first match or null.
 */
package com.soltetec.newstar.module.quote.quote.quotelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType;
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory;
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel;
import com.soltetec.newstar.module.quote.quote.quotelist.stockrank.QuoteListRankFragment;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's quote tab, page 股指 (GZQuoteListFragment): its 恒指 board (RankListDelegate, HZ) lists the
 * Hang Seng constituents the server ranks (QuoteListApi.getGZStock, GET api/1/gz/stocks?type=hezhi&sort=1) and its ETF
 * board (RankTabDelegate, ETF) the ETFs (type=etf), at most five rows each; after a pull each board shows its own list,
 * and the 恒指 header's "more" opens the full 恒指 list (ZenriMexActivity, GZ_HZ).
 */
@RunWith(RobolectricTestRunner.class)
public class GZQuoteListFragmentTest {
    /**
     * Both data files are named after this path, and requests() matches against it, with each
     * board's query appended separately.
     */
    private static final String GZ_PATH = "/svc-gmg-quote/api/1/gz/stocks";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The folder lives for the whole class and the ClassRule removes it afterwards.
        File data = folder.newFolder("data");
        // The method is glued straight onto the path, so its slashes become nested directories
        // under data, with a last segment of stocks?type=hezhi&sort=1.json.
        File hz = new File(data, "GET" + GZ_PATH + "?type=hezhi&sort=1.json");
        // This creates those nested directories; the etf file below has the same parent, so it
        // needs no mkdirs of its own.
        hz.getParentFile().mkdirs();
        // The two constituents are sent in this order, with the change in formatProfit; the board
        // later shows 3.21 as +3.21%.
        Files.write(hz.toPath(), ("{\"code\":1,\"data\":{\"list\":[" + stock("腾讯控股", "00700", 512.5, 3.21) + ","
                + stock("美团-W", "03690", 98.35, 2.05) + "]}}").getBytes(StandardCharsets.UTF_8));
        File etf = new File(data, "GET" + GZ_PATH + "?type=etf&sort=1.json");
        Files.write(etf.toPath(), ("{\"code\":1,\"data\":{\"list\":[" + stock("盈富基金", "02800", 19.8, 1.12) + "]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The port is passed as 0 and the address is only read back through url(), so nothing
        // depends on a fixed port.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    /**
     * Doubles are concatenated with Java's default formatting, so 512.5 is sent as 512.5 and the
     * three-decimal display comes from the app.
     */
    private static String stock(String name, String code, double price, double percent) {
        return "{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"market\":\"hk\",\"exchange\":\"HKEX\",\"lastPrice\":"
                + price + ",\"formatProfit\":" + percent + "}";
    }

    @AfterClass
    public static void stopBackend() {
        // The property is JVM-wide, so it is cleared to keep later classes from seeing the address
        // of a stopped backend.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void eachIndexBoardListsItsOwnStocksAndTheHangSengMoreOpensTheFullList() throws Exception {
        // setup() takes the activity through create, start and resume; 500 ms of looper time then
        // lets posted work run before the quote tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        ViewPager pages = null;
        // Up to 50 rounds of 100 ms each; a missing fragment or view yields null and another
        // round.
        for (int i = 0; i < 50 && pages == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            QuoteListFragment quote = find(main.getSupportFragmentManager(), QuoteListFragment.class);
            pages = quote == null || quote.getView() == null ? null : quote.getView().findViewById(R.id.view_pager);
        }
        assertNotNull("no quote pages", pages);
        // The tab is found by its label inside tab_layout, not by position.
        TextView index = findText(main.findViewById(R.id.tab_layout), "股指");
        assertNotNull("no 股指 tab", index);
        // The loop climbs from the label to the first ancestor with a click listener, because the
        // text view itself need not be the clickable part; it stops at the root if no ancestor has
        // one.
        View tab = index;
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();

        GZQuoteListFragment page = null;
        // The loop also waits for one hezhi request, so the first load has been issued before the
        // pull below and the pull's request becomes the second.
        for (int i = 0; i < 50 && (page == null || page.getView() == null || requests("hezhi") < 1); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            page = find(main.getSupportFragmentManager(), GZQuoteListFragment.class);
        }
        assertNotNull("the 股指 page did not open", page);
        // The tab click must have moved the pager to index 5.
        assertEquals(5, pages.getCurrentItem());
        // Another second of looper time lets the first load finish before the pull starts.
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ((SmartRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        // Both lists start empty, so the loop below runs at least once after autoRefresh.
        List<String> hangSeng = new ArrayList<>();
        List<String> etfs = new ArrayList<>();
        // The loop ends when both boards show rows and the second hezhi request is logged, or
        // after 100 rounds. Thread.sleep gives work outside the main looper real time, which
        // idling the looper alone does not.
        for (int i = 0; i < 100 && (hangSeng.isEmpty() || etfs.isEmpty() || requests("hezhi") < 2); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            hangSeng = rows(page.getChildFragmentManager(), RankCategory.HZ);
            etfs = rows(page.getChildFragmentManager(), RankCategory.ETF);
        }
        // One request comes from opening the page and one from the pull, for each type.
        assertEquals("the pull asks again", 2, requests("hezhi"));
        assertEquals(2, requests("etf"));
        // Each row adds name, code, price and signed change, in row order: 512.5 appears as
        // 512.500 and 3.21 as +3.21%.
        assertEquals("[腾讯控股, 00700, 512.500, +3.21%, 美团-W, 03690, 98.350, +2.05%]", hangSeng.toString());
        // The ETF board holds only the ETF and none of the 恒指 stocks, which shows each board reads
        // its own type.
        assertEquals("[盈富基金, 02800, 19.800, +1.12%]", etfs.toString());

        // Scoping the lookup to ll_rank_gz_container takes that container's header, not the first
        // tv_rank_header in the page.
        View header = page.getView().findViewById(R.id.ll_rank_gz_container).findViewById(R.id.tv_rank_header);
        // If no clickable view is found, clickable returns null and this call throws, failing the
        // test.
        clickable(header).performClick();
        // Robolectric records started intents instead of launching them; this returns the earliest
        // one not yet consumed.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the 恒指 more opened nothing", next);
        assertEquals(ZenriMexActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<QuoteListSlideModel> models = next.getParcelableArrayListExtra("quote_list_slide_model");
        assertEquals(1, models.size());
        assertEquals("恒指", models.get(0).getTitle());
        assertEquals(PlateComponentType.GZ_HZ, models.get(0).getRankPage());
    }

    /**
     * Only exact request lines count, so a request with another sort or an extra parameter is not
     * included.
     */
    private static int requests(String type) {
        int count = 0;
        for (String request : backend.requests()) {
            if (request.equals("GET " + GZ_PATH + "?type=" + type + "&sort=1")) count++;
        }
        return count;
    }

    /**
     * Pre-order search that returns the view itself if it has a click listener, otherwise the
     * first such descendant, otherwise null.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the rows shown by the board's current page (QuoteListRankFragment with that rank page). */
    private static List<String> rows(FragmentManager manager, RankCategory board) {
        // Fragments without a view or arguments are skipped; if several fragments carry this
        // board, their texts are appended in manager order.
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof QuoteListRankFragment && fragment.getView() != null && fragment.getArguments() != null
                    && board == fragment.getArguments().getSerializable("quote_list_rank_page")) {
                texts(fragment.getView().findViewById(R.id.recycler_view), shown);
            }
        }
        return shown;
    }

    /**
     * Hidden text views are left out, so labels a row does not show cannot shift the expected
     * sequence; order is pre-order.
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

    private static TextView findText(View view, String text) {
        // contentEquals compares with any CharSequence, styled text included, without converting
        // it first.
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

    /**
     * Each fragment is tested before its children, and only added fragments are searched, so the
     * first instance in that order wins and nested pages are reachable.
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
