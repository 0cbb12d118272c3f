/*
 * Opens the main screen, switches to its watch-list tab and waits for the group tab strip to hold
 * four tabs. Posting a TabIndexEvent on the default EventBus should then move the group pager to
 * the event's index. The backend has no data files. HttpApiFactory is cleared after the server
 * property is set, before the main screen is built.
 */
package com.soltetec.newstar.module.quote.optional;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
import events.TabIndexEvent;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.greenrobot.eventbus.EventBus;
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
 * The watch-list page (OptionalFragment) in the main screen's watch-list tab: a posted TabIndexEvent switches its
 * group pager to the event's tab.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // No fixtures are written, so the watch-list page sets up its groups without any served
        // data.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
        // Cleared after silver.server is set, before the main screen makes any request.
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aTabIndexEventSwitchesTheGroupTab() throws InterruptedException {
        // The first 500 ms of looper let the main screen's start-up posts run before the tab is
        // tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Taps the watch-list entry, so the main screen shows the watch-list page.
        main.findViewById(R.id.tv_optional).performClick();
        // Waits up to 100 rounds until the tab strip exists and has four tabs, so index 2 in the
        // event names an existing page.
        for (int i = 0; i < 100 && (main.findViewById(R.id.tab_layout_optional) == null
                || ((SlidingTabLayout) main.findViewById(R.id.tab_layout_optional)).getTabCount() != 4); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ViewPager pages = main.findViewById(R.id.view_pager_optional);
        // The pager starts on the first group, so a later 2 can only come from the event.
        assertEquals(0, pages.getCurrentItem());

        // Posted from the test thread; the handler's work on the pager reaches the main looper
        // that the next line idles.
        EventBus.getDefault().post(new TabIndexEvent(2));
        // the page switches 50 ms later; the unmended handler threw a NullPointerException here
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals(2, pages.getCurrentItem());
    }
}
