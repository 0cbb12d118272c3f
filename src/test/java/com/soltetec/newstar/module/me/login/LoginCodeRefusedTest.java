/*
 * A Robolectric test covers SMS login when the server refuses the code. A fresh LocalBackend per
 * test serves a successful SMS send with token "sms-token-7" and a login answer with code 20003
 * and a message. setUp also logs the shared UserHelper out. The test first gets the SMS token,
 * then taps login before ticking the agreement and checks that no login request goes out. It then
 * ticks the agreement and logs in again, and checks the server's message, the cleared code field
 * and that the user is still logged out.
 */
package com.soltetec.newstar.module.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowToast;

/**
 * SMS login with a code the server refuses: a login before the agreement is ticked is stopped with a notice; the login is
 * sent with the SMS token, the server's message is shown, the typed code is cleared for another try, and the user
 * stays logged out on the open login page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCodeRefusedTest {
    private static final String SMS_PATH = "/svc-sms/api/1/android/captcha/sms/freesend";
    private static final String LOGIN_PATH = "/rjhy-user/api/3/user/android/sms/login";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "POST" + SMS_PATH + ".json", "{\"code\":1,\"msg\":\"ok\",\"token\":\"sms-token-7\"}");
        // Any code other than 1 is enough here. The test expects the msg text to appear as the
        // toast exactly as served.
        write(data, "POST" + LOGIN_PATH + ".json", "{\"code\":20003,\"msg\":\"验证码错误，请重新输入\"}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // UserHelper is a singleton that outlives each test, so a login left by another test would
        // make the final isLogin check meaningless.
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
     * Up to 200 rounds of a 50 ms sleep and 100 ms of looper time, so about 10 s of real time at
     * most before giving up quietly.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns null when no toast has been shown yet. A toast whose view is a TextView is read from
     * that view, and any other toast from ShadowToast's recorded text.
     */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aCodeTheServerRefusesShowsItsMessageAndKeepsTheUserLoggedOut() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity.startActivity(app, "other");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        login.phoneView.setText("13800138000");
        login.getCodeView.performClick();
        // The login request is only sent after this token is held, so the test waits for it first.
        await(() -> "sms-token-7".equals(login.loginPresenter.smsToken));
        assertEquals("sms-token-7", login.loginPresenter.smsToken);

        login.codeView.setText("123456");
        login.loginView.performClick();
        // The agreement box is still unticked at this point, so the login tap must be stopped with
        // this notice.
        await(() -> "请先勾选协议".equals(toastText()));
        assertEquals("请先勾选协议", toastText());
        // One more second of looper time gives any delayed login request the chance to be sent
        // before the log is checked for none.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The failure message is the whole request log, which shows what was sent instead.
        assertFalse(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("POST " + LOGIN_PATH)));
        login.cbBox.setChecked(true);
        // Ticking the box is what enables the login button.
        assertTrue(login.loginView.isEnabled());
        login.loginView.performClick();
        await(() -> "验证码错误，请重新输入".equals(toastText()));

        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("POST " + LOGIN_PATH)));
        assertEquals("验证码错误，请重新输入", toastText());
        // The typed "123456" is cleared after the refusal, ready for another try.
        assertEquals("", login.codeView.getText().toString());
        assertFalse(UserHelper.getInstance().isLogin());
        // The page is not finishing, so the user stays on the login screen.
        assertFalse(login.isFinishing());
    }
}
