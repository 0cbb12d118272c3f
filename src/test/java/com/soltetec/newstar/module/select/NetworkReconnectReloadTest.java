/*
 * Opens MainActivity's stock-picking tab against a backend that has no strategy answer, so the
 * first strategy load fails. It then writes the answer file and sends the connectivity broadcast
 * through the application. It checks that exactly one more strategy request follows and that the
 * block now shows the served strategy and its stock. Each test gets a fresh temporary data folder
 * and backend, and tearDown takes the activity down and stops the backend.
 */
package com.soltetec.newstar.module.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The connectivity receiver that the application registers (NetworkBroadcastReceiver): when the system says the network is back while a
 * page is up, it restarts polling and tells the open pages (NetworkConnectEvent); the stock-picking tab, whose strategy
 * list could not be loaded before, asks for it again and shows the strategies the server now sends.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkReconnectReloadTest {
    /**
     * Log entries are compared whole against "GET " plus this path, so a request that carries a
     * query string would not be counted.
     */
    private static final String STRATEGY_PATH = "/selector/api/2/new/stock/selector/home/strategy/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * Answer file for the strategy path; it stays absent until the test writes it.
     */
    private File strategies;
    /**
     * Kept in a field so tearDown can take the activity through pause, stop and destroy even when
     * an assertion failed.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The answer file is named by method and path under the data folder. Only its parent
        // directories are made here, so the first load finds no answer.
        strategies = new File(data, "GET" + STRATEGY_PATH + ".json");
        strategies.getParentFile().mkdirs();
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // Drops the API clients built so far so the address just set is used; otherwise a client
        // keeps the address it was first built with.
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time. It returns quietly on
        // timeout and leaves the verdict to the assertions.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private int strategyRequests() {
        int n = 0;
        for (String request : backend.requests()) {
            // Exact matches only, so the count before and after the broadcast isolates the reload.
            if (request.equals("GET " + STRATEGY_PATH)) {
                n++;
            }
        }
        return n;
    }

    private static void texts(View view, List<String> out) {
        // Subtrees that are invisible or gone are skipped, so hidden views add no texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private List<String> strategyBlock() {
        List<String> shown = new ArrayList<>();
        // Gathers from every NewSelectStockFragment that has a view; the list is empty while the
        // tab has not been created.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewSelectStockFragment && fragment.getView() != null) {
                texts(fragment.getView().findViewById(R.id.ll_strategy_pick_stock_container), shown);
            }
        }
        return shown;
    }

    @Test
    public void whenTheNetworkComesBackTheStockTabReloadsItsStrategies() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the main page settle before the bottom-bar click; tv_news is the view that opens
        // the stock-picking tab.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        controller.get().findViewById(R.id.tv_news).performClick();
        await(() -> strategyRequests() > 0);
        // Extra idle time so the failed answer reaches the view before the count is taken.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        int asked = strategyRequests();
        assertTrue(asked > 0);
        // Without an answer file, the strategy name must not be shown yet.
        assertFalse(strategyBlock().toString(), strategyBlock().contains("加仓跌停板"));

        // Written only after the failed first load, so the strategy can only reach the screen
        // through a reload.
        Files.write(strategies.toPath(), ("{\"code\":0,\"data\":[{\"code\":\"28\",\"name\":\"加仓跌停板\","
                + "\"labels\":[\"操盘纪律\"],\"rate\":\"1\",\"category\":\"成功率:100%\",\"stocks\":["
                + "{\"market\":\"sh\",\"symbol\":\"600000\",\"name\":\"浦发银行\",\"upDownVal\":\"1.25%\",\"price\":8.01}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        // CONNECTIVITY_ACTION is the system broadcast the registered receiver reacts to, and await
        // then drives its work on the main looper.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> strategyBlock().contains("浦发银行"));

        // Exactly one request more than before the broadcast, so a second reload would fail this
        // check.
        assertEquals(asked + 1, strategyRequests());
        List<String> shown = strategyBlock();
        assertTrue(shown.toString(), shown.contains("加仓跌停板"));
        assertTrue(shown.toString(), shown.contains("浦发银行"));
    }
}
