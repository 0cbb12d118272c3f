package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A stock picked in search (hot-search list) opens its quotation detail: the title bar shows the stock's name and its
 * code with the market qualifier, and the stock's page (IndividualFragment, pushed by QuotationDetailFragment) asks the
 * server for that stock's news, and the news the server lists is shown on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationDetailActivityTest {
    /**
     * One backend for the class: the app keeps its Retrofit services (HttpApiFactory) in static fields, built with the
     * server address of the first test that asks for them, so every test of the class must talk to that one server.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File news = new File(data, "GET/api/1/stock/news/page.json");
        news.getParentFile().mkdirs();
        Files.write(news.toPath(), ("{\"code\":0,\"data\":{\"list\":[{\"news_id\":\"n1\","
                + "\"title\":\"浦发银行发布年度业绩预告\",\"media\":\"证券时报\",\"ctime_str\":\"2026-12-15 09:30:00\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        File noNews = new File(data, "GET/api/1/stock/news/page?market=sz&symbol=000002&page=1&pageSize=3&type=0.json");
        Files.write(noNews.toPath(), "{\"code\":0,\"data\":{\"list\":[]}}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aStockFromSearchShowsItsNameAndCodeAndAsksForItsNews() throws InterruptedException {
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");

        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        String news = "GET /api/1/stock/news/page?market=sh&symbol=600000&page=1&pageSize=3&type=0";
        for (int i = 0; i < 100 && !backend.requests().contains(news); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertEquals("浦发银行", ((TextView) detail.findViewById(R.id.tv_stock_name)).getText().toString());
        assertEquals("600000.SH", ((TextView) detail.findViewById(R.id.tv_stock_code)).getText().toString());
        assertTrue(backend.requests().toString(), backend.requests().contains(news));
    }

    /** QuotationDetailFragment routes an index (sh000...) to IndexFragment; only sh000001 gets the "异动" tab. */
    @Test
    public void theShanghaiCompositeOpensTheIndexPageWithItsAbnormalMovesTab() {
        Stock stock = new Stock();
        stock.name = "上证指数";
        stock.symbol = "000001";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");

        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        SlidingTabLayout tabs = detail.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("新动向", tabs.getTitleView(0).getText().toString());
        assertEquals("资金", tabs.getTitleView(1).getText().toString());
        assertEquals("异动", tabs.getTitleView(2).getText().toString());

        // Tapping the 异动 tab pages to it; IndexFragment's page listener records the tab in the activity.
        ((View) tabs.getTitleView(2).getParent()).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.view_page)).getCurrentItem());
        assertEquals("异动", detail.bottomTab);
    }

    /**
     * The news the server lists for the stock (QuoteListNewApi.getNewsList, first page of three) is shown as a row
     * on the stock's 新动向 tab: StockNewsFragment puts it into rv_news through HsNewsAdapter.
     */
    @Test
    public void theNewsTheServerListsForTheStockIsShownOnItsPage() throws InterruptedException {
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");

        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        TextView title = null;
        for (int i = 0; i < 100 && title == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            title = findText(detail.getWindow().getDecorView(), "浦发银行发布年度业绩预告");
        }

        assertTrue(backend.requests().toString(), title != null);
        assertEquals(R.id.tv_name, title.getId());
        assertTrue(title.isShown());
        assertTrue(title.getHeight() > 0);
    }

    /** StockNewsFragment hides its whole section when the server lists no news for the stock. */
    @Test
    public void aStockWithoutNewsShowsNoNewsSection() throws InterruptedException {
        Stock stock = new Stock();
        stock.name = "万科A";
        stock.symbol = "000002";
        stock.market = "sz";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");

        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        String news = "GET /api/1/stock/news/page?market=sz&symbol=000002&page=1&pageSize=3&type=0";
        View section = null;
        for (int i = 0; i < 100 && (section == null || section.getVisibility() != View.GONE); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            View list = detail.findViewById(R.id.rv_news);
            section = list == null ? null : (View) list.getParent();
        }

        assertTrue(backend.requests().toString(), backend.requests().contains(news));
        assertEquals(View.GONE, section.getVisibility());
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.rv_news)).getChildCount());
    }

    /**
     * A stock's page is routed in onViewCreated, which clears the loading view; showing the page to the user (onLazyLoad)
     * sends no simple-info request for a stock, so it must not put the loading view back up.
     */
    @Test
    public void aStockPageShownToTheUserLeavesNoLoadingViewUp() {
        Stock stock = new Stock();
        stock.name = "浦发银行";
        stock.symbol = "600000";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");

        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        ViewGroup state = detail.findViewById(R.id.quotation_detail_root_container);
        assertEquals(View.GONE, state.getChildAt(0).getVisibility());
    }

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
}
