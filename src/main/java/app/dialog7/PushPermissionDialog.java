/*
 * Prompts the user to turn on push notifications. show() returns without displaying anything when
 * notifications are already enabled. The left button just closes the dialog. The right button
 * opens the system notification settings for this app and falls back to the app details screen if
 * that screen cannot be started.
 */
package app.dialog7;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.nortevio.silver.R;

import app.dialog5.MessageDialog;

/**
 * description: 系统推送权限未打开
 */
public class PushPermissionDialog extends MessageDialog {
    public PushPermissionDialog(@NonNull Context context) {
        super(context);
        setTitleText("推送权限未打开");
        setContentText(context.getString(R.string.please_open_push_permission));
        setRightText("去开启");
        setLeftText("考虑一下");
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissForLeft() {
        super.dismissForLeft();
        dismiss();
    }

    @Override
    public void dismissForRight() {
        super.dismissForRight();

        Intent intent = new Intent();
        try {
            // Action for the app notification settings screen; the extras added below depend on
            // the API level.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // API 26 and up read the package name from EXTRA_APP_PACKAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, getContext().getApplicationInfo().uid);
            }
            // API 21 to 25 read the app_package and app_uid extras instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                intent.putExtra("app_package", getContext().getPackageName());
                intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
            }
            // Below API 21 the action switches to the app details page, keyed by the package
            // extra.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.putExtra("package", getContext().getPackageName());
            }
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            intent.putExtra("package", getContext().getPackageName());
            getContext().startActivity(intent);
        }
    }

    @Override
    public void show() {
        NotificationManagerCompat compat = NotificationManagerCompat.from(getContext());
        // Lets callers call show() unconditionally, because an enabled state displays nothing.
        if (compat.areNotificationsEnabled()) {
            return;
        }
        super.show();
    }
}
