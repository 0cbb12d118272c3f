/*
 * Follows a fund from the fund search screen into the web page. The backend answers the HOT POST
 * path with a prepared best-seller list, the search home fragment shows it, and clicking its first
 * row starts WebViewActivity with WebViewData whose URL carries the fund code. That page opens
 * with a visible middle-page cover. Before the page is built, RxJava's computation scheduler is
 * replaced by a TestScheduler so the test decides when the cover's timer fires. await polls for
 * data, firstRow forces a layout so a row exists, and middlePage looks up the cover's fragment.
 */
package com.soltetec.newstar.module.webview.middle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.fund.search.FundSearchActivity;
import com.soltetec.newstar.module.fund.search.FundSearchHomeFragment;
import com.soltetec.newstar.module.webview.WebViewActivity;
import com.soltetec.newstar.module.webview.data.WebViewData;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A fund picked in the fund search's best-seller list opens the partner's fund page in the web page; the page first
 * covers the web content with the middle (brand) page, which goes away by itself after a moment.
 */
@RunWith(RobolectricTestRunner.class)
public class FundPageMiddlePageTest {
    /**
     * The best-seller endpoint; setUp stores its reply under POST, then this path, then .json in
     * the backend's data folder, which is how the request gets answered.
     */
    private static final String HOT = "/svc-promotion-gateway/api/fund/1/howbuy/hotjjxl";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File file = new File(data, "POST" + HOT + ".json");
        file.getParentFile().mkdirs();
        // One weekly best-seller with fund code 005827 and an empty monthly list; the test later
        // expects exactly one row, and that code in the opened URL.
        Files.write(file.toPath(), ("{\"code\":1,\"message\":\"ok\",\"data\":{"
                + "\"topWeekSaleNoCurrency\":[{\"jjjc\":\"易方达蓝筹精选\",\"jjdm\":\"005827\",\"xlpm\":\"1\",\"hb1n\":0.12}],"
                + "\"topMonthSaleNoCurrency\":[]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        // Removes the computation-scheduler handler the test installs; otherwise later tests in
        // the same JVM would keep the frozen TestScheduler.
        RxJavaPlugins.reset();
        backend.stop();
    }

    /**
     * Up to 150 rounds of 50 ms real sleep plus 100 ms of main-looper time. On timeout it simply
     * returns, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at 1080×1920 by hand. Returns null while position 0 has no holder, for example before the
     * adapter has data.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Returns null once the cover fragment has been removed, which the end of the test waits for.
     */
    private static Fragment middlePage(WebViewActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.fragment_middle_page);
    }

    @Test
    public void aBestSellingFundOpensItsPageBehindTheMiddlePageWhichThenGoesAway() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FundSearchActivity.Companion.start(host, "jjjhy");
        FundSearchActivity search = Robolectric.buildActivity(FundSearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // Assumes the home fragment is the first fragment the search screen adds.
        FundSearchHomeFragment home = (FundSearchHomeFragment) search.getSupportFragmentManager().getFragments().get(0);
        await(() -> {
            RecyclerView week = home.getView().findViewById(R.id.rv_list);
            // All three must hold: the list is inflated, the single reply item is bound, and a row
            // is laid out.
            return week != null && week.getAdapter().getItemCount() == 1 && firstRow(week) != null;
        });
        View row = firstRow(home.getView().findViewById(R.id.rv_list));
        assertNotNull("no best-seller row: " + backend.requests(), row);
        row.findViewById(R.id.cl_main_layout).performClick();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertNotNull("the fund row opened nothing", next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The row's intent carries the page data under web_data; the fund code from the backend
        // reply must reach the page URL as fundCode=005827.
        WebViewData webData = next.getParcelableExtra("web_data");
        assertTrue(webData.getUrl(), webData.getUrl().contains("fundCode=005827"));

        // the page's 1.5 s timer runs on a clock of the test's own, so a slow machine can't end it before it is seen
        TestScheduler clock = new TestScheduler();
        // Must be installed before the page is built, because the timer is scheduled during setup;
        // from here on, every computation-scheduler lookup gets this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("好买基金", ((TitleBar) page.findViewById(R.id.title_bar)).tvTitle.getText().toString());
        View cover = page.findViewById(R.id.fragment_middle_page);
        assertEquals(View.VISIBLE, cover.getVisibility());
        Fragment middle = middlePage(page);
        assertTrue("middle page: " + middle, middle instanceof MiddlePageFragment);
        assertNotNull(middle.getView());

        // the cover is taken away after 1.5 s
        clock.advanceTimeBy(1400, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, cover.getVisibility());
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        // Hiding the cover and removing its fragment may happen through posted work, so both are
        // polled for before asserting.
        await(() -> cover.getVisibility() == View.GONE && middlePage(page) == null);
        assertEquals(View.GONE, cover.getVisibility());
        assertNull(middlePage(page));
        // The web content fragment must remain after the cover is gone; the fragment list is
        // printed if it does not.
        assertTrue(page.getSupportFragmentManager().getFragments().toString(),
                page.getSupportFragmentManager().getFragments().stream()
                        .anyMatch(f -> f instanceof com.soltetec.newstar.module.webview.WebViewFragment));
    }
}
