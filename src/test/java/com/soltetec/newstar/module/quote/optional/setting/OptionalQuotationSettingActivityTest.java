/*
 * Robolectric tests that run MainActivity against one LocalBackend started for the whole class,
 * pointing the app at it through the "silver.server" system property before each test.
 * openSettings is the shared path into the settings screen. It switches MainActivity to the
 * watch-list tab, clicks the gear that belongs to OptionalAndQuoteFragment itself and not to one
 * of its child pages, and builds OptionalQuotationSettingActivity from the intent that click
 * recorded. Each test then acts on that screen and checks either the watch list after MainActivity
 * resumes or the next activity started. tearDown writes both switches back to true, because the
 * first test asserts that both start out selected.
 */
package com.soltetec.newstar.module.quote.optional.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import app.util.MmkvUtils;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.main.OptionalAndQuoteFragment;
import com.soltetec.newstar.module.quote.setting.OptionalStockSettingActivity;
import com.soltetec.newstar.module.quote.setting.fragment.group.OptionalGroupFragment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The watch list's gear opens the watch-list settings: switching the stock-change ("stare") entry off hides that entry
 * on the watch list when the user comes back, and "grouping management" opens the stock settings on the groups page.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalQuotationSettingActivityTest {
    /**
     * Name of the MmkvUtils store whose two switch keys tearDown writes back to true after every
     * test.
     */
    private static final String FILE = "optional_quotation_setting_file";

    /**
     * A class rule, so the folder and the backend's data directory inside it last until
     * stopBackend has run.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by both tests; only its url() is handed to the app.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend reads from the fresh "data" folder created by the class rule; url() later
        // gives the address for the system property.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once after both tests, while the class rule's folder still exists.
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set before any activity is built in the test, so everything the app creates during the
        // test sees the backend's url.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // The settings are the app's own stored values: put the defaults back for the tests that follow.
        MmkvUtils.putBoolean2(FILE, "optional_setting_stare", true);
        // The market-index switch is reset as well, although no test clicks it, because the first
        // test asserts it is selected and a value left off by an earlier run would fail that
        // check.
        MmkvUtils.putBoolean2(FILE, "optional_setting_market_index", true);
        // Cleared after each test so later test classes don't inherit this backend's address.
        System.clearProperty("silver.server");
    }

    /**
     * Looks only at the manager's top-level fragments, not their child managers, and returns the
     * first instance of the type, or null when none is found.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The view with this id in the fragment's own layout, not in a child page's (the watch-list page has its own gear). */
    private static View ownView(Fragment fragment, int id) {
        // The root view of every child fragment goes into the skip list, so collect never enters a
        // child page's layout.
        List<View> pages = new ArrayList<>();
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            pages.add(child.getView());
        }
        List<View> found = new ArrayList<>();
        collect(fragment.getView(), id, pages, found);
        // Exactly one match is required: a missing id or a duplicate outside the child pages fails
        // here, before any click is made.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static void collect(View view, int id, List<View> skip, List<View> found) {
        // Skipping a child page's root prunes its whole subtree, including that page's own gear.
        if (skip.contains(view)) {
            return;
        }
        // A matching view is recorded and still searched, so a nested duplicate with the same id
        // would also be counted.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, skip, found);
            }
        }
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within 300 ms of simulated time, so work posted
        // after a click or resume completes before the next lookup.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static OptionalQuotationSettingActivity openSettings(MainActivity main) {
        // Switches to the watch-list tab; the idle that follows lets its fragment attach before
        // find looks for it.
        main.findViewById(R.id.tv_optional).performClick();
        idle();
        OptionalAndQuoteFragment watchList = find(main.getSupportFragmentManager(), OptionalAndQuoteFragment.class);
        assertNotNull(watchList);
        ownView(watchList, R.id.iv_optional_setting).performClick();
        // Robolectric records the startActivity call instead of launching anything; this call
        // takes that recorded intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OptionalQuotationSettingActivity.class.getName(), started.getComponent().getClassName());
        // Building from the recorded intent gives the settings screen exactly the extras
        // MainActivity sent; setup() takes it through create, start and resume.
        return Robolectric.buildActivity(OptionalQuotationSettingActivity.class, started).setup().get();
    }

    @Test
    public void switchingTheStockChangeEntryOffHidesItOnTheWatchList() {
        // The controller is kept so the test can pause and resume MainActivity after the settings
        // screen closes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        OptionalQuotationSettingActivity settings = openSettings(main);
        View stare = settings.findViewById(R.id.tv_stare_toggle);
        // Both switches start selected only because tearDown restored the defaults after any
        // earlier test.
        assertTrue(stare.isSelected());
        assertTrue(settings.findViewById(R.id.tv_market_index_toggle).isSelected());

        stare.performClick();
        assertFalse(stare.isSelected());
        // Finishing the settings screen and then calling pause().resume() on MainActivity replays
        // the user's return to the watch list.
        settings.finish();

        controller.pause().resume();
        idle();
        OptionalAndQuoteFragment watchList = find(main.getSupportFragmentManager(), OptionalAndQuoteFragment.class);
        // iv_message is searched only in the watch list's own layout, not inside its child pages.
        assertEquals(View.GONE, ownView(watchList, R.id.iv_message).getVisibility());
    }

    @Test
    public void groupingManagementOpensTheStockSettingsOnTheGroupsPage() {
        // No controller is kept here, because this test never returns to MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        OptionalQuotationSettingActivity settings = openSettings(main);
        settings.findViewById(R.id.tv_optional_grouping_management).performClick();
        // The intent is taken from the settings activity's shadow, because the grouping-management
        // click starts the next screen from there.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OptionalStockSettingActivity.class.getName(), started.getComponent().getClassName());

        OptionalStockSettingActivity stockSettings = Robolectric.buildActivity(OptionalStockSettingActivity.class, started).setup().get();
        idle();
        ViewPager pager = stockSettings.findViewById(R.id.view_pager_optional_setting);
        // The pager and the tab layout must both be on index 2, so the selected tab and the shown
        // page agree.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, stockSettings.tabLayoutOptionalSetting.getCurrentTab());
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this fetches the fragment at position 2; String.valueOf(page) in the assertion
        // message shows what was found instead.
        Fragment page = stockSettings.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":2");
        assertTrue(String.valueOf(page), page instanceof OptionalGroupFragment);
        // isShown() requires the page and all of its ancestors to be visible, not just attached.
        assertTrue(page.getView().isShown());
    }
}
