/*
 * Asks the user to turn on notifications and remembers if they decline. The dialog is centered and
 * 80% of the screen width. Confirming stores a preference flag that hasIgnored reads, while the
 * other button opens the notification settings.
 */
package com.soltetec.newstar.module.contact.detail.warning;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.nortevio.silver.R;

import app.util2.AppUtils2;
import network.NetworkUtils;

import storage.SpHelper;

public class CheckNotificationDialog extends AlertDialog{

    private static final String KEY_HAS_IGNORED = "key_has_ignored";

    public CheckNotificationDialog(Context context) {
        super(context);
    }

    public static boolean hasIgnored(Context context) {
        // Returns false until setHasIgnored has stored the flag.
        return (boolean) SpHelper.get(context, KEY_HAS_IGNORED, false);
    }

    public static void setHasIgnored(Context context) {
        SpHelper.put(context, KEY_HAS_IGNORED, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_notification);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Uses the first value of the screen size pair as the width, so 1080 gives 864.
        lp.width = (int) (AppUtils2.getScreenSize(getContext()).first * 0.8);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            setHasIgnored(getContext());
            dismiss();
        });
        // This path does not set the flag, so hasIgnored stays as it was.
        findViewById(R.id.btn_jump).setOnClickListener(v -> {
            NetworkUtils.openNotificationSettings(getContext());
            dismiss();
        });
    }


}
