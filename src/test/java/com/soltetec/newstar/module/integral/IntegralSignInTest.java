/*
 * Runs the sign-in block of the points centre against a per-test LocalBackend that answers the
 * sign-count GET and the signIn POST from files in a temporary folder. The test waits until the
 * hint shows the served run of 3 with the button enabled, rewrites the count answer to a run of 4
 * already signed, clicks the button and waits for SignInSuccessDialog. It then checks that the
 * POST was logged, the dialog's day and points texts, and the hint and button afterwards. setUp
 * clears HttpApiFactory because each test gets a backend on a new port.
 */
package com.soltetec.newstar.module.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import app.dialog3.SignInSuccessDialog;
import app.user.UserHelper;
import com.soltetec.newstar.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import com.sina.ggt.httpprovider.HttpApiFactory;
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
 * The points sign-in: the points centre shows the server's run of signed days with the sign button on; signing posts
 * to the server, the success dialog shows the new run and the points won, and the button turns to "signed".
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralSignInTest {
    /**
     * This path has no "business/" segment, unlike the other points calls; the "GET/" or "POST/"
     * prefix on each file name picks the method the answer serves.
     */
    private static final String USER = "rjhy-promotion-gateway/silver/api/1/android/user/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        // signStatus false means today is not signed yet, so the button starts enabled with a run
        // of 3.
        write(data, "GET/" + USER + "userSignCount.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"username\":\"reader\",\"signCount\":3,\"signStatus\":false}}");
        // continuousSignDays 4 and integral 15 are the values the success dialog is expected to
        // show.
        write(data, "POST/" + USER + "signIn.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"continuousSignDays\":4,\"tradeDayStatus\":true,\"integral\":15}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * getShownDialogs can still hold dismissed dialogs, so only a showing SignInSuccessDialog
     * counts; until one appears the method returns null and await keeps polling.
     */
    private static SignInSuccessDialog successDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SignInSuccessDialog && dialog.isShowing()) {
                return (SignInSuccessDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void signingInShowsTheNewRunAndThePointsWon() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("source", "me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class);
        intent.putExtras(extras);
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class, intent).setup().get();

        View sign = centre.findViewById(R.id.llSign);
        TextView hint = sign.findViewById(R.id.tvSignHint);
        TextView button = sign.findViewById(R.id.tvToSign);
        // The hint carries the served signCount of 3.
        await(() -> "已连续签到3天".contentEquals(hint.getText()));
        assertEquals("已连续签到3天", hint.getText().toString());
        // Button text for the not-yet-signed state, enabled for a tap.
        assertEquals("立即签到", button.getText().toString());
        assertTrue(button.isEnabled());

        // once signed, the server counts today too
        write(data, "GET/" + USER + "userSignCount.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"username\":\"reader\",\"signCount\":4,\"signStatus\":true}}");
        // The click sends the signIn POST; the rewritten count answer is already in place for any
        // later reload of the count.
        button.performClick();
        await(() -> successDialog() != null);
        // Logged as "POST /" plus the path, with no query string.
        assertTrue(backend.requests().contains("POST /" + USER + "signIn"));
        SignInSuccessDialog dialog = successDialog();
        assertNotNull(dialog);
        assertEquals("连续签到4天", ((TextView) dialog.findViewById(R.id.tv_day)).getText().toString());
        // The 15 comes from integral in the signIn answer.
        assertEquals("积分+15", ((TextView) dialog.findViewById(R.id.tv_integral)).getText().toString());
        // After signing, the hint reads a run of 4 and the button shows the signed text and is
        // disabled, so a second sign-in cannot be tapped.
        assertEquals("已连续签到4天", hint.getText().toString());
        assertEquals("已签到", button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
