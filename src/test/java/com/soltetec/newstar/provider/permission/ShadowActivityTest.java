/*
 * Sends a CAMERA request through PermissionManager and collects what its observable emits. The
 * helper checks that the request starts ShadowActivity, builds that activity from the recorded
 * intent, and hands it a permission result. deniedThenGranted runs a denial and then a grant. A
 * third request must then emit true inside subscribe, without the helper building any activity.
 */
package com.soltetec.newstar.provider.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import permission.PermissionManager;

/** A permission request goes through the invisible ShadowActivity and answers from what the user chose. */
@RunWith(RobolectricTestRunner.class)
public class ShadowActivityTest {

    private List<Boolean> request(Application app, boolean grant) {
        List<Boolean> answers = new ArrayList<>();
        PermissionManager.get(app).request(Manifest.permission.CAMERA).subscribe(answers::add);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShadowActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ShadowActivity> controller = Robolectric.buildActivity(ShadowActivity.class, started).setup();
        if (grant) {
            // The grant is put on the application before the result arrives, so the result and the
            // recorded permission state agree.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        // 0 and -1 are Android's PERMISSION_GRANTED and PERMISSION_DENIED.
        controller.get().onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{grant ? 0 : -1});
        // The activity must finish once it has answered, whether the request was granted or
        // denied.
        assertTrue(controller.get().isFinishing());
        return answers;
    }

    @Test
    public void deniedThenGranted() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(List.of(false), request(app, false));
        assertEquals(List.of(true), request(app, true));
        List<Boolean> again = new ArrayList<>();
        PermissionManager.get(app).request(Manifest.permission.CAMERA).subscribe(again::add);
        assertEquals(List.of(true), again);
    }
}
