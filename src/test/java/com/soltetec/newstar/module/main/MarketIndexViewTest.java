/*
 * Checks that MainActivity's marketIndexView is registered on the default EventBus after setup and
 * unregistered once the activity is paused, stopped and destroyed.
 */
package com.soltetec.newstar.module.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's index tag takes quote events while the screen is shown, and lets go of them when it is gone. */
@RunWith(RobolectricTestRunner.class)
public class MarketIndexViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test; the screen only needs silver.server set before it is built.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theIndexListensForQuotesWhileShownAndStopsWhenDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // 500 ms of looper time lets registration posted during setup happen before the first
        // check.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(EventBus.getDefault().isRegistered(main.marketIndexView));

        controller.pause().stop().destroy();
        // Checked right after destroy with no idling, so unregistration must happen within the
        // lifecycle calls themselves.
        assertFalse(EventBus.getDefault().isRegistered(main.marketIndexView));
    }
}
