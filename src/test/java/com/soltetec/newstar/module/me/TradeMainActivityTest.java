/*
 * Opens the simulated-trade screen through SimulateRouterServiceImpl, then checks which tab it
 * shows and that it requests positions. The router starts an activity from a plain host Activity.
 * The captured intent then builds TradeMainActivity, so the screen gets the router's extras. The
 * backend's data folder is empty, but the backend still records each request, and the positions
 * check needs only that record.
 */
package com.soltetec.newstar.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.arouter.SimulateRouterServiceImpl;
import java.io.File;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The simulated-trade main screen, opened as the simulate module's router opens it: the trade tab is the one shown, and
 * it asks the simulated account's positions.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeMainActivityTest {
    private static final String POSITIONS_PATH = "/rjhy-promotion-gateway/popularize/api/1/trade/android/holdPosition";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Uses port 0, and the address the backend ends up on is read back through url() for the
        // silver.server property.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theRouterOpensTheTradeTabWhichAsksThePositions() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new SimulateRouterServiceImpl().openTradeMain(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        TradeMainActivity trade = Robolectric.buildActivity(TradeMainActivity.class, intent).setup().visible().get();
        // Lets tasks posted to the main looper during setup run before the pager and the recorded
        // requests are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        ViewPager pager = trade.findViewById(R.id.vp_trade);
        // Expects three pages with the third (index 2) current, and that page's title must be
        // "A股模拟".
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("A股模拟", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        boolean positions = false;
        for (String request : backend.requests()) {
            // Uses startsWith rather than equals, so a recorded line with anything after the path
            // still counts.
            positions |= request.startsWith("GET " + POSITIONS_PATH);
        }
        // When the positions request is missing, the failure message lists every recorded request.
        assertTrue(backend.requests().toString(), positions);
    }
}
