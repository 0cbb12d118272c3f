/*
 * Checks that a logged-in user ends up logged out once the main screen loads and the server
 * answers the permission list with a token-expiry error. serve writes that answer, starts a local
 * backend and points the silver.server property at it. loggedInAfterMainScreen logs a user in,
 * builds MainActivity and polls the login state. tearDown clears the property and stops the
 * backend.
 */
package com.soltetec.newstar.module.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.user.UserHelper;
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
import org.robolectric.shadows.ShadowLooper;

/** A server answer that declares the user's token expired logs the user out on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    /**
     * A test must call this before it ends, because tearDown stops the backend this creates. The
     * answer file's path under the data folder mirrors the method and path of the request it
     * answers.
     */
    private void serve(String answer) throws Exception {
        File data = folder.newFolder();
        File config = new File(data, "GET/rjhy-permission/api/rest/1/users/permissions/list.json");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), answer.getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static boolean loggedInAfterMainScreen() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Stops early once the user is logged out. Otherwise it gives up after 60 rounds, about 3
        // s of sleep and 6 s of looper time, and the return value reports whatever state was
        // reached.
        for (int i = 0; i < 60 && UserHelper.getInstance().isLogin(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return UserHelper.getInstance().isLogin();
    }

    @Test
    public void anExpiredTokenLogsTheUserOut() throws Exception {
        serve("{\"code\":-2101,\"msg\":\"token expired\"}");
        assertFalse(loggedInAfterMainScreen());
    }
}
