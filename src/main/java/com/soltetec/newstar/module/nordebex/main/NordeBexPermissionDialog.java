package com.soltetec.newstar.module.nordebex.main;

import android.app.Activity;
import android.app.AlertDialog;

import app.permission2.PermissionPurchase;
import app.user.permission.StockCategory;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the user to open the risk-check (天眼查股) permission. The instance form posts a
 * {@link DismissEvent} when it closes, so the hosting page decides what follows; the static
 * {@link #show(Activity, String)} form goes to the purchase flow itself.
 */
public class NordeBexPermissionDialog {

    public enum DialogAction {
        OPEN_PERMISSION,
        CANCEL
    }

    /**
     * Posted on the EventBus when a dialog shown by {@link #show(Activity)} or
     * {@link #showDialog(Activity)} closes.
     */
    public static class DismissEvent {
        public final DialogAction action;

        public DismissEvent(DialogAction action) {
            this.action = action;
        }
    }

    private AlertDialog dialog;
    private boolean userVisible = true;
    private Activity pendingActivity;

    /**
     * The server's permission flag for the risk check.
     */
    public static boolean hasPermission(boolean permission) {
        return permission;
    }

    public static boolean isPermissionGranted(boolean permission) {
        return permission;
    }

    /**
     * The flag only says whether access is granted, not for how long, so a granted permission
     * still counts as time-limited and its end date is shown.
     */
    public static boolean isPermanent(boolean permission) {
        return false;
    }

    /**
     * Starts the purchase flow of the risk-check permission. {@code from} names the entry that
     * asked for it.
     */
    public static void openPermission(Activity activity, String from) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new PermissionPurchase(activity).openPermission(StockCategory.GOD_EYE_STOCK, null);
    }

    /**
     * Shows the dialog; confirming goes straight to the purchase flow with {@code from}.
     */
    public static void show(final Activity activity, final String from) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("开通天眼查股")
                .setMessage("开通权限后可查看个股风险详情")
                .setNegativeButton("取消", null)
                .setPositiveButton("立即开通", (d, which) -> openPermission(activity, from))
                .show();
    }

    public void show(Activity activity) {
        showDialog(activity);
    }

    /**
     * Shows the dialog unless it is already showing. While the host page is not visible the
     * request is kept and the dialog appears in {@link #onUserVisible()}.
     */
    public void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (!userVisible) {
            pendingActivity = activity;
            return;
        }
        final DialogAction[] action = {DialogAction.CANCEL};
        dialog = new AlertDialog.Builder(activity)
                .setTitle("开通天眼查股")
                .setMessage("开通权限后可查看个股风险详情")
                .setNegativeButton("取消", null)
                .setPositiveButton("立即开通", (d, which) -> action[0] = DialogAction.OPEN_PERMISSION)
                .create();
        dialog.setOnDismissListener(d -> {
            dialog = null;
            EventBus.getDefault().post(new DismissEvent(action[0]));
        });
        dialog.show();
    }

    public void onUserVisible() {
        userVisible = true;
        if (pendingActivity != null) {
            Activity activity = pendingActivity;
            pendingActivity = null;
            showDialog(activity);
        }
    }

    public void onUserInvisible() {
        userVisible = false;
    }
}
