/*
 * Drives the search screen under Robolectric against one local backend that serves the searchtabs
 * answer files, with one test per result tab or search usage. Each test builds SearchActivity from
 * the intent its caller would send and types a keyword. It then polls the main looper until a
 * shown RecyclerView's first row passes a predicate, and checks the query the backend logged.
 * Last, it clicks a row and checks the started intent or the stored pick. The backend and the
 * server property are shared by all tests, and history and chosen stocks are emptied before each
 * test.
 */
package com.soltetec.newstar.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.search.ChosenStockStore;
import app.util2.SearchHistory;
import com.google.android.material.tabs.TabLayout;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.arouter.AppRouterServiceImpl;
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.search.result.main.SearchResultMainFragment;
import com.soltetec.newstar.module.webview.WebViewActivity;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The result tabs of the search screen (SearchResultMainFragment, tabs from the usage's tab provider): the sector tab
 * and the news tab of the common search, the risk-check search opened from the risk page (one stock tab whose rows
 * open the risk detail), and the chat search opened from a comment box (rows are picked, not opened). Each tab asks
 * the server for its own result types and lists what comes back. Data: src/test/resources/j/searchtabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTabsTest {
    /**
     * Every search tab calls this one path and the tabs differ only in the query, so requested()
     * matches the path as a prefix and the query as a fragment.
     */
    private static final String SEARCH_PATH = "/search/api/1/stock/entrance";

    /**
     * Shared by the class, so its request log grows across tests; checks look for a matching
     * request rather than counting them.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The resource is turned into a File, so the folder must be a real directory on the test
        // classpath. Port 0 is passed, and the address is read back through url(), so no test
        // assumes a port.
        backend = new LocalBackend(new File(SearchResultTabsTest.class.getResource("/j/searchtabs").toURI()), 0).start();
        // The app takes its server address from this property, and it is set before any activity
        // is built.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the backend stops so nothing run later picks up an address that no longer
        // answers.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Before
    public void noHistory() {
        // The risk test reads history entry 0 as its own stock, which only holds if no earlier
        // search left entries behind.
        SearchHistory.clearHistory(RuntimeEnvironment.getApplication());
        // An empty store lets the chat test expect exactly one chosen stock after its single
        // click.
        ChosenStockStore.saveChosenStocks(new ArrayList<>());
    }

    @Test
    public void sectorTabListsTheSectorsAndOpensTheTappedOne() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the search box is ready
        // to type into.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createCommonIntent(RuntimeEnvironment.getApplication(), "market")).setup().get();
        search.searchEditText.setText("银行");
        // Index 1 is the sector tab in the common search's tab order; if that order changes, the
        // wrong tab is selected and the wait below times out.
        selectTab(search, 1);
        // The first row must show the served sector code, so rows left over from another tab do
        // not end the wait.
        RecyclerView list = waitForList(search, row -> text(row, R.id.tv_stock_code).equals("BK0475"));
        assertNotNull("sector rows", list);
        // On failure the message prints the whole request log; the keyword appears in the query
        // percent-encoded as UTF-8.
        assertTrue(backend.requests().toString(), requested("types=plate&keyword=%E9%93%B6%E8%A1%8C"));
        View row = list.getChildAt(0);
        assertEquals("银行板块", text(row, R.id.tv_stock_name));

        // performClick calls the row's listener at once, so the shadow has already recorded the
        // started intent when it is read.
        row.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(QuotationDetailActivity.class.getName(), started.getComponent().getClassName());
        // The sector has to come through whole, with symbol, market and name all set, not just the
        // code the row shows.
        Stock stock = started.getParcelableExtra("stock_key");
        assertEquals("BK0475", stock.symbol);
        assertEquals("AHZSECTOR", stock.market);
        assertEquals("银行板块", stock.name);
    }

    @Test
    public void newsTabListsTheArticlesAndOpensTheTappedArticle() throws InterruptedException {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createCommonIntent(RuntimeEnvironment.getApplication(), "market")).setup().get();
        search.searchEditText.setText("银行");
        selectTab(search, 2);
        // Waits until the served article title is the first row of a shown list.
        RecyclerView list = waitForList(search, row -> text(row, R.id.tv_title).equals("银行业绩快报"));
        assertNotNull("news rows", list);
        assertTrue(backend.requests().toString(), requested("types=news&keyword=%E9%93%B6%E8%A1%8C"));

        list.getChildAt(0).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewData data = started.getParcelableExtra("web_data");
        assertEquals("n-42", data.getNewsId());
        // The article id has to be carried in the WebViewData and also appear in its URL.
        assertTrue(data.getUrl(), data.getUrl().contains("n-42"));
    }

    @Test
    public void riskSearchRowOpensTheStocksRiskDetail() throws InterruptedException {
        // As the risk page's search box opens it (NordeBexActivity).
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication(), SearchUsage.GOD_EYE, "lornetec")).setup().get();
        // No tab is selected here because the risk usage shows its stock list straight after
        // typing.
        search.searchEditText.setText("600000");
        // Requiring the tv_nordebex view makes sure the row layout shown is the risk search's one.
        RecyclerView list = waitForList(search, row -> row.findViewById(R.id.tv_nordebex) != null
                && text(row, R.id.tv_stock_name).equals("浦发银行"));
        assertNotNull("risk search rows", list);
        View row = list.getChildAt(0);
        // Upper-casing lets the check pass whatever case the row uses for the market suffix.
        assertEquals("600000.SH", text(row, R.id.tv_stock_code).toUpperCase());

        // The detail is opened from the tv_nordebex view inside the row.
        row.findViewById(R.id.tv_nordebex).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NordeBexDetailActivity.class.getName(), started.getComponent().getClassName());
        // The row shows 600000.SH, while the parcel carries code 600000 and market sh, split
        // apart.
        NordeBexHomeResult.StockHot hot = started.getParcelableExtra("data");
        assertEquals("600000", hot.code);
        assertEquals("sh", hot.market);
        // Opening the detail also puts the stock first in history; because the @Before emptied it,
        // entry 0 is this search's stock.
        assertEquals("浦发银行", SearchHistory.getHistory(search).get(0).name);
    }

    @Test
    public void chatSearchRowIsPickedForTheMessage() throws InterruptedException {
        // As a comment box's "$" opens it (EmotionTextInputCommentsFragment → AppRouterServiceImpl.openChatSearch).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openChatSearch only starts an activity from the host. Its recorded intent then builds
        // the real search screen, so the screen gets the same extras the comment box sends.
        new AppRouterServiceImpl().openChatSearch(host, "EmotionTextInputCommentsFragment");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.searchEditText.setText("600000");
        // Chat rows carry a check box, and requiring it keeps other row layouts from matching.
        RecyclerView list = waitForList(search, row -> row.findViewById(R.id.check_box) != null
                && text(row, R.id.tv_stock_code).equals("600000"));
        assertNotNull("chat search rows", list);
        // One request asks for stocks and sectors together, first page of 20, limited to markets
        // sh and sz; each comma is sent as %2C.
        assertTrue(backend.requests().toString(), requested("types=stock%2Cplate&keyword=600000&pageNo=0&pageSize=20&markets=sh%2Csz"));

        View row = list.getChildAt(0);
        // Clicking llRoot rather than the check box must still check the box, so the whole row
        // picks the stock.
        row.findViewById(R.id.llRoot).performClick();
        // Three idle rounds let any work the click posted finish before the box and the store are
        // read.
        idle(3);
        assertTrue(((CheckBox) row.findViewById(R.id.check_box)).isChecked());
        List<Stock> chosen = ChosenStockStore.getChosenStocks();
        assertEquals(1, chosen.size());
        assertEquals("600000", chosen.get(0).symbol);
    }

    /**
     * True when any logged GET to the search path contains the fragment. The log spans the class,
     * so a request from an earlier test with the same query would also match.
     */
    private static boolean requested(String query) {
        for (String r : backend.requests()) {
            if (r.startsWith("GET " + SEARCH_PATH) && r.contains(query)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the result page to show, then taps its tab at the index. */
    private static void selectTab(SearchActivity search, int index) throws InterruptedException {
        SearchResultMainFragment main = null;
        // Up to 100 rounds of one idle each; the loop stops as soon as a shown result page is
        // found.
        for (int i = 0; i < 100 && main == null; i++) {
            idle(1);
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                // isShown needs the view and all its ancestors visible, so a result page that
                // exists but is hidden is not taken.
                if (f instanceof SearchResultMainFragment && f.getView() != null && f.getView().isShown()) {
                    main = (SearchResultMainFragment) f;
                }
            }
        }
        assertNotNull("result page", main);
        // The TabLayout is taken as the first child of the page's root view, and this cast fails
        // if the layout moves it.
        TabLayout tabs = (TabLayout) ((ViewGroup) main.getView()).getChildAt(0);
        tabs.getTabAt(index).select();
        // Two idle rounds let the chosen tab's page attach and send its request.
        idle(2);
    }

    private static String text(View row, int id) {
        View v = row.findViewById(id);
        // Gives an empty string when the view is missing or not a TextView, so predicates can
        // compare rows of any layout without null checks.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    private static RecyclerView waitForList(Activity activity, Predicate<View> firstRow) throws InterruptedException {
        RecyclerView list = null;
        // Searches the whole window each round, for up to 150 rounds, so a list in any fragment
        // can match. On timeout it returns null, which callers turn into an assertNotNull failure.
        for (int i = 0; i < 150 && list == null; i++) {
            idle(1);
            list = find(activity.getWindow().getDecorView(), firstRow);
        }
        return list;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // Runs the main-looper tasks due within 100 ms, then sleeps 20 ms of real time so work
            // on other threads, such as calls to the backend, can progress before the next round.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static RecyclerView find(View view, Predicate<View> firstRow) {
        // Depth-first search that returns the first shown RecyclerView whose first child passes
        // the predicate. A list with no children yet is skipped, but its descendants are still
        // searched.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0
                && firstRow.test(((RecyclerView) view).getChildAt(0))) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i), firstRow);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
