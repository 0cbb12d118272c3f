/*
 * Runs one LocalBackend for the whole class, loaded from the classpath folder p/dtlike. Each test
 * opens a fresh department page. Because pages and lists appear asynchronously, every check goes
 * through await. await repeatedly idles the main looper and runs a probe until the probe returns
 * something non-null. page() finds a pager page by its class and its "type" argument anywhere in
 * the fragment tree, and rows() lays out a list by hand and reads its row texts. The tests cover
 * the stock-preference list, the sector top-three list, and the period dialog's effect on the
 * label and the request.
 */
package com.soltetec.newstar.module.quote.dragon.business.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity;
import com.soltetec.newstar.module.quote.dragon.business.widget.DtBusinessDetailPeriodDialog;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A trading department's detail page (DtBusiDetailActivity.start, as the ranking lists and the department search open
 * it): once its basic data arrives, DtBusiDetailFragment inflates the 个股偏好 pager (DtBusiDetailStocklike1Fragment per
 * rank type) and the 板块偏好 pager (DtBusiDetailbklikeFragment per follow type); each page fetches its preference list
 * for the default period 近一年 (12 months), and its period label opens DtBusinessDetailPeriodDialog.
 * Data: src/test/resources/p/dtlike.
 */
@RunWith(RobolectricTestRunner.class)
public class DtBusiDetailLikeTest {
    /**
     * Common prefix of the department requests. Each test appends the endpoint and the exact query
     * it expects.
     */
    private static final String SALES = "GET /capital/api/1/dragons/tiger/sales/";

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The data folder is read from test resources through a file URI, so the resources must be
        // on disk rather than packed in an archive.
        backend = new LocalBackend(new File(DtBusiDetailLikeTest.class.getResource("/p/dtlike").toURI()), 0).start();
        // Set before any test builds an activity, and cleared in stopBackend once every test in
        // the class has run.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Builds a throwaway host activity, reads back the intent the companion start method fired
     * from it, and builds the department page from that intent.
     */
    private static DtBusiDetailActivity openDepartment() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DtBusiDetailActivity.Companion.start(host, "80001", "sales", "Lhasa Dept", "winner_market_search_page", "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DtBusiDetailActivity.class, intent).setup().visible().get();
    }

    /** The page of the given class whose type argument (its tab title) is {@code type}. */
    private static <T extends Fragment> T page(DtBusiDetailActivity activity, Class<T> type, String title) {
        // Searches every fragment, nested ones included. A page qualifies only once its view
        // exists and its "type" argument equals the title. The first match wins, and null means
        // "not yet", which lets await keep polling.
        for (Fragment fragment : allFragments(activity.getSupportFragmentManager())) {
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getArguments() != null
                    && title.equals(fragment.getArguments().getString("type"))) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static List<Fragment> allFragments(FragmentManager manager) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            out.add(fragment);
            if (fragment.isAdded()) out.addAll(allFragments(fragment.getChildFragmentManager()));
        }
        return out;
    }

    /** Lays the list out on its own and reads each row's text view {@code id}. */
    private static List<String> rows(RecyclerView list, int id) {
        // The list is measured at an exact width of 1080 and a height of at most 1920, then laid
        // out at its measured height, so the list builds and binds its visible rows before they
        // are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int r = 0; r < list.getChildCount(); r++) {
            View row = list.getChildAt(r);
            // An id of 0 means each row is itself the TextView, as with the period dialog's rows.
            // Any other id is looked up inside the row, and rows that lack it are skipped.
            TextView text = id == 0 ? (TextView) row : row.findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /**
     * Runs at most 200 rounds of a 100 ms looper idle, the probe, and a 20 ms real sleep. It
     * returns the probe's first non-null result, or null once the rounds run out, leaving the
     * assertNotNull or assertEquals that follows to report the failure.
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

    /**
     * Uses a prefix match, so trailing query parameters beyond those given still count.
     */
    private boolean requested(String prefix) {
        return backend.requests().stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    public void theStockPreferencePageListsTheServedStocksWithTheirTradeCounts() {
        DtBusiDetailActivity activity = openDepartment();
        // The probe keeps returning null until all three rows are bound, so a half-filled list is
        // never compared.
        List<String> names = await(() -> {
            DtBusiDetailStocklike1Fragment page = page(activity, DtBusiDetailStocklike1Fragment.class, "操作最频繁");
            if (page == null) return null;
            List<String> got = rows(page.getView().findViewById(R.id.rcyStockLikeList), R.id.tv1);
            return got.size() == 3 ? got : null;
        });

        // The default period is sent as period=12, with the operate sort field, descending order,
        // and the first page.
        assertTrue(backend.requests().toString(), requested(SALES
                + "stock/preference?code=80001&category=sales&period=12&sortField=operate&sortType=down&pageNum=1"));
        assertEquals(Arrays.asList("贵州茅台", "平安银行", "宁德时代"), names);
        RecyclerView list = page(activity, DtBusiDetailStocklike1Fragment.class, "操作最频繁").getView()
                .findViewById(R.id.rcyStockLikeList);
        // For the first row, tv3 and tv4 must show 7 and 2, the figures that the data folder's
        // response gives for that stock.
        assertEquals("7", ((TextView) list.getChildAt(0).findViewById(R.id.tv3)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv4)).getText().toString());
        assertEquals("近一年", ((TextView) page(activity, DtBusiDetailStocklike1Fragment.class, "操作最频繁")
                .getView().findViewById(R.id.tvStockLikeSelect)).getText().toString());
    }

    @Test
    public void theSectorPreferencePageShowsTheTopSectorsLargestNetFirst() {
        DtBusiDetailActivity activity = openDepartment();
        List<String> names = await(() -> {
            // The sector page is picked by its tab title and read through its rcyBKLikeTop3 list,
            // which must reach three rows.
            DtBusiDetailbklikeFragment page = page(activity, DtBusiDetailbklikeFragment.class, "行业关注前三");
            if (page == null) return null;
            List<String> got = rows(page.getView().findViewById(R.id.rcyBKLikeTop3), R.id.tv1);
            return got.size() == 3 ? got : null;
        });

        // The sector request carries statType=hy together with the same default period and first
        // page as the stock request.
        assertTrue(backend.requests().toString(), requested(SALES
                + "sector/preference?code=80001&category=sales&statType=hy&period=12&pageNum=1"));
        assertEquals(Arrays.asList("半导体", "白酒", "银行"), names);
    }

    @Test
    public void thePeriodLabelOpensThePeriodDialogAndAPickedPeriodRefetches() {
        DtBusiDetailActivity activity = openDepartment();
        // Only the page's existence is awaited here. Its list content is not needed to test the
        // period label.
        DtBusiDetailStocklike1Fragment page = await(() -> page(activity, DtBusiDetailStocklike1Fragment.class, "操作最频繁"));
        assertNotNull("the stock preference page never came up", page);
        TextView label = page.getView().findViewById(R.id.tvStockLikeSelect);

        // The click should show DtBusinessDetailPeriodDialog in the page's own child fragment
        // manager, under a tag equal to the dialog class's simple name.
        label.performClick();
        DtBusinessDetailPeriodDialog dialog = await(() -> {
            // A null fragment, a fragment of another type, or a dialog whose view is not created
            // yet all return null, so await keeps polling.
            Fragment shown = page.getChildFragmentManager()
                    .findFragmentByTag(DtBusinessDetailPeriodDialog.class.getSimpleName());
            return shown instanceof DtBusinessDetailPeriodDialog && shown.getView() != null
                    ? (DtBusinessDetailPeriodDialog) shown : null;
        });
        assertNotNull("the period label opened no period dialog", dialog);
        assertTrue(((DialogFragment) dialog).getDialog().isShowing());
        RecyclerView periods = dialog.getView().findViewById(R.id.rcyPop);
        // Passing id 0 reads each row as a TextView. The four periods are listed in this order,
        // with the default first.
        assertEquals(Arrays.asList("近一年", "近半年", "近三个月", "近一个月"), rows(periods, 0));

        // Index 2 is 近三个月. The 300 ms idle that follows lets the click, the label update and the
        // dismissal run.
        periods.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("近三个月", label.getText().toString());
        // After dismissal the dialog object may have been released or merely hidden, so either
        // state counts as dismissed.
        assertTrue("picking a period dismisses the dialog", dialog.getDialog() == null || !dialog.getDialog().isShowing());
        // The probe maps the boolean prefix check to TRUE or null so it fits await. The
        // three-month pick is sent as period=3.
        assertNotNull("no refetch for three months", await(() -> requested(SALES
                + "stock/preference?code=80001&category=sales&period=3&sortField=operate&sortType=down") ? Boolean.TRUE : null));
    }
}
