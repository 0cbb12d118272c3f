/*
 * Robolectric test that drives the Shanghai Composite's detail page, in landscape, from the day
 * K-line tab through the main-index popup to the TJX chart-permission sheet, then on to its radar
 * tab. Each run gets a fresh HTTP LocalBackend over an empty temporary folder, a logged-in user
 * and a saved TJX permission, and tearDown undoes all three. Each UI step is reached by polling:
 * idle advances the main looper and sleeps briefly, and every loop retries its lookup for a
 * bounded number of rounds before the assertion after it decides. find locates fragments
 * recursively through child fragment managers.
 */
package com.soltetec.newstar.module.quote.detail.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;
import java.util.Collections;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A logged-in reader holding the TJX permission on the Shanghai Composite's detail page (opened as the search opens
 * it), in landscape: after choosing TJX as the day K-line's main index, the index's question icon opens the
 * chart-permission sheet (ChartPermissionFragment, the indexes' explanation) on its "太极线" tab, whose page
 * (TJXPermissionFragment) names the adviser who built the index and shows the risk notice; the sheet's "AI雷达" tab
 * turns to the radar page (QuotationPermissionFragment, RADAR) with its own adviser.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartPermissionFragmentTest {
    /**
     * Gives each test its own empty directory, removed afterwards, as the backend's data folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
        // Acquiring and closing a client for this authority checks that a provider is registered,
        // so setup fails early with a clear message; the client is not used otherwise.
        ContentProviderClient database = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.nortevio.silver");
        assertNotNull("no provider for the app's database", database);
        database.close();
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        // Saves TAI_JI_XIAN_STOCK's code with permission 1 as the only permission, so the sheet is
        // built for a reader who holds TJX.
        UserPermissionBean radar = new UserPermissionBean();
        radar.func = StockCategory.TAI_JI_XIAN_STOCK.getCode();
        radar.permission = 1;
        UserPermissionManager.getInstance().savePermissions(Collections.singletonList(radar));
    }

    @After
    public void tearDown() {
        // Saves an empty list in place of the permission from setUp, before logging out.
        UserPermissionManager.getInstance().savePermissions(Collections.emptyList());
        UserHelper.getInstance().logout();
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theTjxQuestionIconOpensThePermissionSheetOnTheTjxTab() throws Exception {
        // The landscape qualifier applies to configurations created afterwards, so it is set
        // before the activity is built.
        RuntimeEnvironment.setQualifiers("+land");
        Stock stock = new Stock();
        stock.name = "上证指数";
        stock.symbol = "000001";
        stock.market = "sh";
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), stock, "search_resoubang");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();
        View day = null;
        // Retried for up to 100 idle rounds because the day tab can appear only after queued
        // main-looper work has run.
        for (int i = 0; i < 100 && day == null; i++) {
            idle();
            day = detail.findViewById(R.id.tv_1d);
        }
        assertNotNull("no day K-line tab", day);
        day.performClick();
        TextView mainIndex = null;
        // Keeps idling until the label exists and is VISIBLE, for up to 100 rounds.
        for (int i = 0; i < 100 && (mainIndex == null || mainIndex.getVisibility() != View.VISIBLE); i++) {
            idle();
            mainIndex = detail.findViewById(R.id.tv_main_index);
        }
        assertNotNull("no main-index label on the day line", mainIndex);
        mainIndex.performClick();
        idle();
        // Robolectric's application shadow tracks the most recently shown PopupWindow, which is
        // how the index list opened by the label is reached.
        android.widget.PopupWindow indexes = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the main-index label opened no index list", indexes);
        // Choosing TJX should set the label's text to 太极线 after one idle round.
        indexes.getContentView().findViewById(R.id.tv_tjx).performClick();
        idle();
        assertEquals("太极线", mainIndex.getText().toString());
        View question = null;
        for (int i = 0; i < 100 && question == null; i++) {
            idle();
            question = detail.findViewById(R.id.label_ai_radar_question);
        }
        assertNotNull("the chart has no radar question icon", question);
        question.performClick();

        ChartPermissionFragment sheet = null;
        // The sheet counts as ready only once its view exists, since the pager and tabs are read
        // from that view; this file's find does not check views.
        for (int i = 0; i < 50 && (sheet == null || sheet.getView() == null); i++) {
            idle();
            sheet = find(detail.getSupportFragmentManager(), ChartPermissionFragment.class);
        }
        assertNotNull("the question icon opened no permission sheet", sheet);
        // getDialog() shows the sheet is a DialogFragment, and asserting it is showing proves it
        // is on screen, not merely added.
        assertTrue(sheet.getDialog().isShowing());
        ViewPager pager = sheet.getView().findViewById(R.id.view_page);
        // Four tabs: position 1 is 太极线 and position 3 is AI雷达, so opening on TJX means current
        // item 1.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("the sheet did not open on the TJX tab", 1, pager.getCurrentItem());
        assertEquals("太极线", ((app.quote.report.StockPermissionPagerAdapter) pager.getAdapter()).getTabs()[pager.getCurrentItem()]);

        TJXPermissionFragment tjx = null;
        for (int i = 0; i < 50 && tjx == null; i++) {
            idle();
            // Pages live in the sheet's child fragment manager; matching getType() as well as the
            // class picks the TJX page, and a view is required before its texts are read.
            for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
                if (page instanceof TJXPermissionFragment && "TJX".equals(((TJXPermissionFragment) page).getType())
                        && page.getView() != null) {
                    tjx = (TJXPermissionFragment) page;
                }
            }
        }
        assertNotNull("the TJX tab has no page", tjx);
        View page = tjx.getView();
        assertNotNull(page.findViewById(R.id.manual_image));
        assertEquals("该产品由示例公司投顾林二(登记编号A0000000000002)主导开发",
                ((TextView) page.findViewById(R.id.tv_tip)).getText().toString());
        // Only the opening words of the risk notice are compared.
        assertTrue(((TextView) page.findViewById(R.id.tv_bottom_question_info)).getText().toString().startsWith("该指标提示建议仅供参考"));

        // SlidingTabLayout's title view sits inside the tab's clickable container, so the click
        // goes to the parent of title view 3.
        com.flyco.tablayout.SlidingTabLayout tabs = sheet.getView().findViewById(R.id.tab_layout);
        assertEquals("AI雷达", tabs.getTitleView(3).getText().toString());
        ((View) tabs.getTitleView(3).getParent()).performClick();
        QuotationPermissionFragment radar = null;
        // Waits for a RADAR page with a view; the pager position is asserted only after this loop.
        for (int i = 0; i < 50 && radar == null; i++) {
            idle();
            for (Fragment other : sheet.getChildFragmentManager().getFragments()) {
                if (other instanceof QuotationPermissionFragment && "RADAR".equals(((QuotationPermissionFragment) other).getType())
                        && other.getView() != null) {
                    radar = (QuotationPermissionFragment) other;
                }
            }
        }
        assertEquals("the AI雷达 tab did not turn the sheet", 3, pager.getCurrentItem());
        assertNotNull("the AI雷达 tab has no page", radar);
        // Each tab's page names a different adviser, so this text also shows the radar page was
        // built for its own tab.
        assertEquals("该产品由示例公司投顾陈一(登记编号A0000000000001)主导开发",
                ((TextView) radar.getView().findViewById(R.id.tv_tip)).getText().toString());
    }

    /**
     * One round: 100 ms of main-looper time, then a 20 ms real sleep so work on other threads can
     * post back.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /**
     * Returns the first fragment of the type, searching added fragments' children depth-first,
     * whether or not its view exists; callers that need the view check getView() themselves.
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
