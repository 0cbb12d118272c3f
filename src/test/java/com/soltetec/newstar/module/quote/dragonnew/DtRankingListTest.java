/*
 * Exercises the dragon-tiger ranking screen and its tabs against one local backend, which serves
 * canned replies from the /k/dt test resources. Each test opens the screen through openRanking and
 * polls with waitFor until the wanted fragment has a view and rows. It then checks the requests
 * recorded since the test began, the figures shown, and what a tap opens. The backend and its
 * address are set once for the class. setUp isolates each test by remembering how many requests
 * came before it and clearing the cached trading days, and requests() returns only what followed.
 */
package com.soltetec.newstar.module.quote.dragonnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.quote.dragon.StockRankFragment;
import com.soltetec.newstar.module.quote.dragon.detail.DtICActivity;
import com.soltetec.newstar.module.quote.dragon.home.rank.IndustryConceptRankingFragment;
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.HotMoneyDetailActivity;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.HotMoneyTrendFragment;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.InstitutionFragment;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.OrganizationNewFragment;
import app.util.MmkvUtils;
import calendar.CalendarUtils;
import com.ralrazo.calendarview.CalendarDialog;
import android.view.ViewGroup;
import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The dragon-tiger ranking as the A-share quotes list's dragon-tiger title opens it (DtRankingNewActivity.start with
 * page 0): its list page (DtListFragment) starts on the 个股 tab, whose stock table (StockRankFragment) asks for the
 * day's list sorted by net buy and shows the served stocks with their figures; the tab shows the list's stock count,
 * and a tapped row opens that stock's dragon-tiger history. Its 板块 tab (IndustryConceptRankingFragment, concepts) lists
 * the served sectors with their figures, and a tapped sector opens its dragon-tiger detail. Above the tabs, the fund
 * summary (DtRankingFundNewFragment) shows the day's count and net/buy/sell sums and the trading day, and its date opens
 * the trading-day calendar. The 游资介绍 tab (HotMoneyIntroduceFragment) lists the served traders and opens one. The
 * 游资动向 tab's 机构 page (InstitutionFragment) shows the institutions' summary and the grid of the stocks they traded;
 * its first page, 游资大佬 (OrganizationNewFragment), lists the served traders as cards (single stock or stock grid) and
 * opens a trader's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DtRankingListTest {
    /**
     * The stock-flow list endpoint. The 个股 table's request and the fund summary's request both use
     * it and differ only in their query.
     */
    private static final String FLOW_LIST = "GET /capital/api/1/dragons/tiger/stock/flow/list";

    // One backend for the class: the app keeps some API clients (this screen's among them) across tests, bound to the
    // address they were first made with.
    private static LocalBackend backend;
    /**
     * How many requests the shared backend had recorded when this test started; requests() skips
     * that many.
     */
    private int seen;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The canned replies are read from a folder on the test classpath instead of being written
        // per test, so every test in the class sees the same data.
        File data = new File(DtRankingListTest.class.getResource("/k/dt").toURI());
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Before
    public void setUp() {
        seen = backend.requests().size();
        // today's cached trading days outlive a test; each test starts without them
        MmkvUtils.clearStore("trading_list_with_limit");
    }

    /** The requests this test made. */
    private List<String> requests() {
        // subList gives the part of the recorded list from index seen onward. For example, with 12
        // requests before the test and 15 now, the test sees the last 3.
        List<String> all = backend.requests();
        return all.subList(seen, all.size());
    }

    private static DtRankingNewActivity openRanking() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The started intent is captured from the host instead of being launched. It is then used
        // to build the real screen, so the screen gets exactly the extras start wrote.
        DtRankingNewActivity.start(host, 0, 0, "price_page", "other", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DtRankingNewActivity.class, intent).setup().visible().get();
    }

    /**
     * Unlike a plain type match, a fragment is returned only once its view exists, so callers can
     * use getView() on the result directly. Added fragments are searched through their child
     * managers, depth first, and the result is null when nothing qualifies.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Runs up to 300 passes, each 100 ms of simulated main-looper time plus 20 ms of real
        // sleep for the backend's replies, for at most 30 simulated seconds. It returns quietly if
        // the condition never holds, which is why each test asserts after waiting.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Throws if the id is missing under root or names a view that is not a TextView, which fails
     * the test at the calling line.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theStockTabListsTheDaysStocksAndOpensOne() {
        DtRankingNewActivity activity = openRanking();
        // Waits until three rows are laid out, the number of stocks the canned list serves.
        waitFor(() -> {
            StockRankFragment page = find(activity.getSupportFragmentManager(), StockRankFragment.class);
            if (page == null) {
                return false;
            }
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            return list.getChildCount() >= 3;
        });
        // The table asks for page 1 of 30 rows sorted by net buy descending. Only this prefix is
        // compared, so later parameters may follow.
        assertTrue(requests().toString(), requests().stream().anyMatch(line ->
                line.startsWith(FLOW_LIST + "?sortType=down&sortField=netSum&pageNum=1&pageSize=30")));
        DtListFragment listPage = find(activity.getSupportFragmentManager(), DtListFragment.class);
        assertNotNull(listPage);
        // The table is looked up in the list page's own child manager, so it must be hosted by
        // DtListFragment and not elsewhere on the screen.
        StockRankFragment page = find(listPage.getChildFragmentManager(), StockRankFragment.class);
        assertNotNull("the 个股 tab's table is shown", page);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        View first = list.getChildAt(0);
        assertEquals("浦发银行", text(first, R.id.tv_name));
        // Percent changes are shown signed with two decimals. Sums are scaled to a unit, so a
        // negative net sum keeps its sign, as in -234.50万.
        assertEquals("+10.02%", text(first, R.id.tvUpDown));
        assertEquals("1.23亿", text(first, R.id.tvNetSum));
        assertEquals("2.00亿", text(first, R.id.tvBuySum));
        assertEquals("日涨幅偏离值达7%", text(first, R.id.tvReason));
        View second = list.getChildAt(1);
        assertEquals("平安银行", text(second, R.id.tv_name));
        assertEquals("-3.50%", text(second, R.id.tvUpDown));
        assertEquals("-234.50万", text(second, R.id.tvNetSum));
        assertEquals("万科A", text(list.getChildAt(2), R.id.tv_name));
        // The header count is 57 while only three rows are served, so the count comes from the
        // list's total, not from the rows shown.
        assertEquals("(共57只)", text(listPage.getView(), R.id.tv_left_count));

        // Tapping the second row opens that stock's dragon-tiger history, with the stock as the
        // individual_dragon parcel. Symbol and market identify it.
        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(IndividualDragonActivity.class.getName(), next.getComponent().getClassName());
        Stock stock = next.getParcelableExtra("individual_dragon");
        assertEquals("000001", stock.symbol);
        assertEquals("sz", stock.market);
    }

    @Test
    public void theSectorTabListsTheDaysConceptsAndOpensOne() {
        DtRankingNewActivity activity = openRanking();
        waitFor(() -> find(activity.getSupportFragmentManager(), DtListFragment.class) != null);
        DtListFragment listPage = find(activity.getSupportFragmentManager(), DtListFragment.class);
        assertNotNull(listPage);
        // Clicking tv_right on the list page switches it to the 板块 table.
        listPage.getView().findViewById(R.id.tv_right).performClick();
        waitFor(() -> {
            IndustryConceptRankingFragment page = find(listPage.getChildFragmentManager(),
                    IndustryConceptRankingFragment.class);
            return page != null && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildCount() >= 2;
        });
        // The sector table asks for page 1 sorted by stock count descending, and the request must
        // end with kindCode=2. The middle of the query is not checked.
        assertTrue(requests().toString(), requests().stream().anyMatch(line ->
                line.startsWith("GET /capital/api/1/dragons/tiger/hy/gn/list?sortType=down&sortField=stockNum&pageNum=1")
                        && line.endsWith("kindCode=2")));
        IndustryConceptRankingFragment page = find(listPage.getChildFragmentManager(), IndustryConceptRankingFragment.class);
        assertNotNull("the 板块 tab's table is shown", page);
        // On this tab the first column's header reads 板块名称.
        assertEquals("板块名称", text(page.getView(), R.id.tvName));
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View first = list.getChildAt(0);
        assertEquals("芯片概念", text(first, R.id.plateName));
        assertEquals("GN001", text(first, R.id.plateCode));
        assertEquals("+4.56%", text(first, R.id.tvUpDown));
        assertEquals("9", text(first, R.id.tvRankingCount));
        assertEquals("5.68亿", text(first, R.id.tvNetSum));
        View second = list.getChildAt(1);
        assertEquals("白酒概念", text(second, R.id.plateName));
        assertEquals("-1.25%", text(second, R.id.tvUpDown));
        assertEquals("-4560.00万", text(second, R.id.tvNetSum));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DtICActivity.class.getName(), next.getComponent().getClassName());
        // The detail opens with key_page_tag 2, the same value as the request's kindCode, plus the
        // tapped sector's name and code.
        assertEquals(2, next.getIntExtra("key_page_tag", 0));
        assertEquals("芯片概念", next.getStringExtra("key_plate_name"));
        assertEquals("GN001", next.getStringExtra("key_plate_code"));
    }

    @Test
    public void theFundSummaryShowsTheDaysSumsAndItsDateOpensTheCalendar() {
        DtRankingNewActivity activity = openRanking();
        waitFor(() -> {
            DtRankingFundNewFragment fund = find(activity.getSupportFragmentManager(), DtRankingFundNewFragment.class);
            // The date text is empty until the summary's reply has been shown, so a non-empty date
            // marks the summary as loaded.
            return fund != null && text(fund.getView(), R.id.tvFundDate).length() > 0;
        });
        // The summary's request must match this whole line: the flow list with only pageNum=1 and
        // pageSize=5.
        assertTrue(requests().toString(), requests().contains(FLOW_LIST + "?pageNum=1&pageSize=5"));
        DtRankingFundNewFragment fund = find(activity.getSupportFragmentManager(), DtRankingFundNewFragment.class);
        assertNotNull(fund);
        View view = fund.getView();
        assertEquals("2024-06-13", text(view, R.id.tvFundDate));
        View summary = view.findViewById(R.id.dtRankingFundView);
        // 57 is the same count the 个股 tab shows as (共57只). The net sum is split into a number and
        // a separate unit view.
        assertEquals("57", text(summary, R.id.number));
        assertEquals("3.46", text(summary, R.id.jme));
        assertEquals("亿", text(summary, R.id.jmeUnit));
        assertEquals("12.34", text(summary, R.id.mre));
        assertEquals("8.89", text(summary, R.id.mce));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvUpdate).getVisibility());

        view.findViewById(R.id.tvFundDate).performClick();
        // Clicking the date asks for up to 750 trading days before (direct=pre) on market sh, and
        // the picker shows up in the activity's manager under the tag CalendarDialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CalendarDialog") != null);
        assertTrue(requests().toString(), requests().stream().anyMatch(line ->
                line.startsWith("GET /market/api/1/market/trading/day?market=sh&direct=pre&limit=750")));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CalendarDialog") instanceof CalendarDialog);
    }

    @Test
    public void aCachedTradingListOpensOneCalendarOnly() {
        // Stores a two-day trading list keyed by today's formatted day, in the store setUp clears,
        // so this test starts with the cache already present.
        MmkvUtils.putString2("trading_list_with_limit", CalendarUtils.formatDay(System.currentTimeMillis()),
                "[\"2024-06-12\",\"2024-06-13\"]");
        DtRankingNewActivity activity = openRanking();
        waitFor(() -> {
            DtRankingFundNewFragment fund = find(activity.getSupportFragmentManager(), DtRankingFundNewFragment.class);
            return fund != null && text(fund.getView(), R.id.tvFundDate).length() > 0;
        });
        find(activity.getSupportFragmentManager(), DtRankingFundNewFragment.class).getView()
                .findViewById(R.id.tvFundDate).performClick();
        // Uses a fixed 50 passes, 5 simulated seconds, instead of waitFor. The check is that no
        // second dialog appears later, and waiting only for the first dialog would stop too soon.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep();
        }
        // Counts every CalendarDialog among the activity's fragments, so one tap with the cache
        // present must leave exactly one.
        long calendars = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CalendarDialog).count();
        assertEquals(1, calendars);
    }

    @Test
    public void theIntroductionTabListsTheTradersAndOpensOne() {
        DtRankingNewActivity activity = openRanking();
        // The tab layout's first child holds the tab views, so its children are the three top
        // tabs; index 2 is 游资介绍.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        waitFor(() -> {
            HotMoneyIntroduceFragment page = find(activity.getSupportFragmentManager(), HotMoneyIntroduceFragment.class);
            return page != null && ((RecyclerView) page.getView().findViewById(R.id.rv_list)).getChildCount() >= 2;
        });
        // The traders' list must be requested as this whole line: page 1 of 20.
        assertTrue(requests().toString(), requests().contains(
                "GET /capital/api/1/dragons/tiger/gang/list?pageNo=1&pageSize=20"));
        HotMoneyIntroduceFragment page = find(activity.getSupportFragmentManager(), HotMoneyIntroduceFragment.class);
        assertNotNull("the 游资介绍 page is shown", page);
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("章盟主", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("12", text(list.getChildAt(0), R.id.tvCount));
        assertEquals("Veteran trader, prefers leading stocks", text(list.getChildAt(0), R.id.tvDesc));
        assertEquals("赵老哥", text(list.getChildAt(1), R.id.tv_name));

        // Tapping the second row passes that trader's code, G2, to the detail page as the code
        // extra.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HotMoneyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G2", next.getStringExtra("code"));
    }

    /** The 游资动向 tab's 机构 page, opened through both tab rows and loaded (its grid shows the served stocks). */
    private static InstitutionFragment openInstitutionPage(DtRankingNewActivity activity) {
        // Index 1 of the top tabs is 游资动向. Its page has its own row of three tabs, where index 2
        // is the 机构 page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitFor(() -> find(activity.getSupportFragmentManager(), HotMoneyTrendFragment.class) != null);
        HotMoneyTrendFragment trend = find(activity.getSupportFragmentManager(), HotMoneyTrendFragment.class);
        assertNotNull("the 游资动向 page is shown", trend);
        ViewGroup trendTabs = (ViewGroup) ((ViewGroup) trend.getView().findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(3, trendTabs.getChildCount());
        trendTabs.getChildAt(2).performClick();
        // The page is searched in the trend page's child manager. Four laid-out grid cells mean
        // the served stocks are shown.
        waitFor(() -> {
            InstitutionFragment page = find(trend.getChildFragmentManager(), InstitutionFragment.class);
            return page != null && ((RecyclerView) page.getView().findViewById(R.id.rv_list)).getChildCount() >= 4;
        });
        InstitutionFragment page = find(trend.getChildFragmentManager(), InstitutionFragment.class);
        assertNotNull("the 机构 page is shown", page);
        return page;
    }

    /** The enabled view under root that shows exactly this text, or null. */
    private static View findEnabledText(View root, String wanted) {
        // A disabled TextView with the same text is skipped, so a returned day is one the calendar
        // lets the user pick. The search is depth first, the first match wins, and the result is
        // null when there is none.
        if (root instanceof TextView && root.isEnabled() && wanted.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findEnabledText(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theInstitutionPageShowsTheSummaryAndTheTradedStocks() {
        DtRankingNewActivity activity = openRanking();
        InstitutionFragment page = openInstitutionPage(activity);
        // With no day picked yet, the institution details are requested with no query at all.
        assertTrue(requests().toString(), requests().contains("GET /capital/api/1/dragons/tiger/inst/details"));
        View view = page.getView();
        assertEquals("机构专用", text(view, R.id.tvTitle));
        assertEquals("1.23亿", text(view, R.id.tvBuyNumber));
        RecyclerView grid = view.findViewById(R.id.rv_list);
        assertEquals(4, grid.getChildCount());
        assertEquals("贵州茅台", text(grid.getChildAt(0), R.id.tv_stock_name));
        // Each grid cell tags its stock as net buy (净买) or net sell (净卖) and shows the amount
        // without a sign. The fourth cell's 1500.00 appears with no unit.
        assertEquals("净买", text(grid.getChildAt(0), R.id.tv_tag));
        assertEquals("5600.00万", text(grid.getChildAt(0), R.id.tv_price));
        assertEquals("宁德时代", text(grid.getChildAt(1), R.id.tv_stock_name));
        assertEquals("净卖", text(grid.getChildAt(1), R.id.tv_tag));
        assertEquals("2300.00万", text(grid.getChildAt(1), R.id.tv_price));
        assertEquals("比亚迪", text(grid.getChildAt(3), R.id.tv_stock_name));
        assertEquals("1500.00", text(grid.getChildAt(3), R.id.tv_price));

        // The second cell opens its stock's history, and 300750 is the symbol served for that
        // cell.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(IndividualDragonActivity.class.getName(), next.getComponent().getClassName());
        Stock stock = next.getParcelableExtra("individual_dragon");
        assertEquals("300750", stock.symbol);
    }

    @Test
    public void theInstitutionPageReloadsForTheDayPickedInTheCalendar() {
        DtRankingNewActivity activity = openRanking();
        openInstitutionPage(activity);
        DtRankingFundNewFragment fund = find(activity.getSupportFragmentManager(), DtRankingFundNewFragment.class);
        assertNotNull(fund);
        // Waits until the summary shows the served trading day, since the calendar opens on the
        // month of the shown day.
        waitFor(() -> text(fund.getView(), R.id.tvFundDate).equals("2024-06-13"));
        // the summary's date opens the trading-day calendar on the shown day's month; 12 June is a served trading day
        fund.getView().findViewById(R.id.tvFundDate).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CalendarDialog") != null);
        CalendarDialog calendar = (CalendarDialog) activity.getSupportFragmentManager().findFragmentByTag("CalendarDialog");
        assertNotNull(calendar);
        // Runs the work posted while the dialog was being shown, so its day cells exist before
        // they are searched.
        ShadowLooper.idleMainLooper();
        View day = findEnabledText(calendar.getDialog().getWindow().getDecorView(), "12");
        assertNotNull("12 June can be picked", day);
        day.performClick();

        // clear() resets every field before the date is set, so the instant is midnight of the
        // picked day in the default time zone. Its value in milliseconds is the tradingDay the
        // reload must send.
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(2024, Calendar.JUNE, 12);
        String reload = "GET /capital/api/1/dragons/tiger/inst/details?tradingDay=" + picked.getTimeInMillis();
        waitFor(() -> requests().contains(reload));
        assertTrue(requests().toString(), requests().contains(reload));
    }

    @Test
    public void theHotMoneyPageListsTheTradersAndOpensOne() {
        DtRankingNewActivity activity = openRanking();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitFor(() -> find(activity.getSupportFragmentManager(), HotMoneyTrendFragment.class) != null);
        HotMoneyTrendFragment trend = find(activity.getSupportFragmentManager(), HotMoneyTrendFragment.class);
        assertNotNull("the 游资动向 page is shown", trend);
        // the page the trend pager shows first: 游资大佬 (FragmentPagerAdapter tags its pages by pager id and position)
        String firstPage = "android:switcher:" + R.id.viewPager + ":0";
        // Waits for two trader rows and for the second row's stock grid to lay out two cells. The
        // nested grid fills only once its row has been bound.
        waitFor(() -> {
            OrganizationNewFragment page = (OrganizationNewFragment) trend.getChildFragmentManager().findFragmentByTag(firstPage);
            RecyclerView rows = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            return rows != null && rows.getChildCount() >= 2
                    && ((RecyclerView) rows.getChildAt(1).findViewById(R.id.rvStock)).getChildCount() >= 2;
        });
        // Only the fixed sort and paging before category= are compared; the category value is left
        // unchecked.
        assertTrue(requests().toString(), requests().stream().anyMatch(line -> line.startsWith(
                "GET /capital/api/1/dragons/tiger/sales/rank/list?sortType=down&sortField=netSum&pageNum=1&pageSize=30&category=")));
        OrganizationNewFragment page = (OrganizationNewFragment) trend.getChildFragmentManager().findFragmentByTag(firstPage);
        assertNotNull("the 游资大佬 page is shown", page);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View first = list.getChildAt(0);
        assertEquals("章盟主", text(first, R.id.tvTitle));
        assertEquals("62.50%", text(first, R.id.tvOperateRate));
        assertEquals("1.23亿", text(first, R.id.tvBuyNumber));
        // A trader with one stock shows the single-stock layout and hides the grid. The second
        // trader, with two stocks, shows the grid and hides the single-stock layout.
        assertEquals(View.VISIBLE, first.findViewById(R.id.one_stock_layout).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.rvStock).getVisibility());
        assertEquals("贵州茅台", text(first, R.id.tv_one_stock_name));
        View second = list.getChildAt(1);
        assertEquals("赵老哥", text(second, R.id.tvTitle));
        assertEquals(View.GONE, second.findViewById(R.id.one_stock_layout).getVisibility());
        RecyclerView stocks = second.findViewById(R.id.rvStock);
        assertEquals(View.VISIBLE, stocks.getVisibility());
        assertEquals(2, stocks.getChildCount());
        assertEquals("宁德时代", text(stocks.getChildAt(0), R.id.tv_stock_name));
        assertEquals("净卖", text(stocks.getChildAt(0), R.id.tv_tag));
        assertEquals("比亚迪", text(stocks.getChildAt(1), R.id.tv_stock_name));

        // The tap goes to the card's clWrapper, and the detail page receives the second trader's
        // code, G2.
        second.findViewById(R.id.clWrapper).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HotMoneyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G2", next.getStringExtra("code"));
    }
}
