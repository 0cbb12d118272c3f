/*
 * Builds the settings page for a logged-in user against a local backend whose only canned reply is
 * the logout endpoint's, taps log out and then the confirm button of the latest dialog, and polls
 * until the page finishes. The final checks need the logout request, the logged-out state and the
 * finishing page together.
 */
package com.soltetec.newstar.module.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Logging out from the settings screen: a logged-in user taps log out and confirms; the app tells the server, the
 * user is logged out and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The reply file name is the method followed by the request path plus .json; the assertion
        // at the end expects the same request recorded as method, a space and the path.
        File logout = new File(data, "POST/svc-user/api/1/user/android/token/login/out.json");
        logout.getParentFile().mkdirs();
        Files.write(logout.toPath(), "{\"code\":1,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aLoggedInUserLogsOut() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // Login happens before the page is built, since the log-out row is checked right after
        // setup.
        UserHelper.getInstance().login(user, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.tv_logout)).getText().toString());
        settings.findViewById(R.id.tv_logout).performClick();
        // The confirm dialog is the latest one shown; a null here would mean the tap opened
        // nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Up to 100 rounds of a 50 ms sleep and 100 ms of main-looper time; the page finishing
        // ends the loop early, and a timeout shows up as the last assertion failing.
        for (int i = 0; i < 100 && !settings.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertTrue(backend.requests().contains("POST /svc-user/api/1/user/android/token/login/out"));
        assertFalse(UserHelper.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }
}
