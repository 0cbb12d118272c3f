/*
 * Checks the channel sheet opened from the home feed's channel button. The home tabs must match
 * the sheet's "my channels" grid in order, and 看点 and 微观点 must each appear on their expected side.
 * Tapping 微观点 among the other channels must close the sheet, add that channel as the last home tab
 * and show its page in the pager. Each test runs against a backend with an empty folder, so any
 * channel data comes from the app itself. titles and rowAt bind grid rows one position at a time,
 * and home and sheet find the fragments the assertions read.
 */
package com.soltetec.newstar.module.headline.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.headline.viewpoint.ViewPointListFragment;
import com.soltetec.newstar.module.home.main.NewHomeFragment;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home feed's channel button opens the channel sheet (SelectTabDialog): "my channels" hold the home tabs and the
 * other channels the rest; tapping another channel ("微观点") closes the sheet, adds it to the home tabs and shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTabDialogTest {
    /**
     * Each test gets its own new folder, which the framework deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the backend take any free port. The empty folder means it has no file to
        // answer any request.
        backend = new LocalBackend(folder.newFolder("empty"), 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        // Null when setUp or the test failed before the activity was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty("silver.server");
    }

    /**
     * Up to 200 rounds of a 50 ms real sleep plus 100 ms of main-looper time. Returns quietly on
     * timeout and leaves the failure to the assertions after it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The first NewHomeFragment in the activity's manager, or null before one is added.
     */
    private static NewHomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) {
                return (NewHomeFragment) f;
            }
        }
        return null;
    }

    private static SelectTabDialog sheet(MainActivity main) {
        // The sheet is looked up by its tag in the home fragment's child manager.
        Fragment f = home(main).getChildFragmentManager().findFragmentByTag("SelectTabDialog");
        // Null until the fragment is a SelectTabDialog with a created view. After dismissal it is
        // null again, which the test uses to see that the sheet has closed.
        return f instanceof SelectTabDialog && f.getView() != null ? (SelectTabDialog) f : null;
    }

    /** Every channel title of a grid, in order (rows laid out a few at a time). */
    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // Walks every adapter position. rowAt fails the test when a row can't be bound, so no
        // title is skipped.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rowAt(grid, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static View rowAt(RecyclerView grid, int position) {
        // Scrolling to the position and then laying the grid out at 1080 by 1920 binds that row,
        // so its view holder can be found.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("channel " + position + " not shown", holder);
        return holder.itemView;
    }

    private static List<String> homeTabs(MainActivity main) {
        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        List<String> titles = new ArrayList<>();
        // Titles are read in tab index order, so they can be compared with the sheet's grid order.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void choosingAnotherChannelAddsItToTheHomeTabsAndShowsIt() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        RecyclerView homeList = main.findViewById(R.id.rvOutContentList);
        await(() -> {
            homeList.scrollToPosition(homeList.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.slTabLayout) != null;
        });
        // The starting tabs must include 看点 and not yet 微观点, so that the later checks can tell
        // what the tap changed.
        List<String> before = homeTabs(main);
        assertTrue(before.toString(), before.contains("看点"));
        assertFalse(before.toString(), before.contains("微观点"));

        // flLayout is the channel button that opens the sheet.
        main.findViewById(R.id.flLayout).performClick();
        await(() -> sheet(main) != null);
        SelectTabDialog sheet = sheet(main);
        assertNotNull("the channel sheet was not shown", sheet);
        List<String> mine = titles(sheet.getView().findViewById(R.id.recyclerView_customize));
        List<String> others = titles(sheet.getView().findViewById(R.id.recyclerView_more));
        // "My channels" must list exactly the home tabs, in the same order.
        assertEquals(before, mine);
        assertTrue(others.toString(), others.contains("微观点"));
        // A channel on the home tabs must not also be offered among the other channels.
        assertFalse(others.toString(), others.contains("看点"));

        RecyclerView more = sheet.getView().findViewById(R.id.recyclerView_more);
        // The index in others equals the adapter position, because titles walks the positions in
        // order.
        rowAt(more, others.indexOf("微观点")).performClick();
        // Waits for both effects of the tap: the sheet has closed and the tab has been added.
        await(() -> sheet(main) == null && homeTabs(main).contains("微观点"));
        assertNull("the sheet stayed open", sheet(main));
        List<String> after = homeTabs(main);
        // Exactly one tab is added, and it goes at the end.
        assertEquals(before.size() + 1, after.size());
        assertEquals("微观点", after.get(after.size() - 1));

        // The pager must move to the new tab, not just gain one.
        await(() -> ((ViewPager) main.findViewById(R.id.vpHomePage)).getCurrentItem() == after.indexOf("微观点"));
        assertEquals(after.indexOf("微观点"), ((ViewPager) main.findViewById(R.id.vpHomePage)).getCurrentItem());
        boolean pageShown = false;
        for (Fragment page : home(main).getChildFragmentManager().getFragments()) {
            // The viewpoint page counts as shown when any ViewPointListFragment in the home
            // fragment has a created view.
            pageShown |= page instanceof ViewPointListFragment && page.getView() != null;
        }
        assertTrue("the viewpoint page is not shown", pageShown);
    }
}
