package com.soltetec.newstar.module.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import app.permission.dialog.DevicePermissionDialog;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.provider.permission.PermissionAlertDialog;
import com.soltetec.newstar.provider.permission.ShadowActivity;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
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
 * The main screen opened after the agreement page (key_check_device_permissions) first explains the phone-state
 * permission (DevicePermissionDialog); its "allow" asks the system through the invisible permission screen. Granted, the
 * main screen goes on to its popup advert check; refused, PermissionRequester shows the settings prompt
 * (PermissionAlertDialog) whose right button opens this app's system settings page and whose left button goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDevicePermissionTest {
    private static final String POPUP = "GET /rjhy-ad/api/1/android/ad/query/poll";

    // One backend for the class: the app keeps some Retrofit services (the popup's among them) for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private ActivityController<MainActivity> controller;
    private Application app;
    private int before;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        app = RuntimeEnvironment.getApplication();
        before = backend.requests().size();
    }

    @After
    public void tearDown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private boolean popupAsked() {
        return backend.requests().subList(before, backend.requests().size()).stream().anyMatch(r -> r.startsWith(POPUP));
    }

    /** Opens the main screen as the agreement page does and taps "allow" in the device permission notice. */
    private ActivityController<ShadowActivity> allowInTheNotice() throws InterruptedException {
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra("key_check_device_permissions", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        await(() -> shown(DevicePermissionDialog.class) != null);
        DevicePermissionDialog notice = shown(DevicePermissionDialog.class);
        assertNotNull(notice);
        // the main screen waits for the answer before its popup advert check
        assertFalse(popupAsked());

        notice.findViewById(R.id.permission_sure).performClick();
        assertFalse(notice.isShowing());
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertNotNull(ask);
        assertEquals(ShadowActivity.class.getName(), ask.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, ask.getStringArrayExtra("permissions"));
        return Robolectric.buildActivity(ShadowActivity.class, ask).setup();
    }

    @Test
    public void theDeviceNoticeAsksForPhoneStateAndAGrantGoesOnToThePopupCheck() throws Exception {
        ActivityController<ShadowActivity> system = allowInTheNotice();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        system.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        await(this::popupAsked);

        assertTrue(backend.requests().toString(), popupAsked());
        assertEquals(null, shown(PermissionAlertDialog.class));
    }

    @Test
    public void aRefusalShowsTheSettingsPromptWhichOpensTheAppSettings() throws Exception {
        ActivityController<ShadowActivity> system = allowInTheNotice();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        system.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        await(() -> shown(PermissionAlertDialog.class) != null);

        PermissionAlertDialog prompt = shown(PermissionAlertDialog.class);
        assertNotNull(prompt);
        // the phone-state row stays, as that permission is still missing; both buttons are offered
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.rl_device).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.permission_cancel).getVisibility());
        assertEquals(app.getString(R.string.permission_go_set),
                ((TextView) prompt.findViewById(R.id.permission_go_next)).getText().toString());
        assertFalse(popupAsked());

        prompt.findViewById(R.id.permission_go_next).performClick();
        Intent settings = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // the prompt stays up behind the settings page
        assertTrue(prompt.isShowing());

        // back from the settings without granting: "cancel" closes the prompt and the main screen goes on
        prompt.findViewById(R.id.permission_cancel).performClick();
        await(this::popupAsked);
        assertFalse(prompt.isShowing());
        assertTrue(backend.requests().toString(), popupAsked());
    }
}
