/*
 * Walks the account-cancel flow across three activities against a local backend holding canned
 * protocol, SMS and cancel replies. The settings page's account row starts the deletion page,
 * whose intent is taken from the shadow and used to build it; that page's next intent builds the
 * verification page in turn, so each page gets the extras the previous one set. Between steps
 * await gives network callbacks time to reach the main thread. The phone set on the user in setUp
 * appears masked on both later pages.
 */
package com.soltetec.newstar.module.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings → cancel account: the deletion page names the masked phone and the server's deletion protocol and goes on
 * to the code check only once the protocol is ticked; there a code is sent to the phone, and the code entered asks the
 * server to cancel the account, after which the user is logged out and both pages close.
 */
@RunWith(RobolectricTestRunner.class)
public class DestroyAccountActivityTest {
    private static final String PROTOCOL = "/rjhy-system/api/1/app/protocol/config/latest/list";
    private static final String SMS = "/svc-sms/api/1/android/captcha/sms/freesend";
    private static final String CANCEL = "/rjhy-user/api/1/user/android/cancel/account";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The protocol reply names one protocol; its protocolName is what the deletion page wraps
        // in 《》 in its consent line.
        write(data, "POST" + PROTOCOL + ".json", "{\"code\":1,\"data\":[{\"protocolName\":\"账号注销须知\"}]}");
        write(data, "POST" + SMS + ".json", "{\"code\":1,\"token\":\"sms-token-1\"}");
        write(data, "POST" + CANCEL + ".json", "{\"code\":1,\"msg\":\"ok\"}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // The phone is stored in md5Phone as plain digits; the pages show it as 138****5678,
        // keeping the first three and last four of the eleven digits and masking the middle four.
        user.md5Phone = "13812345678";
        UserHelper.getInstance().login(user, false);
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
     * Bounded poll of up to 100 rounds, each sleeping 50 ms and then running main-looper work due
     * within 100 ms; a timeout is not reported here but by the assertion that follows.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theCodeEnteredAsksTheServerToCancelTheAccountAndLogsOut() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.rl_set_account).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call only sees
        // activities started after this one.
        Intent toDestroy = shadowOf(settings).getNextStartedActivity();
        assertNotNull(toDestroy);
        assertEquals(DestroyAccountActivity.class.getName(), toDestroy.getComponent().getClassName());

        ActivityController<DestroyAccountActivity> destroyController =
                Robolectric.buildActivity(DestroyAccountActivity.class, toDestroy).setup();
        DestroyAccountActivity destroy = destroyController.get();
        TextView protocol = destroy.findViewById(R.id.tv_user_protocol);
        // The protocol name arrives over the network, so the consent text is awaited before it is
        // checked.
        await(() -> protocol.getText().toString().contains("账号注销须知"));
        assertEquals("将138****5678所绑定的账号注销",
                ((TextView) destroy.findViewById(R.id.tvAccount)).getText().toString());
        assertEquals("我已阅读并同意《账号注销须知》", protocol.getText().toString());

        destroy.findViewById(R.id.tvDestroy).performClick();
        // With the consent not ticked, the button starts nothing.
        assertNull(shadowOf(destroy).getNextStartedActivity());
        // Ticking the consent row is what lets the same button start the verification page.
        destroy.findViewById(R.id.rlAgree).performClick();
        destroy.findViewById(R.id.tvDestroy).performClick();
        Intent toVerify = shadowOf(destroy).getNextStartedActivity();
        assertNotNull(toVerify);
        assertEquals(VerifyAccountActivity.class.getName(), toVerify.getComponent().getClassName());

        VerifyAccountActivity verify = Robolectric.buildActivity(VerifyAccountActivity.class, toVerify).setup().get();
        assertEquals("138****5678", ((TextView) verify.findViewById(R.id.tvPhone)).getText().toString());
        TextView getCode = verify.findViewById(R.id.tvGetCode);
        getCode.performClick();
        // After the tap the label turns into a countdown of digits followed by S; the wait ends on
        // that suffix, then the request log and the full digits-plus-S shape are checked.
        await(() -> getCode.getText().toString().endsWith("S"));
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + SMS));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+S"));

        ((EditText) verify.findViewById(R.id.et_verify_code)).setText("246810");
        verify.findViewById(R.id.tvDestroy).performClick();
        // Completion of the cancel request is seen through a dialog appearing; getLatestDialog is
        // checked for null first because no dialog may exist yet.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + CANCEL));
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(done);
        assertTrue(done.isShowing());

        // Tapping the dialog's right button logs the user out and finishes both pages; one idle
        // pass runs the work it posts to the main looper before the checks.
        done.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserHelper.getInstance().isLogin());
        assertTrue(verify.isFinishing());
        assertTrue(destroy.isFinishing());
    }
}
