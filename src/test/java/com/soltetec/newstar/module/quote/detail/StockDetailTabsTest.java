/*
 * Opens the stock detail activity for one Shanghai stock four times and checks each tab's fragment
 * against canned JSON answers. Three tests start on a tab chosen through buildTabIntent; the
 * fourth uses buildIntent and then taps the fourth tab title. startBackend writes the JSON files
 * under a temporary data folder, then starts a single LocalBackend and points silver.server at it.
 * Each test polls with waitFor until find locates its fragment anywhere in the fragment tree and
 * the fragment's list has rows. It then checks the exact request recorded by the backend and reads
 * the bound views after layOut gives the list a full-size layout.
 */
package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.hkus.HkUsQuoteReportFragment;
import com.soltetec.newstar.module.quote.detail.hs.HsComDividentActivity;
import com.soltetec.newstar.module.quote.detail.hs.HsFinancialFragment;
import com.soltetec.newstar.module.quote.detail.hs.HsIntroductionFragment;
import com.soltetec.newstar.module.quote.detail.individual.ResearchReportFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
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
 * The stock-detail screen's bottom tabs, each opened the way the app opens it (QuotationDetailActivity.buildTabIntent
 * as the quote SDK's recommendation icons do, or buildIntent as the search and list screens do), each showing what the
 * server serves for the stock.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTabsTest {
    /**
     * One backend for the class: the app keeps its Retrofit services (HttpApiFactory) in static fields, built with the
     * server address of the first test that asks for them.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by all four tests. They read backend.requests() to check which query each tab sent.
     */
    private static LocalBackend backend;
    /**
     * Root of the served files. serve writes under it, so it must be set before any serve call and
     * before the backend starts.
     */
    private static File data;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = folder.newFolder("data");
        // A-share announcements (QuoteListNewApi.getAnnouncements, type 0) and the board secretary Q&A header.
        serve("GET/api/1/stock/announcement/list.json", "{\"code\":1,\"data\":["
                + "{\"type\":0,\"eventName\":\"浦发银行关于召开2026年第一次临时股东大会的通知\",\"eventDate\":\"2026-12-10\"},"
                + "{\"type\":0,\"eventName\":\"浦发银行董事会决议公告\",\"eventDate\":\"2026-12-09\"}]}");
        // Here the rows are nested under data.list, whereas the announcement answer's data is the
        // array itself.
        serve("GET/news/api/1/stock/a/consult/list.json", "{\"code\":1,\"data\":{\"list\":["
                + "{\"problemStatement\":\"请问公司分红方案何时实施？\",\"problemReply\":\"预计明年一季度\"}]}}");
        // Research: rating statistics and the report list (QuoteListNewApi.getReportRatingInfo / getResearchReportList).
        serve("GET/api/1/stock/report/rating.json", "{\"code\":0,\"data\":[{\"foreYear\":\"6\",\"buying\":\"12\","
                + "\"overweight\":\"5\",\"normal\":\"2\",\"underweight\":\"0\",\"sell\":\"0\",\"total\":\"19\"}]}");
        // publishDate is sent as a string of epoch milliseconds. The test checks only the title
        // and the institute.
        serve("GET/api/1/stock/report/list.json", "{\"code\":0,\"data\":["
                + "{\"id\":\"r1\",\"title\":\"息差企稳，资产质量向好\",\"orgName\":\"中信证券\",\"publishDate\":\"1765762200000\"},"
                + "{\"id\":\"r2\",\"title\":\"分红率稳定，维持买入评级\",\"orgName\":\"华泰证券\",\"publishDate\":\"1765675800000\"}]}");
        // Finance: the F10 finance table (QuoteListNewApi.getHsFinancialInfo), one row in each of its four sections.
        serve("GET/api/1/hs/finance/info.json", "{\"code\":0,\"data\":{\"report_date_descip\":\"2026三季报\","
                + "\"gjzb\":[{\"source\":\"gjzb\",\"field\":\"roe\",\"precision\":\"p2\",\"title\":\"净资产收益率\",\"value\":\"8.5\"}],"
                + "\"lrb\":[{\"source\":\"lrb\",\"field\":\"eps\",\"precision\":\"ps4\",\"title\":\"基本每股收益\",\"value\":\"1.2345\"}],"
                + "\"fzb\":[{\"source\":\"fzb\",\"field\":\"debt\",\"precision\":\"p2\",\"title\":\"资产负债率\",\"value\":\"91.75\"}],"
                + "\"llb\":[{\"source\":\"llb\",\"field\":\"cash\",\"precision\":\"p2\",\"title\":\"现金流量比率\",\"value\":\"-3.2\"}]}}");
        // Introduction (F10): the company profile with its main index (QuoteListNewApi.getHsIntroduce).
        serve("GET/api/1/hs/company/introduce.json", "{\"code\":0,\"data\":{"
                + "\"companyProfile\":{\"compName\":\"上海浦东发展银行股份有限公司\",\"compIntro\":\"全国性股份制商业银行\","
                + "\"industry\":\"银行\",\"listDate\":\"1999-11-10\",\"issPrice\":\"10.00\",\"officeAddr\":\"上海市中山东一路12号\","
                + "\"majorBiz\":\"吸收公众存款\"},"
                + "\"mainIndex\":{\"endDate\":20260930,\"pe\":5.678,\"nav\":0.456,\"basiceps\":1.234,\"naps\":22.5}}}");
        // Started only after every answer file is written, so the first request a tab sends
        // already finds its file.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so that later test classes do not reach this stopped backend.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Each file name pairs with a request the tests assert: the method, then the request path
     * without its query, plus .json. For example, GET
     * /api/1/hs/finance/info?market=sh&symbol=600000 pairs with GET/api/1/hs/finance/info.json.
     * Text is written as UTF-8 so the Chinese strings keep their characters.
     */
    private static void serve(String path, String json) throws Exception {
        File file = new File(data, path);
        // Creates the nested folders the path names, such as GET/api/1/stock/report, before the
        // write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Only name, symbol and market are set. The intent builders get nothing else about the stock.
     */
    private static Stock stock(String name, String symbol, String market) {
        Stock stock = new Stock();
        stock.name = name;
        stock.symbol = symbol;
        stock.market = market;
        return stock;
    }

    /**
     * The quote SDK's 公司公告 icon opens the stock on its 公告 tab (buildTabIntent "公告"): that page
     * (HkUsQuoteReportFragment) is the one shown, it lists the announcements the server serves for the stock (title,
     * source 公告) and heads them with the board secretary's latest question.
     */
    @Test
    public void theAnnouncementsTabOpenedFromItsIconListsTheStocksAnnouncements() throws Exception {
        // The last argument picks the starting page by its title, and the pager assertion below
        // requires that same title on the current page.
        Intent intent = QuotationDetailActivity.buildTabIntent(RuntimeEnvironment.getApplication(),
                stock("浦发银行", "600000", "sh"), "other", "公告");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();

        // The page can sit in a child fragment manager, so find searches the whole tree. waitFor
        // keeps polling until the fragment is attached.
        HkUsQuoteReportFragment page = waitFor(() -> find(detail.getSupportFragmentManager(), HkUsQuoteReportFragment.class));
        // Waits until the adapter holds rows, not just until the list exists, because rows appear
        // only after the served answer is bound.
        RecyclerView list = waitFor(() -> {
            RecyclerView rows = page.getView().findViewById(R.id.recycler_view);
            return rows.getAdapter().getItemCount() > 0 ? rows : null;
        });

        ViewPager pager = detail.findViewById(R.id.view_page);
        assertEquals("公告", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        // contains compares whole entries, so the path and every query parameter, in this order,
        // must match exactly.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /api/1/stock/announcement/list?market=sh&symbol=600000&page=1&pageSize=20&type=0"));
        assertNotNull(backend.requests().toString(), list);
        // Rows are read by position, and child 0 is the first served announcement, so the order of
        // the JSON array is the order checked.
        layOut(list);
        assertEquals("浦发银行关于召开2026年第一次临时股东大会的通知",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("公告", ((TextView) list.getChildAt(0).findViewById(R.id.tv_from)).getText().toString());
        assertEquals("浦发银行董事会决议公告", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // The question header is filled separately from the list, so it gets its own wait.
        // findText matches the exact text anywhere in the page.
        assertNotNull(waitFor(() -> findText(page.getView(), "请问公司分红方案何时实施？")));
    }

    /**
     * The 研报评级 icon opens the stock on its 研报 tab (buildTabIntent "研报"): ResearchReportFragment shows the
     * rating statistics (buy / overweight / total counts) and the research reports (title, institute) served for it.
     */
    @Test
    public void theResearchTabOpenedFromItsIconShowsTheRatingsAndReports() throws Exception {
        Intent intent = QuotationDetailActivity.buildTabIntent(RuntimeEnvironment.getApplication(),
                stock("浦发银行", "600000", "sh"), "other", "研报");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();

        ResearchReportFragment page = waitFor(() -> find(detail.getSupportFragmentManager(), ResearchReportFragment.class));
        RecyclerView reports = waitFor(() -> {
            RecyclerView rows = page.getView().findViewById(R.id.recyclerview);
            return rows.getAdapter().getItemCount() > 0 ? rows : null;
        });
        // The rating list starts with its static header row; the served rating follows it.
        RecyclerView ratings = waitFor(() -> {
            RecyclerView rows = page.getView().findViewById(R.id.rating_statistics_recycler_view);
            return rows.getAdapter().getItemCount() > 1 ? rows : null;
        });

        ViewPager pager = detail.findViewById(R.id.view_page);
        assertEquals("研报", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        // This request uses page=0 while the announcement request uses page=1. Each assertion pins
        // the exact query its fragment builds.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /api/1/stock/report/list?symbol=600000&market=sh&page=0&pageSize=20"));
        assertNotNull(reports);
        layOut(reports);
        assertEquals("息差企稳，资产质量向好", ((TextView) reports.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("中信证券", ((TextView) reports.getChildAt(0).findViewById(R.id.tv_institute)).getText().toString());
        assertEquals("分红率稳定，维持买入评级", ((TextView) reports.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(ratings);
        layOut(ratings);
        // Child 1 is the served rating, after the header at child 0. Its foreYear of 6 must show
        // as 6个月, buying 12 as 12 and total 19 as 19. The tv_time id is taken from a library's R
        // class.
        View rating = ratings.getChildAt(1);
        assertEquals("6个月", ((TextView) rating.findViewById(com.hyphenate.im.R.id.tv_time)).getText().toString());
        assertEquals("12", ((TextView) rating.findViewById(R.id.tv_buy)).getText().toString());
        assertEquals("19", ((TextView) rating.findViewById(R.id.tv_total_num)).getText().toString());
    }

    /**
     * The 财务状况 icon opens the stock on its 财务 tab (buildTabIntent "财务"): HsFinancialFragment shows the report
     * period and the finance table, each of the four served sections under its own title with its rows' values formatted
     * by their precision (p2 as percent, ps4 to four places).
     */
    @Test
    public void theFinanceTabOpenedFromItsIconShowsTheFinanceTable() throws Exception {
        Intent intent = QuotationDetailActivity.buildTabIntent(RuntimeEnvironment.getApplication(),
                stock("浦发银行", "600000", "sh"), "other", "财务");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();

        HsFinancialFragment page = waitFor(() -> find(detail.getSupportFragmentManager(), HsFinancialFragment.class));
        RecyclerView table = waitFor(() -> {
            RecyclerView rows = page.getView().findViewById(R.id.rv_hs_financial);
            return rows.getAdapter().getItemCount() > 0 ? rows : null;
        });

        ViewPager pager = detail.findViewById(R.id.view_page);
        assertEquals("财务", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /api/1/hs/finance/info?market=sh&symbol=600000"));
        assertNotNull(table);
        // The report period is shown in the page itself, outside the table's rows.
        assertEquals("2026三季报", ((TextView) page.getView().findViewById(R.id.tv_table_date)).getText().toString());
        layOut(table);
        // A row holding tv_title is a section heading; any other row is a data row with tv_name
        // and tv_expand. The loop flattens both kinds into one list, for example the heading, then
        // 净资产收益率=8.5%.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            if (title != null) {
                shown.add(title.getText().toString());
            } else {
                shown.add(((TextView) row.findViewById(R.id.tv_name)).getText() + "=" + ((TextView) row.findViewById(R.id.tv_expand)).getText());
            }
        }
        // Section headings come from the app's resources, not from the JSON, so the expected
        // string reads them instead of fixing them in the test. The served sections gjzb, lrb, fzb
        // and llb appear under headings 0 to 3. The p2 values 8.5, 91.75 and -3.2 gain a % sign,
        // and the ps4 value 1.2345 keeps its four places.
        String[] sections = detail.getResources().getStringArray(R.array.financial_hs_titles);
        assertEquals("[" + sections[0] + ", 净资产收益率=8.5%, " + sections[1] + ", 基本每股收益=1.2345, " + sections[2]
                + ", 资产负债率=91.75%, " + sections[3] + ", 现金流量比率=-3.2%]", shown.toString());
    }

    /**
     * The 简况 tab (HsIntroductionFragment), tapped on the stock page, shows the company profile and main index the
     * server serves; its 分红 header opens the dividends page (HsComDividentActivity) for the same stock.
     */
    @Test
    public void theIntroductionTabShowsTheCompanyAndItsDividendsHeaderOpensTheDividendsPage() throws Exception {
        // Opened the way search opens it, with no tab named. The tab is then chosen by tapping its
        // title.
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(),
                stock("浦发银行", "600000", "sh"), "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        SlidingTabLayout tabs = waitFor(() -> detail.findViewById(R.id.tab_layout));
        // Index 3 is the fourth title. The click is sent to the title's parent view rather than to
        // the title text itself.
        assertEquals("简况", tabs.getTitleView(3).getText().toString());
        ((View) tabs.getTitleView(3).getParent()).performClick();

        HsIntroductionFragment page = waitFor(() -> find(detail.getSupportFragmentManager(), HsIntroductionFragment.class));
        // A non-empty company name is taken as the sign that the profile has been bound.
        TextView company = waitFor(() -> {
            TextView name = page.getView().findViewById(R.id.tv_company_name);
            return name.getText().length() > 0 ? name : null;
        });

        ViewPager pager = detail.findViewById(R.id.view_page);
        assertEquals("简况", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /api/1/hs/company/introduce?market=sh&symbol=600000"));
        assertNotNull(company);
        View root = page.getView();
        assertEquals("上海浦东发展银行股份有限公司", company.getText().toString());
        assertEquals("银行", ((TextView) root.findViewById(R.id.tv_industry)).getText().toString());
        assertEquals("1999-11-10", ((TextView) root.findViewById(R.id.tv_in_market_time)).getText().toString());
        assertEquals("10.00元", ((TextView) root.findViewById(R.id.tv_issue_price)).getText().toString());
        // pe 5.678 is shown as 5.68 and basiceps 1.234 as 1.23元, both to two decimals. issPrice
        // 10.00 is shown as sent, with 元 appended.
        assertEquals("5.68", ((TextView) root.findViewById(R.id.tv_pe_ratio)).getText().toString());
        assertEquals("1.23元", ((TextView) root.findViewById(R.id.tv_per_profit)).getText().toString());

        root.findViewById(R.id.cl_profit_delivery).performClick();
        // Returns the intent the click started, without running the dividends activity.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HsComDividentActivity.class.getName(), next.getComponent().getClassName());
        // The dividends page receives the stock under key_stock_data, and only its symbol and
        // market are checked.
        Stock shown = next.getParcelableExtra("key_stock_data");
        assertEquals("600000", shown.symbol);
        assertEquals("sh", shown.market);
    }

    /** Lays a list out on a phone-sized area, so that its rows are bound whatever room the pager gives it. */
    private static void layOut(View list) {
        // EXACTLY specs force a 1080 by 1920 size whatever the list's layout params say, and
        // layout then binds as many rows as fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the probe's first non-null result, or null after 100 rounds. Each round advances the
     * looper 100 ms and sleeps 20 ms of real time, so the probe sees anything posted during that
     * pass.
     */
    private static <T> T waitFor(Supplier<T> probe) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            found = probe.get();
        }
        return found;
    }

    private static boolean isInside(View view, View root) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) return true;
        }
        return false;
    }

    /**
     * Depth-first search of the view tree in child order, where the first exact match wins.
     * contentEquals compares the CharSequence without needing toString.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search of the fragment tree. It descends only into added fragments, because
     * getChildFragmentManager throws for a fragment that is not attached.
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
