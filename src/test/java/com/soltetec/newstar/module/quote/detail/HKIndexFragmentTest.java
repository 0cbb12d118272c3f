/*
 * Opens a Hong Kong index detail under Robolectric, pointed at a local backend, and checks its
 * news and watch-list button. The class setup writes one canned news reply, starts the backend and
 * puts its address in the "silver.server" system property. The test then polls the main looper
 * until HKIndexFragment shows the canned title and checks the recorded request. It then taps the
 * add/remove button and checks both the button state and OptionalManager. The @After removes the
 * index again, so the watch list is left as it was found.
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
import com.nortevio.ngt.quotation.data.HKIndex;
import com.nortevio.silver.R;
import app.util2.StockUtils;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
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
 * A Hong Kong index opened as the quote lists open it (QuotationDetailActivity.buildIntent with an HKIndex) shows the
 * HK index page (HKIndexFragment, pushed by QuotationDetailFragment): its 新动向 page lists the news the server serves
 * for the index (GET api/1/stock/news/page?market=HKIDX&symbol=.HSI…), and its add button puts the index on the watch list
 * (a logged-out reader then sees the remove button instead of add).
 */
@RunWith(RobolectricTestRunner.class)
public class HKIndexFragmentTest {
    /**
     * Request path, used both to name the canned reply file and to match the recorded request
     * lines.
     */
    private static final String NEWS = "/api/1/stock/news/page";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The reply file's path mirrors the request method and path ("GET" + NEWS + ".json"), so
        // any query string on that path finds this one file.
        File data = folder.newFolder("data");
        File news = new File(data, "GET" + NEWS + ".json");
        news.getParentFile().mkdirs();
        Files.write(news.toPath(), ("{\"code\":0,\"data\":{\"list\":[{\"news_id\":\"h1\","
                + "\"title\":\"恒指收涨逾百点\",\"media\":\"港股通\",\"ctime_str\":\"2026-12-15 16:10:00\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set before any activity is built, so the app's requests reach this backend. It is
        // cleared and the backend stopped only after the whole class.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private final HKIndex hsi = new HKIndex();

    /** The watch list outlives the test: take the index off again. */
    @After
    public void leaveTheWatchListAsItWas() {
        // Runs even when an assertion failed, so a half-finished run still leaves the index off
        // the list.
        OptionalManager.removeStock(StockUtils.fromHkIndex(hsi));
    }

    @Test
    public void theHangSengIndexPageShowsItsNewsAndIsAddedToTheWatchList() throws Exception {
        hsi.name = "恒生指数";
        hsi.code = "HSI";
        hsi.market = "HKINDEX";
        hsi.exchange = "HKIDX";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), hsi, "other");

        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        HKIndexFragment page = null;
        TextView news = null;
        // Up to 100 rounds, each advancing the paused main looper 100 ms and then sleeping 20 ms
        // of real time so background network work can post its result. The loop stops as soon as
        // the title view is found.
        for (int i = 0; i < 100 && news == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            page = find(detail.getSupportFragmentManager(), HKIndexFragment.class);
            // The fragment may not exist yet, or may have no view yet; either case counts as not
            // found and the loop goes on.
            news = page == null || page.getView() == null ? null : findText(page.getView(), "恒指收涨逾百点");
        }
        assertNotNull("the HK index page did not open", page);
        // The recorded request list is the failure message, so a miss shows what the app actually
        // asked for.
        assertTrue(backend.requests().toString(), news != null && news.isShown());
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + NEWS + "?market=HKIDX&symbol=.HSI&")));

        View root = page.getView();
        // The add view must be visible before the tap, so the later checks prove a change rather
        // than a starting state.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_add_optional).getVisibility());
        root.findViewById(R.id.fl_add_remove_optional).performClick();
        // 300 ms of looper time lets the click's posted work swap the two views.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_remove_optional).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_add_optional).getVisibility());
        assertTrue("the index is not on the watch list", OptionalManager.isOptional(StockUtils.fromHkIndex(hsi)));
    }

    /**
     * Depth first, returns the first TextView whose text equals the string exactly, or null.
     * contentEquals compares any CharSequence, spanned text included.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches the fragment tree depth first and returns the first instance of the type. It
     * descends only into added fragments, because getChildFragmentManager throws on a fragment
     * that is not attached.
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
