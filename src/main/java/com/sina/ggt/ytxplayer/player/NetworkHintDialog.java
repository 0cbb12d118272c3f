/*
 * Two-button hint dialog using the dialog_player_network_hint layout and the NetworkHintDialog
 * style. Each button dismisses the dialog and then calls the matching listener method, onCancel or
 * onConfirm, if a listener is set. Each click handler is wrapped in the imported click-tracking
 * calls.
 */
package com.sina.ggt.ytxplayer.player;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.ytxplayer.R;

/**
 * 网络提醒dialog
 */
public class NetworkHintDialog extends Dialog {

    private View cancleView;
    private View confirmView;

    private OnNetworkHintClickListener onNetworkHintClickListener;

    /**
     * Read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnNetworkHintClickListener(OnNetworkHintClickListener onNetworkHintClickListener) {
        this.onNetworkHintClickListener = onNetworkHintClickListener;
    }

    public NetworkHintDialog(Context context) {
        super(context, R.style.NetworkHintDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_network_hint);
        // Views are looked up in onCreate after setContentView, so the buttons are wired when the
        // dialog is first created.
        cancleView = findViewById(R.id.cancel);
        confirmView = findViewById(R.id.confirm);
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit calls bracket the whole handler. The dialog is already dismissed
                // when the listener runs.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                if (onNetworkHintClickListener != null) {
                    onNetworkHintClickListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                if (onNetworkHintClickListener != null) {
                    onNetworkHintClickListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public interface OnNetworkHintClickListener {
        void onCancel();

        void onConfirm();
    }
}
