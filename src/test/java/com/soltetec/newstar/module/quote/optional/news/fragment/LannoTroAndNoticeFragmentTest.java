/*
 * Checks the news list of the 自选 channel end to end under Robolectric. setUp starts a backend over
 * the /l/headline test resources, points the app at it and watches one stock. The test opens the
 * main screen twice so that the channel config is read, scrolls the home list until the tab strip
 * exists, and picks the 自选 tab. It polls until the news fragment has bound two rows, compares
 * their media and titles, then taps the first row and checks the web page intent.
 */
package com.soltetec.newstar.module.quote.optional.news.fragment;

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
 * OptionalInfoPagerAdapter page 0): LannoTroAndNoticeFragment asks the news and notices of the reader's watched
 * stocks (POST svc-gmg-quote api/1/optional/news/list) and lists them — a news row with its media and title, a
 * notice row as "公告" with the event's name; tapping a news row opens it in the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class LannoTroAndNoticeFragmentTest {
    /**
     * Path the test expects to find, prefixed with "POST ", among the backend's requests.
     */
    private static final String NEWS = "/svc-gmg-quote/api/1/optional/news/list";

    private LocalBackend backend;
    /**
     * Held so that tearDown can take the second main screen through pause, stop and destroy; it
     * stays null if the test fails before creating it.
     */
    private ActivityController<MainActivity> controller;
    private final Stock moutai = new Stock();

    @Before
    public void setUp() throws Exception {
        // The canned replies come from the /l/headline classpath resources rather than from a
        // temporary folder.
        backend = new LocalBackend(new File(getClass().getResource("/l/headline").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        moutai.name = "贵州茅台";
        moutai.market = "sh";
        moutai.symbol = "600519";
        moutai.exchange = "SHA";
        // tearDown removes this stock again.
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
    public void theOptionalChannelListsTheWatchedStocksNewsAndNoticesAndOpensANews() throws Exception {
        // the channels come from the server's config, which the home tab reads the next time the main screen opens
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Matches the config request by its query; the trailing & requires the kd_news_tab value
        // to end there.
        await(() -> backend.requests().stream().anyMatch(r -> r.contains("keys=kd_news_tab&")));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Only one main screen is live at a time: the first is destroyed before the second is
        // built.
        first.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        // Each poll scrolls the home list to its last item until slTabLayout is attached, allowing
        // at most 200 polls.
        await(() -> {
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.slTabLayout) != null;
        });
        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        int tab = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("自选".contentEquals(tabs.getTitleView(i).getText())) tab = i;
        }
        // tab stays at -1 when no title matches, and the check for greater than 0 also rejects the
        // first position.
        assertTrue("no 自选 channel", tab > 0);
        ((View) tabs.getTitleView(tab).getParent()).performClick();

        List<String> rows = new ArrayList<>();
        RecyclerView list = null;
        // Polls up to 150 times until four strings are collected, the media and title for each of
        // two rows. Each pass measures the list exactly at 1080×1920 so the rows get bound.
        for (int i = 0; i < 150 && rows.size() < 4; i++) {
            idle();
            LannoTroAndNoticeFragment news = find(main.getSupportFragmentManager(), LannoTroAndNoticeFragment.class);
            list = news == null || news.getView() == null ? null : news.getView().findViewById(R.id.recycler_view_optional_news);
            rows = new ArrayList<>();
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int r = 0; r < list.getChildCount(); r++) {
                    TextView institute = list.getChildAt(r).findViewById(R.id.tv_institute);
                    TextView title = list.getChildAt(r).findViewById(R.id.tv_title);
                    // Rows without both a media view and a title view are skipped.
                    if (institute == null || title == null) continue;
                    rows.add(institute.getText().toString());
                    rows.add(title.getText().toString());
                }
            }
        }
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + NEWS));
        assertNotNull("the 自选 channel shows no news page", list);
        // Row one is a news item with its media; row two is a notice, shown as 公告 with its title.
        assertEquals("[证券日报, 白酒龙头三季度营收稳步增长, 公告, 关于召开临时股东大会的通知]", rows.toString());

        // Tapping the first row's item view must start the web page. Its web_data extra must carry
        // a url with the news link, its id and the stock's name.
        list.getChildAt(0).findViewById(R.id.research_report_item).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping the news opened nothing", next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewData page = next.getParcelableExtra("web_data");
        assertTrue(page.getUrl(), page.getUrl().contains("newsUrl=https://news.example.com/n1&newsId=n1&name=贵州茅台"));
    }

    /**
     * Gives 100 ms of looper time and 30 ms of real time per poll.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(30);
    }

    /**
     * Runs up to 200 polls, sleeping 50 ms before each 100 ms looper step. It returns without
     * failing when the budget is spent, leaving the failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first search for the first visible fragment of the type. It only descends into added
     * fragments, because getChildFragmentManager throws on unattached ones.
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
