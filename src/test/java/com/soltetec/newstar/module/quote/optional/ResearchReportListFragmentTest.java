/*
 * Walks the home feed into the watch-list channel's reports tab, then checks the report request,
 * the listed rows and the page a tapped report opens. setUp serves fixtures from a classpath
 * folder and adds one watched stock; tearDown removes that stock, destroys any main screen still
 * open and stops the backend. The test opens the main screen twice, so the second start reads the
 * channel config fetched by the first. Small helpers poll the looper, find visible fragments
 * through nested fragment managers and search the view tree for a text.
 */
package com.soltetec.newstar.module.quote.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.headline.LannoTroFragment;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.webview.WebViewActivity;
import com.soltetec.newstar.module.webview.data.WebViewData;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home feed's 自选 channel (server channel config kd_news_tab → HeadlineTabAdapter → LannoTroFragment →
 * OptionalInfoPagerAdapter page 1): its "研报" tab shows ResearchReportListFragment, which asks the research reports on
 * the reader's watched stocks (POST svc-gmg-quote api/1/optional/report/list) and lists them with institute and title;
 * tapping a report opens its abstract in the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchReportListFragmentTest {
    /**
     * The reports request path; it is logged as "POST " plus this path.
     */
    private static final String REPORTS = "/svc-gmg-quote/api/1/optional/report/list";

    private LocalBackend backend;
    /**
     * Held as a field so tearDown can pause, stop and destroy the second main screen even when an
     * assertion fails.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The watched stock: added in setUp, removed in tearDown, and its name is expected in the
     * opened page's URL.
     */
    private final Stock moutai = new Stock();

    @Before
    public void setUp() throws Exception {
        // Fixtures come from the test resources folder /l/report instead of a temporary folder.
        backend = new LocalBackend(new File(getClass().getResource("/l/report").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        moutai.name = "贵州茅台";
        moutai.market = "sh";
        moutai.symbol = "600519";
        moutai.exchange = "SHA";
        // Adds the stock to the watch list before the main screen exists, so the reports request
        // has a stock to ask about.
        OptionalManager.addStocks(Collections.singletonList(moutai));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        OptionalManager.removeStock(moutai);
        backend.stop();
        System.clearProperty("silver.server");
    }

    @Test
    public void theReportsTabListsTheWatchedStocksReportsAndOpensOne() throws Exception {
        // the channels come from the server's config, which the home tab reads the next time the main screen opens
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Waits until a config request asking for kd_news_tab has gone out.
        await(() -> backend.requests().stream().anyMatch(r -> r.contains("keys=kd_news_tab&")));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The first main screen is destroyed so the second one can read the stored config.
        first.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        // Scrolls the home list to its last item each round, since the channel tab strip is
        // created only when that item comes into view.
        await(() -> {
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.slTabLayout) != null;
        });
        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        int tab = -1;
        // If several tabs share the title the last one wins; tab > 0 also rules out the first
        // channel.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("自选".contentEquals(tabs.getTitleView(i).getText())) tab = i;
        }
        assertTrue("no 自选 channel", tab > 0);
        ((View) tabs.getTitleView(tab).getParent()).performClick();
        LannoTroFragment optional = null;
        // The channel's fragment loads after the tab click, so the search repeats until it is
        // found with a view.
        for (int i = 0; i < 100 && (optional == null || optional.getView() == null); i++) {
            idle();
            optional = find(main.getSupportFragmentManager(), LannoTroFragment.class);
        }
        assertNotNull("the 自选 channel did not open", optional);
        View reportsTab = withText(optional.getView(), "研报");
        assertNotNull("the 自选 channel has no 研报 tab", reportsTab);
        reportsTab.performClick();

        List<String> rows = new ArrayList<>();
        RecyclerView list = null;
        // Up to 150 rounds until four texts are read, one institute and one title per report for
        // two reports; rows is rebuilt each round so no pass adds to another.
        for (int i = 0; i < 150 && rows.size() < 4; i++) {
            idle();
            ResearchReportListFragment reports = find(main.getSupportFragmentManager(), ResearchReportListFragment.class);
            list = reports == null || reports.getView() == null ? null : reports.getView().findViewById(R.id.recycler_view);
            // Rows lacking either text view are skipped rather than counted.
            rows = new ArrayList<>();
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int r = 0; r < list.getChildCount(); r++) {
                    TextView institute = list.getChildAt(r).findViewById(R.id.tv_institute);
                    TextView title = list.getChildAt(r).findViewById(R.id.tv_title);
                    if (institute == null || title == null) continue;
                    rows.add(institute.getText().toString());
                    rows.add(title.getText().toString());
                }
            }
        }
        // The body is not checked, only that the reports POST was made.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + REPORTS));
        assertNotNull("the 研报 tab shows no report list", list);
        assertEquals("[华泰证券, 贵州茅台：渠道改革深化，业绩稳健, 中信证券, 白酒行业周报：旺季备货启动]", rows.toString());

        // Row 1 is the second report, whose id r2 is checked in the opened page's URL.
        list.getChildAt(1).findViewById(R.id.research_report_item).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping the report opened nothing", next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewData page = next.getParcelableExtra("web_data");
        // The URL has to carry the report id and the stock's name.
        assertTrue(page.getUrl(), page.getUrl().contains("reportId=r2&") && page.getUrl().contains("name=贵州茅台"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; null when none
     * matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Idles the looper, then sleeps 30 ms to give the backend's thread time to answer before the
     * next round.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(30);
    }

    /**
     * Waits at most 200 rounds of a 50 ms sleep and 100 ms of looper; it returns quietly on
     * timeout, leaving the caller's assertions to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the first visible fragment of the type, looking into each added fragment's child
     * manager; a matching but hidden fragment is passed over so the page on screen is found.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
