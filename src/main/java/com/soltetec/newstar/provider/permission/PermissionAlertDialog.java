/*
 * Permission explanation dialog whose content is inflated in onCreate, so its buttons and the
 * store, device and camera rows exist only after the first show. Button texts and left-button
 * visibility are read from fields at that moment, so the setters must run before show. The
 * row-hiding methods work only after show and do nothing before it. Clicks go to an
 * OnButtonClickListener; the left button also dismisses the dialog, while the right one leaves
 * closing to the listener.
 */
package com.soltetec.newstar.provider.permission;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.UserProtocolHelper;

public class PermissionAlertDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private Button leftBtn;
    private Button rightBtn;
    private OnButtonClickListener btnClickedListener;

    private RelativeLayout rlStore;
    private RelativeLayout rlDevice;
    private RelativeLayout rlCamera;

    public interface OnButtonClickListener {
        void onLeftClicked();

        void onRightClicked();
    }

    private String leftText;
    private boolean showLeft = false;
    private String rightText;

    public PermissionAlertDialog(Context context) {
        super(context);
        this.context = context;
        this.leftText = context.getString(R.string.cancel);
        this.rightText = this.context.getString(R.string.permission_alert_next);
        // A tap outside the window does not close the dialog.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        setContentView(view);

        rightBtn = (Button) view.findViewById(R.id.permission_go_next);
        rightBtn.setOnClickListener(this);
        // The cancel button is looked up through the com.hyphenate.im R class, and onClick matches
        // it through that same id.
        leftBtn = (Button) view.findViewById(com.hyphenate.im.R.id.permission_cancel);
        leftBtn.setOnClickListener(this);

        rlStore = (RelativeLayout) view.findViewById(R.id.rl_store);
        rlDevice = (RelativeLayout) view.findViewById(R.id.rl_device);
        rlCamera = (RelativeLayout) view.findViewById(R.id.rl_camera);

        // This only makes the button visible; without setLeftBtnVisible the button keeps whatever
        // visibility the layout gives it.
        if (showLeft) {
            leftBtn.setVisibility(View.VISIBLE);
        }

        rightBtn.setText(rightText);
        leftBtn.setText(leftText);
    }

    public void hideCameraUi(boolean isHide) {
        if (rlCamera != null) {
            rlCamera.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    public void hideDeviceUi(boolean isHide) {
        if (rlDevice != null) {
            rlDevice.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    public void hideStoreUi(boolean isHide) {
        if (rlStore != null) {
            rlStore.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    public void setLeftBtnVisible() {
        this.showLeft = true;
    }

    public void setLeftBtnText(String text) {
        // A null or empty text is ignored and the default set in the constructor stays.
        if (!TextUtils.isEmpty(text)) {
            leftText = text;
        }
    }

    public void setRightBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightText = text;
        }
    }

    public void setBtnClickedListener(OnButtonClickListener listener) {
        this.btnClickedListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case com.hyphenate.im.R.id.permission_cancel:
                if (btnClickedListener != null) {
                    btnClickedListener.onLeftClicked();
                    // The protocol show time is saved only when a listener is set, and only after
                    // the listener has run; the dismiss below happens either way.
                    UserProtocolHelper.saveProtocolShowTime();
                }
                dismiss();
                break;
            // The right button does not dismiss the dialog itself; closing it is up to the
            // listener.
            case R.id.permission_go_next:
                if (btnClickedListener != null) {
                    btnClickedListener.onRightClicked();
                }
                break;
        }
        // Tracking runs for every click, including ids that match neither case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
