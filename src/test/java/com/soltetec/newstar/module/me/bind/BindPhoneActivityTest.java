/*
 * Walks the bind-phone page from launch to login against a local backend that answers the SMS-send
 * and phone-merge requests. The test launches BindPhoneActivity with a WeChat token, a union id
 * and a third argument, then builds the page from the started intent. It types a phone, taps
 * get-code and waits for a countdown label. Then it types a code, taps bind and waits for the page
 * to finish. The user from the merge answer must end up logged in. await pumps the main looper
 * between checks so work posted there runs.
 */
package com.soltetec.newstar.module.me.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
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
 * A WeChat login without a phone goes to the bind-phone page (the free-login service's launch with the WeChat token and
 * union id): a code is sent to the typed phone, and the code entered merges the phone into the WeChat account; the
 * server's user is logged in and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private static final String SMS = "/svc-sms/api/1/android/captcha/sms/freesend";
    private static final String MERGE = "/rjhy-user/api/3/user/android/education/wx/mergePhone";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The method and path are joined without a separator, since each path constant already
        // starts with a slash.
        write(data, "POST" + SMS + ".json", "{\"code\":1,\"token\":\"sms-token-1\"}");
        // The token-9 and nickname values asserted at the end of the test come from this answer.
        write(data, "POST" + MERGE + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"token\":\"token-9\","
                + "\"username\":\"wx_user\",\"nickname\":\"微信用户\",\"unionid\":\"union-7\"}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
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
     * Polls up to 100 rounds of 50 ms sleep plus 100 ms of looper time, at most about 5 s of
     * sleep. On timeout it returns quietly, so the assertions after it report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theCodeSentToThePhoneBindsItAndLogsTheUserIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // launch is given the application, so the started intent is read from the application's
        // shadow.
        BindPhoneActivity.launch(app, "wx-token-1", "union-7", "broker-1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());

        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, started).setup().get();
        ((EditText) page.findViewById(R.id.et_phone)).setText("13912345678");
        TextView getCode = page.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // A label ending in "s", such as "59s", marks a running countdown, and the wait ends once
        // the label has that form.
        await(() -> getCode.getText().toString().endsWith("s"));
        // contains needs a recorded line equal to "POST " plus the path exactly.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + SMS));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+s"));

        ((EditText) page.findViewById(R.id.et_verify_code)).setText("135790");
        page.findViewById(R.id.tv_bind).performClick();
        // The bind flow is done once the page is finishing, and the login checks below come after
        // that.
        await(page::isFinishing);

        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + MERGE));
        assertTrue(page.isFinishing());
        // The login state, token and nickname must all match the merge answer.
        assertTrue(UserHelper.getInstance().isLogin());
        assertEquals("token-9", UserHelper.getInstance().getToken());
        assertEquals("微信用户", UserHelper.getInstance().getUser().nickname);
    }
}
