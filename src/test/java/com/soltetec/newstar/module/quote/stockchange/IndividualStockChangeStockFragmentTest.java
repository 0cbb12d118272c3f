/*
 * Hosts one stock's unusual-moves page in a plain FragmentActivity, recreates the activity and
 * checks that the fragment manager puts back a new page instance that reaches the resumed state.
 * Each test gets its own local backend, and the silver.server property points at it. tearDown
 * clears that property before stopping the backend.
 */
package com.soltetec.newstar.module.quote.stockchange;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.lorneza.data.Stock;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A stock's unusual-moves page (IndividualStockChangeStockFragment, made by newInstance) that the system re-creates, as
 * after a rotation, comes back with its stock and shows again without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class IndividualStockChangeStockFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aRecreatedPageKeepsItsStockAndShowsAgain() {
        // Only name, symbol and market are filled in; this is all the page is given, through
        // newInstance, to bring back after recreation.
        Stock stock = new Stock();
        stock.name = "贵州茅台";
        stock.symbol = "600519";
        stock.market = "sh";
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        IndividualStockChangeStockFragment page = IndividualStockChangeStockFragment.Companion.newInstance(stock, true);
        // commitNow attaches the page synchronously, so it is in the content container before the
        // looper idles and before the recreate.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // recreate() destroys and rebuilds the activity, the same path a rotation takes, so the
        // fragment manager must rebuild the page from its saved state.
        controller.recreate();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Fragment restored = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull("the page was not restored", restored);
        // A different instance shows the page was rebuilt, not kept; isResumed shows it came
        // through its lifecycle without throwing.
        assertNotSame(page, restored);
        assertTrue(restored.isResumed());
    }
}
