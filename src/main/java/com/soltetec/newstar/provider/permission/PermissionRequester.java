/*
 * Handles runtime permissions for one activity. request asks the system through RxPermissions, and
 * on a denial handleResult shows a PermissionAlertDialog that offers to open the app's settings
 * page. The dialog is created once and reused, and its button listener keeps the flags from the
 * call that created it. Cancelling goes through notifyCancelled, which prefers the CancelCallback
 * and otherwise may finish the activity. setPermissions must run before handleResult, which reads
 * the stored permissions and flags.
 */
package com.soltetec.newstar.provider.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import com.nortevio.silver.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import app.util.DpUtil;
import rx.Observable;

public class PermissionRequester {

  public Activity activity;
  public CancelCallback cancelCallback;

  public PermissionRequester(Activity activity) {
    this.activity = activity;
  }

  public static PermissionRequester with(Activity activity) {
    return new PermissionRequester(activity);
  }

  /**
   * Asks the system for the permissions that are not granted yet. Emits once: true when all of them
   * are granted, false otherwise. No dialog of this class is shown.
   */
  public Observable<Boolean> request(String... permissions) {
    return new RxPermissions(activity).request(permissions);
  }

  /**
   * The permissions asked for and the flags the settings dialog uses, kept for handleResult and the
   * denied dialogs.
   */
  public String[] permissions;
  public boolean checkPermissionOnResult;
  public boolean closeDialogOnJump;

  public void setPermissions(String[] permissions, boolean checkPermissionOnResult, boolean closeDialogOnJump) {
    this.permissions = permissions;
    this.checkPermissionOnResult = checkPermissionOnResult;
    this.closeDialogOnJump = closeDialogOnJump;
  }

  /**
   * Nothing happens when everything was granted; otherwise the permissions set by setPermissions go
   * to handlePermissionResult with its flags.
   */
  public void handleResult(boolean granted) {
    if (granted) {
      return;
    }
    // If setPermissions has not run, permissions is null, and a denial is reported as a cancel
    // without any dialog.
    handlePermissionResult(permissions, checkPermissionOnResult, closeDialogOnJump);
  }

  /**
   * The settings dialog with only the camera row. finishActivity: cancelling finishes the activity
   * (when no cancel callback is set).
   */
  public void showCameraDeniedDialog(boolean finishActivity) {
    // finishActivity is passed as checkPermissionOnResult, which later decides whether cancelling
    // finishes the activity. The rows are hidden after this call because the dialog builds its
    // views in onCreate, which show triggers; hiding them earlier would find no views.
    showPermissionDialog(finishActivity, closeDialogOnJump);
    setCameraUiHidden(false);
    setStoreUiHidden(true);
    setDeviceUiHidden(true);
  }

  /**
   * The settings dialog with only the storage row.
   */
  public void showStorageDeniedDialog(boolean finishActivity) {
    showPermissionDialog(finishActivity, closeDialogOnJump);
    setCameraUiHidden(true);
    setStoreUiHidden(false);
    setDeviceUiHidden(true);
  }

  public void setCancelCallback(CancelCallback cancelCallback) {
    this.cancelCallback = cancelCallback;
  }

  public interface CancelCallback {
    void onCancel();
  }

  public PermissionAlertDialog alertDialog;

  public void dismissDialog() {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  public void handlePermissionResult(String[] permissionResults, final boolean checkPermissionOnResult, final boolean closeDialogOnJump) {
    if (permissionResults == null || permissionResults.length == 0) {
      notifyCancelled(checkPermissionOnResult);
      return;
    }
    showPermissionDialog(checkPermissionOnResult, closeDialogOnJump);
  }

  public final void notifyCancelled(boolean finishActivity) {
    // A set callback takes precedence, and the activity is then never finished here, whatever
    // finishActivity says.
    if (cancelCallback != null) {
      cancelCallback.onCancel();
    } else if (finishActivity) {
      activity.finish();
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  public final void showPermissionDialog(final boolean checkPermissionOnResult, final boolean closeDialogOnJump) {
    // The listener below captures checkPermissionOnResult and closeDialogOnJump from the first
    // call only. Later calls reuse this dialog and its listener, so different flags passed
    // afterwards do not change its button behaviour.
    if (alertDialog == null) {
      alertDialog = new PermissionAlertDialog(activity);
      alertDialog.setLeftBtnVisible();
      alertDialog.setRightBtnText(activity.getString(R.string.permission_go_set));
      alertDialog.setBtnClickedListener(new PermissionAlertDialog.OnButtonClickListener() {
        @Override
        public void onLeftClicked() {
          alertDialog.dismiss();
          notifyCancelled(checkPermissionOnResult);
        }

        @Override
        public void onRightClicked() {
          // When the dialog is left open, it is still showing after the user returns from the
          // settings page.
          if (closeDialogOnJump) {
            alertDialog.dismiss();
          }
          startAppSettings(false);
        }
      });
    }

    if (activity == null) {
      return;
    }

    alertDialog.show();
    // setCancelable(false) stops the back key from closing the dialog, leaving the two buttons as
    // the only way out.
    alertDialog.setCancelable(false);
    // Color.TRANSPARENT, so only the layout's own background shows.
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
    // Window attributes are changed after show so they apply to the created window: 300 dp wide
    // and as tall as its content.
    int width = DpUtil.dpToPx(300.0F);
    layoutParams.width = width;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    alertDialog.getWindow().setAttributes(layoutParams);
  }

  public void setCameraUiHidden(boolean hidden) {
    if (alertDialog != null) {
      alertDialog.hideCameraUi(hidden);
    }
  }

  public void setDeviceUiHidden(boolean hidden) {
    if (alertDialog != null) {
      alertDialog.hideDeviceUi(hidden);
    }
  }

  public void setStoreUiHidden(boolean hidden) {
    if (alertDialog != null) {
      alertDialog.hideStoreUi(hidden);
    }
  }

  public final void startAppSettings(boolean finishActivity) {
    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
    intent.setData(uri);
    // The settings page result comes back to the activity's onActivityResult under request code
    // 16061.
    activity.startActivityForResult(intent, 16061);

    if (finishActivity) {
      activity.finish();
    }
  }
}
