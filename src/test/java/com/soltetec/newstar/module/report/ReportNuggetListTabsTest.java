/*
 * Resolves the research home through the navigation router, taps a section's more link and builds
 * the started tabbed list. It checks that the expected tab and fragment are current and that the
 * list filled from a GET under the report path. It also checks that the first row holds the
 * expected texts and opens a web page whose address contains the report id. A resource folder
 * feeds one backend shared by the class. firstRowOfSection returns the row and passes the built
 * list activity back through a one-element array, which assertOpensAbstract needs in order to read
 * started intents. tap sends raw touch events because the list reports row taps through its touch
 * listener, not through click().
 */
package com.soltetec.newstar.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.navigation.NuggetRouter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.soltetec.newstar.provider.navigations.NavigationPage;
import com.soltetec.newstar.provider.navigations.NuggetNavigationMessage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
 * The research-report gold mine's tabbed list, opened from a home section's "more": the morning-call page
 * (DailyMeetingFragment), the newest-reports page (LatestReportFragment) and the report-mood page
 * (ResearchReportEmotionFragment) each list their section's reports from the quote-list server, and a tap on a report
 * opens its abstract page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportNuggetListTabsTest {
    /**
     * Common prefix of the three list requests; each section adds its own path and a query string.
     */
    private static final String REPORT = "/svc-gmg-quote/api/1/report/";

    /** One backend for the class: HttpApiFactory keeps its services with the first server address. */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The /g/reports test resource is the folder the backend answers from.
        backend = new LocalBackend(new File(ReportNuggetListTabsTest.class.getResource("/g/reports").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls up to 200 rounds of a 50 ms sleep and 100 ms looper time; it returns quietly when the
     * rounds run out, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden fields add
        // no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Home → the section's "more" → the tabbed list; returns the list page's first report row. */
    private static View firstRowOfSection(int moreId, int tab, Class<? extends Fragment> page, String path,
            ResearchReportNuggetActivity[] opened) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The message carries the report gold mine page and empty extras; resolveIntent turns it
        // into the intent the home activity is built with.
        NuggetNavigationMessage message = new NuggetNavigationMessage();
        message.page = NavigationPage.REPORTNUGGET;
        message.extras = new HashMap<>();
        Intent target = NuggetRouter.getInstance().resolveIntent(app,
                new Intent().putExtra(NuggetNavigationMessage.class.getSimpleName(), message));
        ResearchNuggetHomeActivity home = Robolectric.buildActivity(ResearchNuggetHomeActivity.class, target).setup().get();
        home.findViewById(moreId).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        ResearchReportNuggetActivity list = Robolectric.buildActivity(ResearchReportNuggetActivity.class, started)
                .setup().visible().get();
        opened[0] = list;
        ViewPager pager = list.findViewById(R.id.view_page);
        assertEquals(tab, pager.getCurrentItem());
        // Tags of this form are the ones FragmentPagerAdapter gives its pages, so the tab's
        // fragment is found by pager id and position.
        Fragment shown = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":" + tab);
        assertTrue(String.valueOf(shown), page.isInstance(shown));
        RecyclerView rows = shown.getView().findViewById(R.id.recycler_view);
        // Waits for rows first, so the request assertion that follows reports the recorded
        // requests if nothing arrived.
        await(() -> rows.getChildCount() > 0);
        // Any GET on this section's path followed by a query string counts.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET " + REPORT + path + "?")));
        assertTrue("no report row", rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    /** A finger tap on the row: the list reports single taps on its rows through its touch listener. */
    private static void tap(View row) {
        RecyclerView rows = (RecyclerView) row.getParent();
        // Measures and lays out at 1080 by 1920 so the row has a position and a size to aim at.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        float x = row.getLeft() + row.getWidth() / 2f;
        // At least 1 px below the row's top, so a row with zero height still gets a point inside
        // the list.
        float y = row.getTop() + Math.max(1, row.getHeight() / 2f);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // UP at the same point as DOWN and 50 ms later, so the listener sees a press and release
        // with no movement.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        rows.dispatchTouchEvent(down);
        rows.dispatchTouchEvent(up);
        // Events from obtain are returned with recycle once dispatched.
        down.recycle();
        up.recycle();
    }

    private static void assertOpensAbstract(ResearchReportNuggetActivity list, View row, String reportId) {
        // Earlier started intents are cleared so the one read below comes from this tap.
        shadowOf(list).clearNextStartedActivities();
        tap(row);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull("the report was not opened", opened);
        WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        // The url is the failure message, showing the address opened when the id is missing.
        assertTrue(web.url, web.url.contains(reportId));
    }

    @Test
    public void theMorningCallPageListsTheCallsAndOpensOne() throws InterruptedException {
        ResearchReportNuggetActivity[] list = new ResearchReportNuggetActivity[1];
        // Tab 0 holds the morning calls.
        View row = firstRowOfSection(R.id.tv_morning_more, 0, DailyMeetingFragment.class, "meeting/list", list);
        List<String> texts = texts(row);
        assertTrue(texts.toString(), texts.contains("Morning call") && texts.contains("North Securities"));
        assertOpensAbstract(list[0], row, "m1");
    }

    @Test
    public void theNewestPageListsTheReportsWithTheirTargetAndOpensOne() throws InterruptedException {
        ResearchReportNuggetActivity[] list = new ResearchReportNuggetActivity[1];
        // Tab 1 holds the newest reports.
        View row = firstRowOfSection(R.id.tv_newest_more, 1, LatestReportFragment.class, "latest/list", list);
        List<String> texts = texts(row);
        assertTrue(texts.toString(), texts.contains("Chip cycle turns") && texts.contains("East Research"));
        assertOpensAbstract(list[0], row, "l1");
    }

    @Test
    public void aReportWithAnEmptyTargetPriceIsListedWithoutAPrice() throws InterruptedException {
        // The parent of the first row is the whole list.
        RecyclerView rows = (RecyclerView) firstRowOfSection(R.id.tv_newest_more, 1, LatestReportFragment.class,
                "latest/list", new ResearchReportNuggetActivity[1]).getParent();
        // Waits until the row of the report with an empty target price is bound; noPrice ends as
        // the last row containing that title.
        await(() -> texts(rows).contains("Banks hold margins"));
        View noPrice = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("Banks hold margins")) {
                noPrice = rows.getChildAt(i);
            }
        }
        // GONE also makes collect leave the price field out of the row's texts.
        assertEquals(View.GONE, noPrice.findViewById(R.id.tv_target_price).getVisibility());
    }

    @Test
    public void theMoodPageListsTheReportsWithTheirScoreAndOpensOne() throws InterruptedException {
        ResearchReportNuggetActivity[] list = new ResearchReportNuggetActivity[1];
        // Tab 3 holds the mood page, whose row is expected to show the score as text.
        View row = firstRowOfSection(R.id.tv_emotion_more, 3, ResearchReportEmotionFragment.class, "emotion/list", list);
        List<String> texts = texts(row);
        assertTrue(texts.toString(), texts.contains("Mood lifts on retail") && texts.contains("3.46"));
        assertOpensAbstract(list[0], row, "e1");
    }
}
