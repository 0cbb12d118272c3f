/*
 * Shows a cancelable loading dialog with one message line over an Activity. Static show builds the
 * dialog through create and displays it, while create alone builds it without showing it. Callers
 * can display it later through the overridden show or through the show(message) variants, which
 * update the text first. The show and dismiss overrides catch and log any exception instead of
 * throwing.
 */
package com.lorneza.trade.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.lorneza.trade.R;

/**
 * Loading dialog with one message line. show runs only while the Activity behind the context is
 * alive; dismiss also runs while it is finishing.
 */
public class CommonLoadingDialog extends Dialog {
    private static final String TAG = "LoadingDialog";
    private TextView mMessageView;
    private Context mContext;

    private CommonLoadingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * Returns null when the context is not a live Activity or creation throws, so callers have to
     * null-check the result before dismissing it.
     */
    public static CommonLoadingDialog show(Context context, String message) {
        CommonLoadingDialog loadingDialog = null;
        try {
            if (context != null && !((Activity)context).isFinishing() && ((Activity)context).getWindow() != null) {
                loadingDialog = create(context, message);
                // This goes through the overridden show, which repeats the same Activity check.
                loadingDialog.show();
            } else {
                if (context != null){
                    Log.d(TAG,"getWindow is null");
                }else {
                    Log.d(TAG,"context is null");
                }
            }
        } catch (Exception e){
            Log.e(TAG,"show Exception ",e);
        }
        return loadingDialog;
    }

    public static CommonLoadingDialog show(Context context, int resId){
        return show(context, context.getString(resId));
    }

    public static CommonLoadingDialog show(Context context) {
        return show(context, context.getString(R.string.common_loading));
    }

    /**
     * Builds without any Activity check; back press cancels the dialog, but touches outside it do
     * not.
     */
    public static CommonLoadingDialog create(Context context, String message) {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(context, R.style.Common_Alert_Dialog);
        loadingDialog.setContentView(R.layout.common_loading_dialog);
        loadingDialog.initViews(message);
        // Centers the window by changing its attributes object in place before the dialog is
        // shown.
        loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    private void initViews(String message) {
        mMessageView = (TextView) findViewById(R.id.textview_loading_dialog_message);
        mMessageView.setText(message);
    }

    @Override
    public void show() {
        try {
            if (mContext != null && !((Activity)mContext).isFinishing() && ((Activity)mContext).getWindow() != null) {
                super.show();
            } else {
                if (mContext != null){
                    Log.d(TAG,"getWindow is null");
                }else {
                    Log.d(TAG,"context is null");
                }
            }
        } catch (Exception e){
            Log.e(TAG,"show Exception ",e);
        }
    }

    /**
     * Updates the text before showing, so one dialog instance can be reused with a new message.
     */
    public CommonLoadingDialog show(String message) {
        setMessage(message);
        show();
        return this;
    }

    public CommonLoadingDialog show(int resId) {
        setMessage(resId);
        show();
        return this;
    }

    public CommonLoadingDialog setMessage(int resId) {
        // create always runs initViews first, so this check only guards against a layout without
        // the message id.
        if (mMessageView != null) {
            mMessageView.setText(resId);
        }
        return this;
    }

    public CommonLoadingDialog setMessage(String message) {
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
        return this;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void dismiss() {
        try {
            if (mContext != null && ((Activity)mContext).getWindow() != null) {
                super.dismiss();
            } else {
                if (mContext != null){
                    Log.d(TAG,"getWindow is null");
                }else {
                    Log.d(TAG,"context is null");
                }
            }
        } catch (Exception e){
            Log.e(TAG,"dismiss Exception ",e);
        }
    }
}
