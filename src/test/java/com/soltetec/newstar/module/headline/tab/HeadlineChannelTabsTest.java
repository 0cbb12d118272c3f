/*
 * Checks that the home feed's channel tabs come from the served channel config and that each tab
 * opens its own page. openChannel opens the main screen once so the app requests the config, then
 * opens it again and taps the tab with the given title. page picks the fragment of a type that
 * sits in the home pager. rowTexts lays out each list row and gathers its visible texts, which the
 * tests match against the news served from the /i/headline resource folder. All four tests share
 * one server port, chosen the first time setUp runs.
 */
package com.soltetec.newstar.module.headline.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.headline.HintDefaultFragment;
import com.soltetec.newstar.module.headline.LannoTroFragment;
import com.soltetec.newstar.module.headline.specialnew.SpecialV2YtkdFragment;
import com.soltetec.newstar.module.headline.vip.VipNewsFragment;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home feed's channel tabs that the server's channel config (kd_news_tab) adds, as HeadlineTabAdapter builds them
 * by news type: VIP, 一图看懂 (special_news_ytkd), 自选 (optional) and a type this app does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineChannelTabsTest {
    /** The app keeps its config and API clients for the process, bound to the first server address. */
    private static int port;

    private LocalBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Zero means no port has been chosen yet, so only the first test picks one. The port comes
        // from a socket bound to port 0 and then closed, and every later backend in this class
        // reuses it.
        if (port == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        // The backend serves the files under the /i/headline test resources on the fixed port, so
        // each test's server has the same address as the first.
        backend = new LocalBackend(new File(getClass().getResource("/i/headline").toURI()), port).start();
        // The app reads its server address from this system property, so it must be set before any
        // activity is built.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        // The controller stays null when a test fails before openChannel builds the second
        // activity, and then there is no activity to close.
        if (controller != null) {
            // The activity is shut down before the backend stops, so it does not go on talking to
            // a server that is gone. The property is cleared afterwards, so a later test class
            // starts without this address.
            controller.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty("silver.server");
    }

    /**
     * Polls for up to 200 rounds. Each round sleeps 50 ms of real time for background threads and
     * then runs 100 ms of main-looper time. It returns quietly when the condition never holds, so
     * the assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Opens the home screen with the served channel config and taps the channel tab with this title. */
    private MainActivity openChannel(String title) throws InterruptedException {
        // the channels come from the server's config, which the home tab reads the next time the main screen opens
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // The trailing "&" matches only the key kd_news_tab followed by another parameter, not a
        // longer key that starts with the same text.
        await(() -> backend.requests().stream().anyMatch(r -> r.contains("keys=kd_news_tab&")));
        // The request has been seen but its answer may not yet be handled, so the looper runs on
        // for 500 ms before the first screen is closed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Only the second activity is kept in controller, so tearDown closes that one. The first
        // activity is closed here.
        first.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        androidx.recyclerview.widget.RecyclerView home = main.findViewById(R.id.rvOutContentList);
        // The tab layout exists only once the home list has scrolled to its last row, so every
        // poll scrolls again until the view appears.
        await(() -> {
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.slTabLayout) != null;
        });
        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        // Stays -1 when no tab has the title. When several tabs share it, the loop keeps the last
        // one.
        int tab = -1;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
            if (title.contentEquals(tabs.getTitleView(i).getText())) {
                tab = i;
            }
        }
        // Needs the title found and not on the first tab, since a served channel follows at least
        // one built-in tab. On failure the message lists every tab title.
        assertTrue(titles.toString(), tab > 0);
        ((View) tabs.getTitleView(tab).getParent()).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Once the looper has run, the pager must show the tapped tab's index.
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.vpHomePage)).getCurrentItem());
        return main;
    }

    /** The page fragment of the given type that the home pager shows now. */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Fragments that the pager has detached still sit in the manager. Only a page whose view's
        // direct parent is this pager counts as shown.
        ViewPager pager = main.findViewById(R.id.vpHomePage);
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof NewHomeFragment) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page) && page.getView() != null && page.getView().getParent() == pager) {
                        return type.cast(page);
                    }
                }
            }
        }
        // Null when no shown page matches, so await predicates can call this before the page
        // exists.
        return null;
    }

    /**
     * Gathers the non-empty texts of the visible views under a view, depth first in child order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view ends the walk here, so none of its children count, even
        // visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of every row of the page's list, each row scrolled to the top of the list and laid out. */
    private static List<String> rowTexts(Fragment page, int listId) {
        List<String> texts = new ArrayList<>();
        // Every missing piece (page, view, list or adapter) gives an empty list instead of an
        // exception, so the await predicates can poll before the page is built.
        if (page == null || page.getView() == null) {
            return texts;
        }
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(listId);
        if (list == null || list.getAdapter() == null) {
            return texts;
        }
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // the feed pages sit in the home list, which sizes them as the user scrolls: lay the list out at screen size
            list.scrollToPosition(p);
            // 1080 by 1920 stands in for the screen size. Without this layout the nested list
            // binds no rows, and findViewHolderForAdapterPosition finds nothing.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            // A position that the layout still leaves unbound is skipped rather than failing.
            if (holder != null) {
                texts.addAll(texts(holder.itemView));
            }
        }
        return texts;
    }

    /**
     * A plain substring match against every request the backend has recorded so far.
     */
    private boolean asked(String part) {
        return backend.requests().stream().anyMatch(r -> r.contains(part));
    }

    @Test
    public void theVipChannelListsTheServedVipNews() throws Exception {
        MainActivity main = openChannel("VIP");
        // Waits until the second served headline appears in the rows, which means the VIP page is
        // shown and its list is bound.
        await(() -> rowTexts(page(main, VipNewsFragment.class), R.id.recycler_view).contains("Banks after the rate cut"));
        VipNewsFragment vip = page(main, VipNewsFragment.class);
        assertNotNull("VIP page not shown", vip);
        // The two parts are checked on their own, so the path and the column code may come from
        // different requests.
        assertTrue(backend.requests().toString(), asked("/android/news/list?") && asked("columnCodes=vip_special_topic"));
        List<String> shown = rowTexts(vip, R.id.recycler_view);
        assertTrue(shown.toString(), shown.contains("Earnings week: what to watch"));
        assertTrue(shown.toString(), shown.contains("Banks after the rate cut"));
    }

    @Test
    public void theOnePictureChannelShowsTheServedColumns() throws Exception {
        MainActivity main = openChannel("一图看懂");
        await(() -> rowTexts(page(main, SpecialV2YtkdFragment.class), R.id.recycler_view).contains("Chips in one picture"));
        SpecialV2YtkdFragment ytkd = page(main, SpecialV2YtkdFragment.class);
        assertNotNull("一图看懂 page not shown", ytkd);
        // Each code is matched with a trailing "&" so that it must be the whole parameter value.
        // For example, hxg_apng_Agu cannot match a longer code that starts the same way.
        for (String column : new String[] {"hxg_apng_banner", "hxg_apng_Agu", "hxg_apng_caijing", "hxg_apng_chanyelian",
                "hxg_apng_jiyechangqing"}) {
            assertTrue(column, asked("columnCodes=" + column + "&"));
        }
        List<String> shown = rowTexts(ytkd, R.id.recycler_view);
        assertTrue(shown.toString(), shown.contains("Chips in one picture"));
    }

    @Test
    public void theOptionalChannelShowsItsNewsAndReportsPages() throws Exception {
        MainActivity main = openChannel("自选");
        await(() -> page(main, LannoTroFragment.class) != null);
        LannoTroFragment optional = page(main, LannoTroFragment.class);
        assertNotNull("自选 page not shown", optional);
        // The page is found before its own header is laid out, so the looper runs one more second
        // before its texts are read.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        List<String> shown = texts(optional.getView());
        assertTrue(shown.toString(), shown.contains("动态") && shown.contains("研报"));
    }

    @Test
    public void aChannelOfAnUnknownTypeGetsTheHintPage() throws Exception {
        // 天气 is the served channel whose type the app does not know.
        MainActivity main = openChannel("天气");
        await(() -> page(main, HintDefaultFragment.class) != null);
        HintDefaultFragment hint = page(main, HintDefaultFragment.class);
        assertNotNull("no hint page for the unknown channel", hint);
        // isShown needs the hint view and every ancestor up to the window to be visible, not just
        // the view itself.
        assertTrue(hint.getView().isShown());
    }
}
