/*
 * A centered, untitled confirm-or-cancel dialog: confirming records through
 * SharedPreferencesChangeEvent that the check was done and closes the dialog, while cancelling
 * only closes it.
 */
package com.soltetec.newstar.module.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortevio.silver.R;

import app.util2.AppUtils2;
import utils.SharedPreferencesChangeEvent;

public class NotificationCheckDialog extends AlertDialog {

    private Context context;
    private TextView confirmBtn;
    private TextView cancelBtn;

    public NotificationCheckDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View rootView = inflater.inflate(R.layout.dialog_notification_check, null);
        setContentView(rootView);

        confirmBtn = rootView.findViewById(R.id.btn_confirm);
        cancelBtn = rootView.findViewById(R.id.btn_cancel);

        confirmBtn.setOnClickListener(view -> {
            SharedPreferencesChangeEvent.markChecked(context);
            dismiss();
        });

        cancelBtn.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set. initView calls setContentView after super.onCreate,
        // and requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            // The width is 0.618 of the screen width; a screen 1080 pixels wide gives (int) 667.44
            // = 667 pixels.
            params.width = (int) (AppUtils2.getScreenSize(getContext()).first * 0.618);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
    }
}
