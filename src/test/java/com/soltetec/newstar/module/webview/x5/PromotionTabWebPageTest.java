/*
 * Checks MainActivity's configurable bottom tab end to end. setUp writes a home_bottom_tab entry
 * into the online config store and serves the tab's icon from the local backend at /tab. The test
 * builds the main screen, clicks the tab, and polls the fragment manager until a WebViewX5Fragment
 * exists whose underlying WebView has loaded a URL. The controller is kept in a field so tearDown
 * can pause, stop and destroy the main screen before the backend is stopped.
 */
package com.soltetec.newstar.module.webview.x5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.nortevio.library.onlineconfig.OnlineConfigManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.util.HashMap;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The extra bottom tab the online config can add to the main screen (home_bottom_tab with an https link to open in
 * the app): the main screen shows the tab with its configured title, and tapping it shows the in-app web page
 * (WebViewX5Fragment) loading the configured link.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTabWebPageTest {
    /**
     * Example host for the jump link; Robolectric's shadow WebView only records the URLs it is
     * asked to load.
     */
    private static final String LINK = "https://promo.example/fund/index.html";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * Null if the test fails before building the activity, which is why tearDown checks it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // the tab's animated icon (a Lottie file)
        File icon = new File(data, "GET/tab.json");
        icon.getParentFile().mkdirs();
        java.nio.file.Files.write(icon.toPath(), "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // As a config fetch leaves it: the saved online config holds the tab.
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> config = new HashMap<>();
        // The config value is JSON text: jumpUrl is LINK, and tabTitle is the text the test later
        // reads from tv_spread.
        config.put("home_bottom_tab", "{\"jumpUrl\":\"" + LINK + "\",\"show\":true,\"tabTitle\":\"理财\","
                + "\"imageUrl\":\"" + backend.url() + "/tab\",\"defaultImageUrl\":\"\",\"position\":0}");
        // Written straight into the config store before MainActivity is built, so the screen finds
        // the tab at creation without a fetch.
        OnlineConfigManager.getInstance().store.saveAll(app, config);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theConfiguredTabOpensItsLinkInTheInAppWebPage() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Half a second of looper time lets the screen apply the config and lay out the tab.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View tab = main.findViewById(R.id.rl_spread);
        assertEquals(View.VISIBLE, tab.getVisibility());
        assertEquals("理财", ((android.widget.TextView) main.findViewById(R.id.tv_spread)).getText().toString());

        tab.performClick();
        WebViewX5Fragment web = null;
        String loaded = null;
        // Up to 100 rounds of 100 ms looper time and 20 ms real sleep. Each round keeps the last
        // WebViewX5Fragment found, and polling stops once its web view reports a loaded URL.
        for (int i = 0; i < 100 && loaded == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof WebViewX5Fragment) {
                    web = (WebViewX5Fragment) f;
                }
            }
            if (web != null && web.webView != null) {
                // The fragment's view is cast to android.webkit.WebView so Robolectric's shadow
                // can report the last URL it was asked to load.
                loaded = shadowOf((android.webkit.WebView) web.webView.getView()).getLastLoadedUrl();
            }
        }
        assertNotNull("web page fragment", web);
        assertTrue("shown", web.isVisible());
        assertNotNull("loaded url", loaded);
        // Uses startsWith rather than equals, so parameters appended after the link still pass.
        assertTrue(loaded, loaded.startsWith(LINK));
    }
}
