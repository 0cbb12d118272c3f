/*
 * Presents a settings screen of buttons that switch the app between debug and release environments
 * and toggle logging, WebView debugging and the standard-account entry. On creation it logs the
 * push client id and the device's memory classes. Every button except the standard-account toggle
 * passes through isOperationAllowed, and each records its click with the analytics helper.
 */
package com.soltetec.newstar.provider.env;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nortevio.library.onlineconfig.OnlineConfigManager;
import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.igexin.sdk.PushManager;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import config.EnvConfig;

import app.util.ToastUtil;

public class ENVActivity extends NBBaseActivity {

    /**
     * Kept as a field so the toggle handler can relabel the button after each change.
     */
    public Button tradeAccountButton;

    /**
     * Left empty, so this screen sets up no title bar.
     */
    @Override
    public void findTitleBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        Logger.info("deviceToken: " + PushManager.getInstance().getClientid(this));
        // getMemoryClass and getLargeMemoryClass report the app's heap limits in megabytes, for
        // normal and largeHeap apps.
        Logger.info("Memory: " + ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass());
        Logger.info("LargeMemory: " + ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass());
        final EditText command = (EditText) findViewById(R.id.et_command);
        findViewById(R.id.bt_debug).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The online config fetch runs on every tap, before the permission check and
                // whatever its result.
                OnlineConfigManager.getInstance().fetchAll(getApplicationContext());
                if (isOperationAllowed(ENVActivity.this)) {
                    EnvConfig.switchToDebug(ENVActivity.this);
                    ToastUtil.show(getApplicationContext(), getString(R.string.open_debug_setting));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.bt_release).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isOperationAllowed(ENVActivity.this)) {
                    EnvConfig.switchToRelease(ENVActivity.this);
                    ToastUtil.show(getApplicationContext(), getString(R.string.open_release_setting));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.bt_open_log).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isOperationAllowed(ENVActivity.this)) {
                    EnvConfig.openLog();
                    ToastUtil.show(getApplicationContext(), getString(R.string.open_log_setting));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.bt_close_log).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isOperationAllowed(ENVActivity.this)) {
                    EnvConfig.closeLog();
                    ToastUtil.show(getApplicationContext(), getString(R.string.open_close_setting));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.bt_open_webview).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isOperationAllowed(ENVActivity.this)) {
                    EnvConfig.openWebViewDebug();
                    ToastUtil.show(getApplicationContext(), getString(R.string.open_webview_debug));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The label states the action the next tap will take. When the entry is on it reads as
        // "close", and otherwise as "open".
        final boolean standardOn = EnvConfig.isStandardEntryEnabled(this);
        tradeAccountButton = (Button) findViewById(R.id.bt_open_trade_account);
        tradeAccountButton.setText(standardOn ? "关闭标准户入口" : "打开标准户入口");
        tradeAccountButton.setOnClickListener(this::toggleStandardEntry);
    }

    /**
     * Returns true on every call, so every gated action below runs.
     */
    public final boolean checkAllowed() {
        return true;
    }

    public static boolean isOperationAllowed(ENVActivity activity) {
        return activity.checkAllowed();
    }

    @SensorsDataInstrumented
    private void toggleStandardEntry(View view) {
        // Flips whatever value is stored now, so each tap alternates between on and off.
        final boolean nextState = !EnvConfig.isStandardEntryEnabled(this);
        EnvConfig.setStandardEntryEnabled(this, nextState);
        // The label is taken from the value read back after saving, so it matches what EnvConfig
        // holds.
        tradeAccountButton.setText(EnvConfig.isStandardEntryEnabled(this) ? "关闭标准户入口" : "打开标准户入口");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
