/*
 * Checks what happens when the server reports the token expired while the main screen is up. The
 * test writes a canned permissions-list answer with code -2101, starts LocalBackend and points the
 * app at it, logs a user in, and builds MainActivity. It waits for a LoginExpiredDialog to show,
 * checks that the session has ended and the dialog's texts, clicks its right button and waits for
 * the login page to be started. tearDown dismisses any dialogs still showing, destroys the
 * activity, clears the property and stops the backend.
 */
package com.soltetec.newstar.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import app.dialog7.LoginExpiredDialog;
import app.user.UserHelper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.me.login.LoginActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A server answer declaring the logged-in user's token expired, while the main screen is up, ends the session and
 * tells the user so: the login-expired notice shows on the main screen, and its "log in now" opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExpiredNoticeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * Kept in a field so tearDown can run the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Showing dialogs are dismissed before the activity that hosts them is destroyed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the first shown LoginExpiredDialog that is still showing, or null when there is
     * none.
     */
    private static LoginExpiredDialog shownNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoginExpiredDialog && dialog.isShowing()) {
                return (LoginExpiredDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void anExpiredTokenShowsTheLoginExpiredNoticeWhichLeadsToLogin() throws Exception {
        File data = folder.newFolder();
        File answer = new File(data, "GET/rjhy-permission/api/rest/1/users/permissions/list.json");
        answer.getParentFile().mkdirs();
        // The permissions list is the only endpoint given an answer. The test expects this reply
        // alone to end the session.
        Files.write(answer.toPath(), "{\"code\":-2101,\"msg\":\"token expired\"}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // Called after the server property is set and before the login and the main screen.
        HttpApiFactory.clear();

        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        // setup() runs the activity through create, start and resume. Its requests start from
        // here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> shownNotice() != null);

        LoginExpiredDialog notice = shownNotice();
        // If no notice appeared, the failure message lists the requests the backend saw.
        assertNotNull(backend.requests().toString(), notice);
        // The session must already be ended when the notice shows.
        assertFalse(UserHelper.getInstance().isLogin());
        assertEquals("您的登录已过期，请重新登录", notice.titleView.getText().toString());
        assertEquals("立即登录", notice.rightView.getText().toString());

        notice.rightView.performClick();
        await(() -> !notice.isShowing());
        assertFalse(notice.isShowing());
        // The login page is started through the application, so the intent is looked for on the
        // application's shadow. peek only looks; get on the next line takes it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
