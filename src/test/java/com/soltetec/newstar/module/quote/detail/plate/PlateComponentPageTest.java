/*
 * Tests a concept plate's detail page, opened through QuotationDetailActivity, against an HTTP
 * backend serving recorded replies from test resources. allFragments flattens the whole fragment
 * tree, pages keeps the fragments of one type that have views, and await pumps the main looper
 * until a probe returns non-null. The tests check the member list's request and rows, the
 * leading-stocks pages and their order, the tap from either list to another detail page, and that
 * the resumed plate fragment holds live quote subscriptions.
 */
package com.soltetec.newstar.module.quote.detail.plate;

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
import app.quote.net.TaskGroup;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A concept plate's page (QuotationDetailActivity with an AHZSECTOR plate, as the quote tab's plate block opens it):
 * PlateQuotationFragment's 成分股 tab is PlateComponentFragment, which pages the plate's members
 * (GET sector api/2/plate/block/stock/list) and, above them, the plate's leading stocks (GET /sector/api/1/dragon/stocks)
 * in a LeadingStocksSectorView pager of LeadingStocksItemFragment pages (top three per 龙头 kind).
 * Data: src/test/resources/p/plate.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateComponentPageTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Serves a folder from the test resources, so the replies are fixed files rather than ones
        // written at setup.
        backend = new LocalBackend(new File(PlateComponentPageTest.class.getResource("/p/plate").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static QuotationDetailActivity openPlate() {
        Stock plate = new Stock();
        plate.symbol = "BK0896";
        plate.name = "白酒";
        plate.market = "AHZSECTOR";
        // The plate's symbol reappears as plateCode in the member request and as symbol in the
        // leading-stocks request.
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), plate, "quote_bk");
        return Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();
    }

    /**
     * Pre-order listing of every fragment in the tree; child managers are read only for added
     * fragments.
     */
    private static List<Fragment> allFragments(FragmentManager manager) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            out.add(fragment);
            if (fragment.isAdded()) out.addAll(allFragments(fragment.getChildFragmentManager()));
        }
        return out;
    }

    private static <T extends Fragment> List<T> pages(QuotationDetailActivity activity, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment fragment : allFragments(activity.getSupportFragmentManager())) {
            // Fragments without a view are skipped so callers can read rows straight from
            // getView().
            if (type.isInstance(fragment) && fragment.getView() != null) out.add(type.cast(fragment));
        }
        return out;
    }

    /**
     * Exact 1080 px width and at most 4000 px height, so a RecyclerView lays out as many rows as
     * fit and getChildAt can reach them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The member rows of the component list (rows with a stock code view), as name views. */
    private static List<TextView> memberRows(RecyclerView list) {
        layout(list);
        List<TextView> out = new ArrayList<>();
        for (int r = 0; r < list.getChildCount(); r++) {
            View row = list.getChildAt(r);
            // Rows lacking v_stock_code are skipped, leaving only member rows.
            if (row.findViewById(R.id.v_stock_code) != null) out.add(row.findViewById(R.id.tv_name));
        }
        return out;
    }

    private static List<String> texts(List<TextView> views) {
        List<String> out = new ArrayList<>();
        for (TextView view : views) out.add(view.getText().toString());
        return out;
    }

    /** The stock names a leading-stocks page shows. */
    private static List<String> leading(LeadingStocksItemFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rvList);
        layout(list);
        List<String> out = new ArrayList<>();
        for (int r = 0; r < list.getChildCount(); r++) {
            out.add(((TextView) list.getChildAt(r).findViewById(R.id.tv_stock_name)).getText().toString());
        }
        return out;
    }

    /**
     * Up to 200 rounds of 100 ms main-looper time then a 20 ms sleep; returns the first non-null
     * probe result, or null on timeout so the assertNotNull messages explain the failure.
     */
    private static <T> T await(Supplier<T> probe) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = probe.get();
            if (value != null) return value;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    @Test
    public void theComponentTabListsTheServedMembersAndOpensOne() {
        QuotationDetailActivity detail = openPlate();
        List<TextView> rows = await(() -> {
            List<PlateComponentFragment> found = pages(detail, PlateComponentFragment.class);
            if (found.isEmpty()) return null;
            List<TextView> got = memberRows(found.get(0).getView().findViewById(R.id.recycler_view));
            // Waits until exactly four member rows are laid out, the four names asserted below.
            return got.size() == 4 ? got : null;
        });

        // The first page is requested with 30 rows and sort type 0 for this plate code.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r ->
                r.startsWith("GET /sector/api/2/plate/block/stock/list?") && r.contains("plateCode=BK0896")
                        && r.contains("pageSize=30") && r.contains("sortType=0") && r.contains("pageNum=1")));
        assertNotNull("the component tab shows no members", rows);
        assertEquals(Arrays.asList("贵州茅台", "五粮液", "山西汾酒", "泸州老窖"), texts(rows));
        View first = (View) rows.get(0).getParent();
        View last = (View) rows.get(3).getParent();
        // First and last rows' price and percent in one string, so a mismatch shows all four
        // values at once.
        assertEquals("1650.50 10.03% / 130.00 -1.52%",
                ((TextView) first.findViewById(R.id.tv_price)).getText() + " "
                        + ((TextView) first.findViewById(R.id.tv_percent)).getText() + " / "
                        + ((TextView) last.findViewById(R.id.tv_price)).getText() + " "
                        + ((TextView) last.findViewById(R.id.tv_percent)).getText());

        ((View) rows.get(2).getParent()).performClick();
        // The tap on the third member's row must start another detail page tagged
        // platetab_stock_list and carrying that member's stock.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull("tapping a member opened nothing", next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("platetab_stock_list", next.getStringExtra("source_key"));
        assertEquals("600809", ((Stock) next.getParcelableExtra("stock_key")).symbol);
    }

    @Test
    public void theLeadingStocksPagesShowTheTopThreeOfEachKindAndOpenOne() {
        QuotationDetailActivity detail = openPlate();
        List<LeadingStocksItemFragment> shown = await(() -> {
            List<LeadingStocksItemFragment> found = pages(detail, LeadingStocksItemFragment.class);
            // Two pages are expected, so waiting stops once at least two have views.
            return found.size() >= 2 ? found : null;
        });

        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /sector/api/1/dragon/stocks?symbol=BK0896"));
        assertNotNull("no leading-stocks pages: " + pages(detail, LeadingStocksItemFragment.class).size(), shown);
        List<List<String>> lists = new ArrayList<>();
        for (LeadingStocksItemFragment page : shown) lists.add(leading(page));
        // 人气龙头 first, then 市值龙头 (cut to three); 业绩龙头 has no stocks, so no page
        assertEquals(Arrays.asList(Arrays.asList("五粮液", "贵州茅台"), Arrays.asList("贵州茅台", "五粮液", "泸州老窖")), lists);

        // Leading-stock rows open detail pages with the same source tag as the member list.
        RecyclerView market = shown.get(1).getView().findViewById(R.id.rvList);
        market.getChildAt(2).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull("tapping a leading stock opened nothing", next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("platetab_stock_list", next.getStringExtra("source_key"));
        assertEquals("000568", ((Stock) next.getParcelableExtra("stock_key")).symbol);
    }

    @Test
    public void theResumedPlatePageSubscribesItsPanelQuotes() {
        QuotationDetailActivity detail = openPlate();
        List<PlateQuotationFragment> plate = await(() -> {
            List<PlateQuotationFragment> found = pages(detail, PlateQuotationFragment.class);
            return found.isEmpty() ? null : found;
        });
        assertNotNull("the plate page did not open", plate);
        // taskGroup is read directly; a non-null, undisposed group with tasks shows the
        // subscriptions were made and not yet torn down.
        TaskGroup group = plate.get(0).taskGroup;
        // the 盘口 panel's own quote subscription is made on resume
        assertTrue("the resumed plate page subscribed no panel quotes",
                group != null && !group.isDisposed() && !group.tasks.isEmpty());
    }
}
