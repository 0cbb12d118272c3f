/*
 * Opens a quotation detail built from a list of three stocks, starting on the first, then taps the
 * title to open the left list. It polls until the activity's leftListFragment has bound three
 * rows, then checks their names in list order and that listContainer is visible. Tapping the third
 * row must then move both the activity's currentIndex and its view pager to 2. The backend is
 * started per test with an empty data folder, so the list and the paging are checked without any
 * canned reply.
 */
package com.soltetec.newstar.module.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A quote detail opened on the first of three stocks of a list (QuotationDetailActivity.buildIntentWithList, as the
 * quote lists open a row): tapping the title (cl_quote_title, with its expand arrow) opens the left list (QuoteDetailLeftListFragment)
 * naming the three stocks in list order, and a tapped row pages the detail to that stock.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteDetailLeftListFragmentTest {
    /**
     * A per-test rule, so each test gets a fresh folder, backend and server property.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Sets the exchange too, unlike the single-stock tests.
     */
    private static Stock stock(String name, String symbol, String market, String exchange) {
        Stock stock = new Stock();
        stock.name = name;
        stock.symbol = symbol;
        stock.market = market;
        stock.exchange = exchange;
        return stock;
    }

    @Test
    public void tappingTheTitleListsTheStocksAndARowPagesToIt() throws Exception {
        List<Parcelable> stocks = new ArrayList<>();
        stocks.add(stock("浦发银行", "600000", "sh", "SHA"));
        stocks.add(stock("平安银行", "000001", "sz", "SZA"));
        stocks.add(stock("贵州茅台", "600519", "sh", "SHA"));
        Intent intent = QuotationDetailActivity.buildIntentWithList(RuntimeEnvironment.getApplication(), stocks.get(0), stocks, "other");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        detail.titleBar3.findViewById(R.id.cl_quote_title).performClick();
        List<String> names = new ArrayList<>();
        RecyclerView list = null;
        // Up to 50 rounds, until three names are read. The list is cleared each round, so it holds
        // only the rows bound at that moment.
        for (int i = 0; i < 50 && names.size() < 3; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            QuoteDetailLeftListFragment left = detail.leftListFragment;
            list = left == null || left.getView() == null ? null : left.getView().findViewById(R.id.rv_quote_detail_left_list);
            names.clear();
            if (list != null) {
                for (int r = 0; r < list.getChildCount(); r++) {
                    // Each bound row must carry a tv_name view, otherwise this cast-and-read
                    // throws.
                    names.add(((TextView) list.getChildAt(r).findViewById(R.id.tv_name)).getText().toString());
                }
            }
        }
        assertNotNull("the left list did not open", list);
        assertEquals(View.VISIBLE, detail.listContainer.getVisibility());
        assertEquals("[浦发银行, 平安银行, 贵州茅台]", names.toString());

        // Child 2 is the third stock, the one at list index 2.
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Both must agree: the activity's index and the page the pager shows.
        assertEquals(2, detail.currentIndex);
        assertEquals(2, detail.viewPager.getCurrentItem());
    }
}
