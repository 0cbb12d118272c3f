/*
 * Both tests build the main activity, open the quote tab and click the 港股 tab, found by its text,
 * through the nearest ancestor with a click listener. One backend shared by the class answers
 * every GET on the rank path with the same two lists. rankRequests counts those calls from the
 * backend's log, which keeps growing across both tests. The first test waits for the page and two
 * rank requests, starts a refresh, then waits for four requests and rows on both boards, and
 * compares the shown texts. The second test finds the main board's first rank page by its
 * arguments and reads its column caption. find, findText and texts walk fragment managers and view
 * trees recursively.
 */
package com.soltetec.newstar.module.quote.quote.quotelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory;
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
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's quote tab, page 港股 (GGQuoteListFragment): its two rank boards, 主板 (RankListDelegate, MAIN) and
 * 创业板 (RankTabDelegate, GEM), read the Hong Kong rankings (QuoteListApi.getGGStockRank, GET api/1/hk/rank; the
 * response holds one ranking per board, MAIN at 0 and GEM at 1). Pulling the page down (its SmartRefreshLayout) asks
 * for the rankings again and each board lists its own ranking's stocks. (The boards' first answer comes from the
 * page's first show; with the stand-in answering at once it can come before the boards' pages exist, and a board
 * drops an answer it has no page for, so the test reads the boards after the pull.)
 */
@RunWith(RobolectricTestRunner.class)
// the server is shared and the first case counts its rank requests from zero, so the cases run by name
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GGQuoteListFragmentTest {
    /**
     * Logged as "GET " + RANK_PATH, which is what rankRequests matches.
     */
    private static final String RANK_PATH = "/svc-gmg-quote/api/1/hk/rank";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File rank = new File(data, "GET" + RANK_PATH + ".json");
        rank.getParentFile().mkdirs();
        // list[0] holds the two main-board rows and list[1] the single GEM row. Shown prices gain
        // three decimals and changes gain a sign and two decimals, as the first test expects:
        // "512.5" becomes 512.500, "3.21" becomes +3.21% and "12.5" becomes +12.50%.
        Files.write(rank.toPath(), ("{\"code\":1,\"data\":{\"list\":["
                + "[{\"name\":\"腾讯控股\",\"symbol\":\"00700\",\"market\":\"hk\",\"exchange\":\"HKEX\",\"price\":\"512.5\",\"formatChange\":\"3.21\"},"
                + "{\"name\":\"美团-W\",\"symbol\":\"03690\",\"market\":\"hk\",\"exchange\":\"HKEX\",\"price\":\"98.35\",\"formatChange\":\"2.05\"}],"
                + "[{\"name\":\"中国有赞\",\"symbol\":\"08083\",\"market\":\"hk\",\"exchange\":\"HKEX\",\"price\":\"0.16\",\"formatChange\":\"12.5\"}]"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set once for the class, to match the single shared backend.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void eachRankBoardOfTheHongKongPageListsItsOwnRanking() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        ViewPager pages = null;
        // Up to 50 rounds waiting for the quote fragment's view and its pager.
        for (int i = 0; i < 50 && pages == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            QuoteListFragment quote = find(main.getSupportFragmentManager(), QuoteListFragment.class);
            pages = quote == null || quote.getView() == null ? null : quote.getView().findViewById(R.id.view_pager);
        }
        assertNotNull("no quote pages", pages);
        // The label may not carry the click listener itself, so the next loop climbs parents until
        // one has a listener or there is no View parent left.
        TextView hongKong = findText(main.findViewById(R.id.tab_layout), "港股");
        assertNotNull("no 港股 tab", hongKong);
        View tab = hongKong;
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();

        GGQuoteListFragment hk = null;
        // Waits for the page, its view and two rank requests, one from each board.
        for (int i = 0; i < 50 && (hk == null || hk.getView() == null || rankRequests() < 2); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            hk = find(main.getSupportFragmentManager(), GGQuoteListFragment.class);
        }
        assertNotNull("the 港股 page did not open", hk);
        // The 港股 page is item 3 of the quote pager.
        assertEquals(3, pages.getCurrentItem());
        assertEquals("each board asks for the rankings", 2, rankRequests());
        // One more second of idle before the refresh, so pending work from the first show runs
        // first.
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ((SmartRefreshLayout) hk.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        List<String> mainBoard = new ArrayList<>();
        List<String> gemBoard = new ArrayList<>();
        // Ends once both boards show rows and four requests have been logged, two from the first
        // show and two from the pull. The page is looked up again each round and skipped while not
        // added, because its child fragment manager is read next.
        for (int i = 0; i < 100 && (mainBoard.isEmpty() || gemBoard.isEmpty() || rankRequests() < 4); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            GGQuoteListFragment page = find(main.getSupportFragmentManager(), GGQuoteListFragment.class);
            if (page == null || !page.isAdded()) continue;
            mainBoard = rows(page.getChildFragmentManager(), RankCategory.MAIN);
            gemBoard = rows(page.getChildFragmentManager(), RankCategory.GEM);
        }
        // Exactly four: any other count means the pull did not bring exactly one more request per
        // board.
        assertEquals("the pull asks again", 4, rankRequests());
        // Each row adds name, symbol, price and change in view order.
        assertEquals("[腾讯控股, 00700, 512.500, +3.21%, 美团-W, 03690, 98.350, +2.05%]", mainBoard.toString());
        assertEquals("[中国有赞, 08083, 0.160, +12.50%]", gemBoard.toString());
    }

    @Test
    public void theMainBoardsPageCaptionsItsColumnWithTheSubTitleNotTheBoardName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();
        TextView hongKong = null;
        for (int i = 0; i < 50 && hongKong == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            hongKong = findText(main.findViewById(R.id.tab_layout), "港股");
        }
        assertNotNull("no 港股 tab", hongKong);
        View tab = hongKong;
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();

        TextView caption = null;
        // Looks for the rank fragment whose arguments mark it as the MAIN board's page at
        // cur_index 0; its tv_percent_tip holds the column caption.
        for (int i = 0; i < 50 && caption == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            GGQuoteListFragment hk = find(main.getSupportFragmentManager(), GGQuoteListFragment.class);
            if (hk == null || !hk.isAdded()) continue;
            for (Fragment fragment : hk.getChildFragmentManager().getFragments()) {
                if (fragment instanceof QuoteListRankFragment && fragment.getView() != null
                        && RankCategory.MAIN == fragment.getArguments().getSerializable("quote_list_rank_page")
                        && fragment.getArguments().getInt("cur_index") == 0) {
                    caption = fragment.getView().findViewById(R.id.tv_percent_tip);
                }
            }
        }
        assertNotNull("the 主板 board shows no first page", caption);
        // the board's first (and only) tab is 涨幅榜; its page's column caption is that tab's subTitle
        assertEquals("涨跌幅", caption.getText().toString());
    }

    /**
     * Counts exact matches only, so other requests in the log are ignored; the count includes
     * requests from earlier tests in the class.
     */
    private static int rankRequests() {
        int count = 0;
        for (String request : backend.requests()) {
            if (request.equals("GET " + RANK_PATH)) count++;
        }
        return count;
    }

    /** The texts of the rows shown by the board's current page (QuoteListRankFragment with that rank page). */
    private static List<String> rows(FragmentManager manager, RankCategory board) {
        // Appends in fragment-manager order; fragments without a view or without arguments are
        // skipped, and a board with no matching page gives an empty list.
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
     * Parent before children; only TextViews with isShown true are added, so hidden rows and views
     * outside a shown window are left out.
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
        // contentEquals compares the characters of any CharSequence, so styled tab text still
        // matches; the first match depth-first is returned, or null.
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
     * Same depth-first search as in the radar test: the first fragment of the type is returned,
     * and only added fragments' child managers are entered.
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
