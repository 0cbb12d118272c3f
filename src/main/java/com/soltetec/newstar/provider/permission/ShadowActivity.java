/*
 * Activity that only asks for the permissions named in its intent's "permissions" extra, hands the
 * result to PermissionManager and finishes.
 */
package com.soltetec.newstar.provider.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.ext.DeviceOrientationUtils;
import permission.PermissionManager;

@TargetApi(Build.VERSION_CODES.M)
public class ShadowActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    DeviceOrientationUtils.lockOrientation(this);
    super.onCreate(savedInstanceState);
    // The request is skipped when the activity is recreated with saved state, so a pending request
    // is not asked again.
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      requestPermissionsFromIntent(intent);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    PushAutoTrackHelper.onNewIntent(this, intent);
    requestPermissionsFromIntent(intent);
  }

  public final void requestPermissionsFromIntent(Intent intent) {
    String[] permissions = intent.getStringArrayExtra("permissions");
    // A missing or empty array finishes the activity at once, since there is nothing to ask.
    if (permissions != null && permissions.length != 0) {
      requestPermissions(permissions, 42);
    } else {
      finish();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    PermissionManager.get(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    finish();
  }
}
