/*
 * Opens an HK stock's detail page in Robolectric against a local backend that serves one canned
 * news item. It checks that the page is GGTQuotationFragment, that its lower pager has a 新动向 tab
 * and that the news request went out for market hk and symbol 00700. It also checks that the news
 * block's more control starts HsNewsListActivity. Each test gets a fresh data folder and backend.
 * The test polls until the news title appears anywhere in the fragment's view tree, then walks up
 * from it to find the more control.
 */
package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.hs.newtrend.HsNewsListActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * An HK stock's page (QuotationDetailActivity.buildIntent, as the search opens a stock) is GGTQuotationFragment: under
 * its chart, the lower pager's 新动向 tab shows the stock's news (GET api/1/stock/news/page for market hk), whose
 * "more" opens the stock's news list.
 */
@RunWith(RobolectricTestRunner.class)
public class GGTQuotationFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file name has no query, while the request checked later carries
        // market=hk&symbol=00700.
        File news = new File(data, "GET/api/1/stock/news/page.json");
        news.getParentFile().mkdirs();
        // There is one list item, and its title is the text the test searches for.
        Files.write(news.toPath(), ("{\"code\":0,\"data\":{\"list\":["
                + "{\"news_id\":\"h1\",\"title\":\"港股公司公布中期业绩\",\"media\":\"香港经济日报\",\"ctime_str\":\"2026-12-15 09:30:00\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void anHkStockPageShowsItsNewsInTheLowerPager() throws Exception {
        Stock stock = new Stock();
        stock.name = "示例控股";
        stock.symbol = "00700";
        stock.market = "hk";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        // visible() attaches the window so the fragment's views are laid out and shown.
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();
        Fragment page = null;
        TextView title = null;
        // The loop runs up to 150 rounds and stops once the title is found. The page can be found
        // before its view or its news exists.
        for (int i = 0; i < 150 && title == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            page = find(detail.getSupportFragmentManager(), GGTQuotationFragment.class);
            title = page == null || page.getView() == null ? null : withText(page.getView(), "港股公司公布中期业绩");
        }
        assertNotNull("no HK quotation page", page);
        // The tab title is searched only inside tab_layout.
        assertNotNull("the lower pager has no 新动向 tab", withText(page.getView().findViewById(R.id.tab_layout), "新动向"));
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/1/stock/news/page?market=hk&symbol=00700")));
        assertNotNull("the stock's news is not shown", title);

        View news = title;
        // The walk assumes the title sits under rv_news, and reaching the top without finding it
        // ends in an exception rather than an assertion. cv_news is then taken from rv_news's
        // parent, so the click hits the more control of this news block.
        while (news.getId() != R.id.rv_news) {
            news = (View) news.getParent();
        }
        ((View) news.getParent()).findViewById(R.id.cv_news).performClick();
        // The click is recorded as a started intent rather than opening the list.
        Intent more = Shadows.shadowOf(detail).getNextStartedActivity();
        assertNotNull("the news block's more opened nothing", more);
        assertEquals(HsNewsListActivity.class.getName(), more.getComponent().getClassName());
    }

    /**
     * This is a depth-first search that checks the view itself before its children. It returns the
     * first TextView whose text equals text, or null.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * This is a depth-first search through child fragment managers of added fragments. It returns
     * the first instance in list order, or null.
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
