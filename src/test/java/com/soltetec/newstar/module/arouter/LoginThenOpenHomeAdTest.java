/*
 * Drives the home page in Robolectric against a local backend that serves the loginad resource
 * folder, then waits for the ad slot to show and drains the pages that opening the app started. It
 * then taps the ad. The login page must be the only page started by the tap. After a session is
 * created through UserSessionManager.loginUser, a web page carrying the ad's link must follow.
 */
package com.soltetec.newstar.module.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.UserSessionManager;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.webview.data.IWebData;
import java.io.File;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * An ad of the home page's stock-pool card that needs login, tapped while logged out (NewExamineDelegate →
 * BannerJumper → LoginHelper.requireLoginForResult → the app's free-login service,
 * AppFreeLoginRouterServiceImpl.loginForResult): the login page opens instead of the ad, and once the login
 * completes (UserSessionManager.loginUser) the ad's link opens by itself. Data: src/test/resources/j/loginad.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginThenOpenHomeAdTest {
    private LocalBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The backend's URL is published through the silver.server system property before
        // MainActivity is built. tearDown clears the property and stops the backend, so later
        // tests don't inherit either.
        backend = new LocalBackend(new File(LoginThenOpenHomeAdTest.class.getResource("/j/loginad").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // controller stays null when the test ends before building the activity, and then no
        // lifecycle is run down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * A started page may be queued on the application's shadow or on the activity's shadow,
     * depending on which context started it, so the application's queue is polled first. Each call
     * consumes one intent, so null means both queues are empty.
     */
    private Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? next : shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void aLoginAdOpensTheLoginPageAndItsLinkAfterTheLogin() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        View ad = null;
        // Runs up to 150 rounds of 100 ms looper time plus a 10 ms real sleep, so background
        // loading can deliver. The loop stops as soon as the ad view exists and is shown.
        for (int i = 0; i < 150 && (ad == null || !ad.isShown()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            ad = controller.get().findViewById(R.id.ivAdOne);
        }
        assertNotNull("ad slot", ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // pages the start itself opened are not the tap's
        while (nextStarted() != null) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }

        ad.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent login = nextStarted();
        assertNotNull("logged out: the login page opens", login);
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().contains("Login"));
        // A second poll that returns null proves the ad's link did not open alongside the login
        // page.
        assertEquals("the ad waits for the login", null, nextStarted());

        User user = new User();
        user.token = "token-9";
        user.username = "member";
        UserSessionManager.loginUser(user, RuntimeEnvironment.getApplication());
        Intent opened = null;
        // Gives the deferred ad up to 50 rounds of 100 ms looper time to start after the login.
        for (int i = 0; i < 50 && opened == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            opened = nextStarted();
        }
        assertNotNull("after the login the ad opens", opened);
        IWebData web = opened.getParcelableExtra("web_data");
        // The extras serve as the failure message, so a missing or wrong web_data shows what was
        // started instead.
        assertTrue(String.valueOf(opened.getExtras()), web != null && web.getUrl().contains("127.0.0.1/m1"));
    }
}
