/*
 * Drives a Beijing-market stock through the detail activity and checks three things: the Beijing
 * quotation fragment appears, its news tab lists both served headlines, and tapping the first
 * headline opens a web view for that news. setUp writes one canned news-page JSON under the
 * LocalBackend data folder, starts the backend and points the silver.server property at it;
 * tearDown clears that property before stopping the backend. The test polls the main looper until
 * the last headline is visible. It finds nested fragments with find and gathers on-screen text
 * with collect. It then uses withText and a walk up the parents to reach a clickable view and taps
 * it.
 */
package com.soltetec.newstar.module.quote.detail.bjs;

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
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.detail.hs.newtrend.HsNewsListFragment;
import com.soltetec.newstar.module.webview.WebViewActivity;
import com.soltetec.newstar.module.webview.data.WebViewData;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
 * A Beijing-exchange stock's detail page (QuotationDetailActivity.buildIntent, as the search opens a stock) is the
 * Beijing quotation page (BjsQuotationFragment), whose first tab lists the stock's news (HsNewsListFragment, GET
 * api/1/stock/news/page for market bj); tapping a news opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class BjsQuotationFragmentTest {
    /**
     * A rule-managed folder is created fresh for each test, so each run has its own served files
     * and its own backend.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The served file is laid out as method folder, then request path plus .json, matching the
        // GET api/1/stock/news/page request asserted later.
        File news = new File(data, "GET/api/1/stock/news/page.json");
        // Files.write does not create missing parent directories, so GET/api/1/stock/news must
        // exist before the write.
        news.getParentFile().mkdirs();
        Files.write(news.toPath(), ("{\"code\":0,\"data\":{\"list\":["
                + "{\"news_id\":\"n1\",\"title\":\"北交所公司发布年度分红方案\",\"media\":\"证券时报\",\"ctime_str\":\"2026-12-15 09:30:00\"},"
                + "{\"news_id\":\"n2\",\"title\":\"公司新产线投产\",\"media\":\"上海证券报\",\"ctime_str\":\"2026-12-14 10:00:00\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set after start so the property carries the address url() reports for the running
        // backend.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // Cleared before the backend stops so no later test picks up this backend's address.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aBeijingStockOpensTheBeijingPageWithItsNews() throws Exception {
        Stock stock = new Stock();
        stock.name = "诺思兰德";
        stock.symbol = "430047";
        stock.market = "bj";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();
        Fragment page = null;
        HsNewsListFragment news = null;
        List<String> texts = new ArrayList<>();
        // Up to 150 rounds, each advancing the main looper 100 ms and sleeping 20 ms so background
        // work can post back. The loop ends early once the second headline, the last in the served
        // list, is on screen.
        for (int i = 0; i < 150 && !texts.contains("公司新产线投产"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            page = find(detail.getSupportFragmentManager(), BjsQuotationFragment.class);
            news = find(detail.getSupportFragmentManager(), HsNewsListFragment.class);
            // texts is rebuilt every round so it holds only the current view tree. page and news
            // keep whatever the last round found, which is null if nothing appeared before the
            // rounds ran out.
            texts = new ArrayList<>();
            if (news != null && news.getView() != null) collect(news.getView(), texts);
        }
        assertNotNull("no quotation page", page);
        assertEquals("a Beijing stock did not get the Beijing page", BjsQuotationFragment.class, page.getClass());
        assertNotNull("the Beijing page's first tab is not the news list", news);
        // Only a prefix is required, so further query parameters after symbol still pass. The
        // failure message lists every recorded request.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/1/stock/news/page?market=bj&symbol=430047")));
        assertTrue(texts.toString(), texts.contains("北交所公司发布年度分红方案") && texts.contains("公司新产线投产"));

        View first = withText(news.getView(), "北交所公司发布年度分红方案");
        while (first != null && !first.hasOnClickListeners() && first.getParent() instanceof View) first = (View) first.getParent();
        assertNotNull(first);
        first.performClick();
        // Returns the intent of the activity the tap started, or null when the tap started
        // nothing.
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertNotNull("tapping the news opened nothing", next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewData opened = next.getParcelableExtra("web_data");
        // The URL must carry the first item's news_id n1 together with the stock's name and
        // market.
        assertTrue(opened.getUrl(), opened.getUrl().contains("newsId=n1&name=诺思兰德&market=bj"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     * contentEquals compares directly against the CharSequence, so styled text is matched by its
     * characters.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden
        // placeholders never count as shown text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Depth-first search through a manager's fragments and, for each added fragment, its child
     * manager. It returns the first instance of type; child managers of fragments not yet added
     * are never entered.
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
