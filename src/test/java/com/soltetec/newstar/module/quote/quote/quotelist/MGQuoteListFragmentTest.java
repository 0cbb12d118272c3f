/*
 * Opens the 美股 page of the quote tab in a Robolectric-run main activity backed by a LocalBackend
 * that answers one rank file from a temporary folder. startBackend writes a response with two
 * boards, each holding four rankings, and publishes the backend's URL in silver.server. The test
 * counts rank requests through rankRequests(): two come from opening the page and two more from a
 * pull-to-refresh. It then reads each board's rows through rows() and texts(). Finally it clicks
 * the 中概股 header and inspects the recorded intent. find, findText and clickable return the first
 * depth-first match or null.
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
 * The main screen's quote tab, page 美股 (MGQuoteListFragment): its two rank boards, 中概股 (RankListDelegate, CHINA) and
 * 科技股 (RankTabDelegate, TECH), read the US rankings (QuoteListApi.getMGStockRank, GET api/1/us/rank; the response
 * holds one entry per board, CHINA at 0 and TECH at 1, each with one ranking per tab of the board, 涨幅榜 first). After
 * a pull each board lists its own 涨幅榜 (profit as a fraction, shown in percent), and the 中概股 header's "more" opens
 * the full 中概股榜 list (ZenriMexActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MGQuoteListFragmentTest {
    /**
     * The rank file and rankRequests() both use this path, which has no query string.
     */
    private static final String RANK_PATH = "/svc-gmg-quote/api/1/us/rank";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The method is glued onto the path, so the slashes become nested directories that mkdirs
        // creates on the next line.
        File rank = new File(data, "GET" + RANK_PATH + ".json");
        rank.getParentFile().mkdirs();
        // The first ranking lists BABA and PDD, and the second lists only NIO; the third and
        // fourth are empty.
        String china = "[{\"data\":[" + stock("BABA", "阿里巴巴", 85.12, 0.0321) + "," + stock("PDD", "拼多多", 120.5, 0.0205) + "]},"
                + "{\"data\":[" + stock("NIO", "蔚来", 5.01, -0.061) + "]},{\"data\":[]},{\"data\":[]}]";
        // TECH gets NVDA in the first ranking and INTC in the second, so a board that showed the
        // wrong ranking would list INTC.
        String tech = "[{\"data\":[" + stock("NVDA", "英伟达", 131.26, 0.0412) + "]},"
                + "{\"data\":[" + stock("INTC", "英特尔", 20.1, -0.033) + "]},{\"data\":[]},{\"data\":[]}]";
        // The order china then tech makes CHINA entry 0 and TECH entry 1.
        Files.write(rank.toPath(), ("{\"code\":1,\"data\":{\"list\":[" + china + "," + tech + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    /**
     * Symbol is written before name, but the rows show name first, so the expected strings reverse
     * them.
     */
    private static String stock(String symbol, String name, double price, double profit) {
        return "{\"symbol\":\"" + symbol + "\",\"name\":\"" + name + "\",\"market\":\"us\",\"exchange\":\"NASDAQ\",\"lastPrice\":"
                + price + ",\"profit\":" + profit + ",\"TotalVolumn\":\"1000\",\"TotalShare\":\"2000\"}";
    }

    @AfterClass
    public static void stopBackend() {
        // The property is JVM-wide, so it is cleared to keep later classes from seeing the address
        // of a stopped backend.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void eachUsRankBoardListsItsOwnRankingAndItsMoreOpensTheFullList() throws Exception {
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
        TextView us = findText(main.findViewById(R.id.tab_layout), "美股");
        assertNotNull("no 美股 tab", us);
        // The loop climbs from the label to the first ancestor with a click listener; it stops at
        // the root if no ancestor has one.
        View tab = us;
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();

        MGQuoteListFragment page = null;
        // The wait lasts until both boards have issued their first request, so the pull's requests
        // are counted from 2.
        for (int i = 0; i < 50 && (page == null || page.getView() == null || rankRequests() < 2); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            page = find(main.getSupportFragmentManager(), MGQuoteListFragment.class);
        }
        assertNotNull("the 美股 page did not open", page);
        // The tab click must have moved the pager to index 4.
        assertEquals(4, pages.getCurrentItem());
        assertEquals("each board asks for the rankings", 2, rankRequests());
        // A further second of looper time lets the first loads finish before the pull.
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ((SmartRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        // Both lists start empty, so the loop below runs at least once after autoRefresh.
        List<String> china = new ArrayList<>();
        List<String> tech = new ArrayList<>();
        // The loop ends when both boards show rows and two more requests (four in all) are logged,
        // or after 100 rounds.
        for (int i = 0; i < 100 && (china.isEmpty() || tech.isEmpty() || rankRequests() < 4); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            china = rows(page.getChildFragmentManager(), RankCategory.CHINA);
            tech = rows(page.getChildFragmentManager(), RankCategory.TECH);
        }
        assertEquals("the pull asks again", 4, rankRequests());
        // 85.12 appears as 85.120 and profit 0.0321 as +3.21%; NIO, from the second ranking, must
        // be absent.
        assertEquals("[阿里巴巴, BABA, 85.120, +3.21%, 拼多多, PDD, 120.500, +2.05%]", china.toString());
        // Only NVDA appears; INTC sits in TECH's second ranking.
        assertEquals("[英伟达, NVDA, 131.260, +4.12%]", tech.toString());

        // Scoping the lookup to ll_rank_quote_china_container takes that board's header, not the
        // first tv_rank_header in the page.
        View header = page.getView().findViewById(R.id.ll_rank_quote_china_container).findViewById(R.id.tv_rank_header);
        // If no clickable view is found, clickable returns null and this call throws, failing the
        // test.
        clickable(header).performClick();
        // Robolectric records started intents instead of launching them; this returns the earliest
        // one not yet consumed.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the 中概股 more opened nothing", next);
        assertEquals(ZenriMexActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<QuoteListSlideModel> models = next.getParcelableArrayListExtra("quote_list_slide_model");
        assertEquals(1, models.size());
        assertEquals("中概股榜", models.get(0).getTitle());
        // The slide model names the 中概股 page as MG_ZGG, while the board itself uses
        // RankCategory.CHINA.
        assertEquals(PlateComponentType.MG_ZGG, models.get(0).getRankPage());
    }

    private static View clickable(View view) {
        // Pre-order search that returns the view itself if it has a click listener, otherwise the
        // first such descendant, otherwise null.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int rankRequests() {
        int count = 0;
        for (String request : backend.requests()) {
            // Only exact request lines count, so a request carrying a query string would not be
            // included.
            if (request.equals("GET " + RANK_PATH)) count++;
        }
        return count;
    }

    /** The texts of the rows shown by the board's current page (QuoteListRankFragment with that rank page). */
    private static List<String> rows(FragmentManager manager, RankCategory board) {
        // Fragments without a view or arguments are skipped; if several carry this board, their
        // texts are appended in manager order.
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof QuoteListRankFragment && fragment.getView() != null && fragment.getArguments() != null
                    && board == fragment.getArguments().getSerializable("quote_list_rank_page")) {
                texts(fragment.getView().findViewById(R.id.recycler_view), shown);
            }
        }
        return shown;
    }

    private static void texts(View view, List<String> out) {
        // Hidden text views are left out, so labels a row does not show cannot shift the expected
        // sequence.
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
        // The first text view whose text equals the label in pre-order wins; contentEquals also
        // accepts styled text.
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
     * Each fragment is tested before its children, and only added fragments are searched, so
     * nested pages are reachable.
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
