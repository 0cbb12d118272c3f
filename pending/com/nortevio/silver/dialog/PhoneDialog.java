/*
 * Shows a title and a phone number and lets the user open the dialer. Callers set both strings
 * before show(). show() writes them into the text views after super.show(), which binds the views
 * in onCreate. Tapping the call icon or the number text opens the dialer with the number from
 * HomeModuleConfig, not the displayed string, and then dismisses the dialog.
 */
package com.nortevio.silver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.util.HomeModuleConfig;

public class PhoneDialog extends Dialog {

    private String phoneTitle;
    private String phoneNumber;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    public PhoneDialog(Context context) {
        // Uses the shared base dialog style.
        this(context, R.style.BaseDialog);
    }

    public PhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // Unwraps the theme wrapper around the dialog's context.
    public Activity getActivity() {
        Context context = getContext();
        // Either branch casts to Activity, so the dialog must be built on an Activity context, or
        // this throws.
        return context instanceof ContextThemeWrapper ? (Activity) ((ContextThemeWrapper) context)
                .getBaseContext() : (Activity) context;
    }

    public void setDialogTitle(String title) {
        this.phoneTitle = title;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @OnClick(R.id.iv_call_phone)
    public void onCallPhoneClick() {
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed.
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HomeModuleConfig.getPhoneNumber(NuggetApplication.getInstance()))));
        }
        dismiss();
    }

    @OnClick(R.id.tv_phone_num)
    public void onCallPhoneNumClick() {
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HomeModuleConfig.getPhoneNumber(NuggetApplication.getInstance()))));
        }
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onCloseDialog() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the bound views exist; a title or number that was never set
        // shows as empty text.
        this.tvTitle.setText(this.phoneTitle);
        this.tvPhoneNum.setText(this.phoneNumber);
    }
}
