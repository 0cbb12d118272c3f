/*
 * A Robolectric test checks the first step of SMS login: asking the SMS service for a code. Each
 * test starts its own LocalBackend from a temporary folder holding one successful answer, with a
 * token, for the SMS send path. setUp points the app at it through "silver.server", and tearDown
 * clears the property before stopping the backend. The test opens LoginActivity through its own
 * startActivity helper, types a phone number and taps "get code". It then polls the backend's
 * request log and the presenter's smsToken together.
 */
package com.soltetec.newstar.module.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowLooper;

/** SMS login: a typed phone number and a tap on "get code" ask the SMS service for a code; its answer starts the countdown. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String SMS_PATH = "/svc-sms/api/1/android/captcha/sms/freesend";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file name is "POST" plus the path plus ".json", matching the logged request line
        // "POST /svc-sms/..." that the test looks for.
        File sms = new File(data, "POST" + SMS_PATH + ".json");
        sms.getParentFile().mkdirs();
        Files.write(sms.toPath(), "{\"code\":1,\"msg\":\"ok\",\"token\":\"sms-token-1\"}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aTypedPhoneNumberAsksForTheSmsCode() {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, startActivity only records the intent. getNextStartedActivity
        // retrieves it, so the page is built with the same extras the helper put in.
        LoginActivity.startActivity(app, "other");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        login.phoneView.setText("13800138000");
        // Typing the number alone is enough to enable the button.
        assertTrue(login.getCodeView.isEnabled());
        login.getCodeView.performClick();

        List<String> sms = new ArrayList<>();
        // Runs up to 100 rounds of 100 ms of looper time, with no real sleep. It stops once at
        // least one SMS request is logged and the presenter holds a token. The list is rebuilt
        // each round, so it reflects the current log rather than piling up copies.
        for (int i = 0; i < 100 && (sms.isEmpty() || login.loginPresenter.smsToken == null); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sms.clear();
            for (String request : backend.requests()) {
                if (request.startsWith("POST " + SMS_PATH)) {
                    sms.add(request);
                }
            }
        }
        // Requires exactly one SMS request, so a second send from the same tap fails the test.
        assertEquals("[POST " + SMS_PATH + "]", sms.toString());
        assertEquals("sms-token-1", login.loginPresenter.smsToken);
        // Checks that the countdown has started: the button's text ends in "s" and the button is
        // disabled.
        assertTrue(login.getCodeView.getText().toString().endsWith("s"));
        assertFalse(login.getCodeView.isEnabled());
    }
}
