/*
 * Robolectric tests of a page's screen APIs, each opening its own page through AppletPageDriver
 * with the script-recording web view shadow. Each test invokes one API by name with its JSON
 * arguments and a callback id, then reads the answer under that id. The check is then made on the
 * Android side: the web view's scroll offset, the display metrics, or the shadow input method
 * manager.
 */
package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's calls about its own screen: scrolling the page, the menu button's place (for the page to lay its title
 * around it), the soft keyboard for its input, and the authorization it asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class PageUiApiTest {

    @Test
    public void pageScrollToScrollsThePageByTheGivenDp() throws Exception {
        AppletPageDriver driver = AppletPageDriver.open(null);
        driver.call("pageScrollTo", "{\"scrollTop\":120,\"duration\":300}", "1");
        assertEquals("pageScrollTo:ok", driver.answer("1").getString("errMsg"));
        // Advancing the main looper's clock by 400 ms takes it past the 300 ms scroll duration, so
        // the scroll has finished before getScrollY is read. Without this step the offset could
        // still be 0 or partway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        float density = driver.host.getResources().getDisplayMetrics().density;
        // scrollTop is in dp and the test expects the rounded pixel value: at density 1.0 that is
        // 120 px, at 2.0 it is 240 px, and at 1.5 it is 180 px.
        assertEquals(Math.round(120 * density), driver.webView().getScrollY());
    }

    @Test
    public void theMenuButtonRectIsWhereTheHostsCloseButtonSits() throws Exception {
        AppletPageDriver driver = AppletPageDriver.open(null);
        driver.call("getMenuButtonBoundingClientRect", "", "2");
        JSONObject vertical = driver.answer("2").getJSONObject("vertical");
        DisplayMetrics metrics = driver.host.getResources().getDisplayMetrics();
        // the close button is 32 dp square, 10 dp from the screen's right edge
        assertEquals(32, vertical.getInt("width"));
        assertEquals(32, vertical.getInt("height"));
        // The screen width is converted to dp and truncated by the cast before the 10 dp margin is
        // taken off. For example, 1080 px at density 3.0 gives 360, so right is 350.
        assertEquals((int) (metrics.widthPixels / metrics.density) - 10, vertical.getInt("right"));
        // bottom is checked against top rather than a fixed number, so the vertical offset of the
        // button is left open.
        assertEquals(vertical.getInt("top") + 32, vertical.getInt("bottom"));
    }

    @Test
    public void updateInputBringsUpTheKeyboardAndHideKeyboardTakesItDown() throws Exception {
        AppletPageDriver driver = AppletPageDriver.open(null);
        InputMethodManager imm = (InputMethodManager) driver.host.getSystemService(Context.INPUT_METHOD_SERVICE);

        // webviewId must be the id of the driver's own page, read from driver.page, for the call
        // to reach that page's input.
        driver.call("updateInput", "{\"webviewId\":" + driver.page.getViewId() + ",\"value\":\"5103\"}", "3");
        assertEquals("updateInput:ok", driver.answer("3").getString("errMsg"));
        assertTrue(shadowOf(imm).isSoftInputVisible());

        driver.call("hideKeyboard", "", "4");
        assertEquals("hideKeyboard:ok", driver.answer("4").getString("errMsg"));
        // The shadow InputMethodManager records show and hide requests, so its visibility flag
        // follows both calls in turn.
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void aPagesAuthorizeCallIsGranted() throws Exception {
        AppletPageDriver driver = AppletPageDriver.open(null);
        driver.call("authorize", "{\"scope\":\"scope.userInfo\"}", "5");
        assertEquals("authorize:ok", driver.answer("5").getString("errMsg"));
    }
}
