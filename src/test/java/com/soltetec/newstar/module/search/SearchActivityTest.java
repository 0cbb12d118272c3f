package com.soltetec.newstar.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.util2.SearchHistory;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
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
 * Stock search, opened from the quote tab's search icon: a typed code is searched on the server after the debounce,
 * the stock the server sends is listed in the stock tab, and tapping it opens that stock's quotation detail; the
 * stock opened is then listed in the search history when the search opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static final String SEARCH_PATH = "/search/api/1/stock/entrance";

    /**
     * One backend for the class: the app keeps its Retrofit services (HttpApiFactory) in static fields, built with the
     * server address of the first test that asks for them.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File search = new File(data, "GET" + SEARCH_PATH + ".json");
        search.getParentFile().mkdirs();
        Files.write(search.toPath(), ("{\"code\":1,\"data\":{\"stock\":[{\"symbol\":\"600000\",\"presentName\":\"浦发银行\","
                + "\"name\":\"浦发银行\",\"market\":\"sh\",\"exchange\":\"SHA\",\"status\":0}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /** Each test starts with no search history (the history store outlives a test in this JVM). */
    @Before
    public void noHistory() {
        SearchHistory.clearHistory(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aTypedCodeListsTheServersStockAndATapOpensItsDetail() throws InterruptedException {
        // As the quote tab's search icon opens it (OptionalAndQuoteFragment, market tab).
        Intent intent = SearchActivity.createCommonIntent(RuntimeEnvironment.getApplication(), "market");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        int before = backend.requests().size();

        RecyclerView list = typeAndWaitForResults(search, "600000");
        String request = null;
        for (String r : backend.requests().subList(before, backend.requests().size())) {
            if (r.startsWith("GET " + SEARCH_PATH)) {
                request = r;
            }
        }
        assertNotNull("search request: " + backend.requests(), request);
        assertTrue(request, request.contains("types=stock&keyword=600000&pageNo=0&pageSize=20"));
        assertNotNull(list);
        View row = list.getChildAt(0);
        // one stock row; the adapter's load-more footer ("no more") may follow it
        assertTrue(list.getChildCount() == 1 || list.getChildAt(1).findViewById(R.id.tv_stock_name) == null);
        assertEquals("浦发银行", ((TextView) row.findViewById(R.id.tv_stock_name)).getText().toString());
        assertEquals("600000", ((TextView) row.findViewById(R.id.tv_stock_code)).getText().toString());

        row.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(QuotationDetailActivity.class.getName(), started.getComponent().getClassName());
        Stock stock = started.getParcelableExtra("stock_key");
        assertEquals("600000", stock.symbol);
        assertEquals("sh", stock.market);
        assertEquals("浦发银行", stock.name);
        assertEquals("search_jieguo", started.getStringExtra("source_key"));
    }

    /**
     * History rule: a stock opened from the results is stored in the search history, and the next time the search
     * opens, its home page lists that stock under the history (a first search had no history to show).
     */
    @Test
    public void aStockOpenedFromTheResultsIsListedInTheHistoryNextTime() throws InterruptedException {
        Intent intent = SearchActivity.createCommonIntent(RuntimeEnvironment.getApplication(), "market");
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle(5);
        assertEquals(View.GONE, first.findViewById(R.id.rl_search_history).getVisibility());

        RecyclerView list = typeAndWaitForResults(first, "600000");
        assertNotNull(list);
        list.getChildAt(0).performClick();
        assertNotNull(shadowOf(first).getNextStartedActivity());
        // As after a restart: the in-memory copy is gone, so the next search reads the history back from its MMKV store.
        SearchHistory.cache = new java.lang.ref.WeakReference<>(null);

        SearchActivity next = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View history = next.findViewById(R.id.rl_search_history);
        RecyclerView historyList = next.findViewById(R.id.history_list);
        for (int i = 0; i < 50 && historyList.getChildCount() == 0; i++) {
            idle(1);
        }
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(1, historyList.getChildCount());
        assertEquals("浦发银行", ((TextView) historyList.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
    }

    /** Types the word into the search field and runs the app until the stock tab lists rows (or 10 s pass). */
    private static RecyclerView typeAndWaitForResults(SearchActivity search, String word) throws InterruptedException {
        search.searchEditText.setText(word);
        RecyclerView list = null;
        for (int i = 0; i < 100 && list == null; i++) {
            idle(1);
            list = findShownList(search.getWindow().getDecorView());
        }
        return list;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The shown RecyclerView that holds search_result_stock_item rows (the stock tab's list). */
    private static RecyclerView findShownList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0
                && ((RecyclerView) view).getChildAt(0).findViewById(R.id.tv_stock_name) != null) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findShownList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
