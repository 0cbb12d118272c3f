/*
 * A Robolectric test covers an SMS login that the server accepts. A LocalBackend built fresh for
 * each test answers the SMS send with a token and the login with a user record, and setUp logs
 * UserHelper out first. The test gets the SMS token, types a code, ticks the agreement and taps
 * login. It waits until the login page is finishing, then checks that the login request was sent
 * and that UserHelper now holds the served token and username.
 */
package com.soltetec.newstar.module.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.user.UserHelper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * SMS login the server accepts: phone, SMS code, agreement ticked, login → the served user (token, name) becomes the
 * logged-in user and the login page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsSuccessTest {
    private static final String SMS_PATH = "/svc-sms/api/1/android/captcha/sms/freesend";
    private static final String LOGIN_PATH = "/rjhy-user/api/3/user/android/sms/login";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "POST" + SMS_PATH + ".json", "{\"code\":1,\"msg\":\"ok\",\"token\":\"sms-token-7\"}");
        // Of the served user fields, only token and username are checked afterwards. The id,
        // nickname and md5Phone are only part of the served record.
        write(data, "POST" + LOGIN_PATH + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":501,\"token\":\"token-sms-1\",\"username\":\"u501\",\"nickname\":\"Reader Five\",\"md5Phone\":\"5f0c1e\"}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // Starting logged out makes the isLogin assertion before the login meaningful.
        UserHelper.getInstance().logout();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 200 rounds of a 50 ms real sleep plus 100 ms of looper time. On a timeout it returns
     * without failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void anAcceptedCodeLogsTheServedUserInAndClosesTheLoginPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity.startActivity(app, "other");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(UserHelper.getInstance().isLogin());

        login.phoneView.setText("13800138000");
        login.getCodeView.performClick();
        // The SMS token must be held before login, because the login request is sent with it.
        await(() -> "sms-token-7".equals(login.loginPresenter.smsToken));
        assertEquals("sms-token-7", login.loginPresenter.smsToken);
        login.codeView.setText("654321");
        login.cbBox.setChecked(true);
        login.loginView.performClick();
        // The page finishing is the signal that the login has been handled. If it never finishes,
        // the wait runs out and the last assertion reports that the page stayed open.
        await(login::isFinishing);

        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("POST " + LOGIN_PATH)));
        assertTrue(UserHelper.getInstance().isLogin());
        // The stored token is the one from the login answer, not the SMS token.
        assertEquals("token-sms-1", UserHelper.getInstance().getToken());
        assertEquals("u501", UserHelper.getInstance().getUsername());
        assertTrue("the login page stayed open", login.isFinishing());
    }
}
