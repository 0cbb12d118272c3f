/*
 * Downloads the attachment of a file message passed in the intent, shows its progress, and then
 * opens the file. A message whose body is not a file body gets a toast and the screen closes. A
 * status callback is set on the message before the download starts, and each callback hops to the
 * UI thread. On success the local file is opened and the screen closes; on error any file at the
 * local path is deleted and a toast shows the reason.
 */
package com.hyphenate.im.easeui.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.model.EaseCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;

/**
 * download and show normal file
 */
@NBSInstrumented
public class EaseShowNormalFileActivity extends EaseBaseActivity {

    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ease_activity_show_file);

        progressBar = findViewById(R.id.progressBar);

        // The "msg" extra is required; without it, message is null and getBody() throws.
        EMMessage message = getIntent().getParcelableExtra("msg");
        if (!(message.getBody() instanceof EMFileMessageBody)) {
            Toast.makeText(this, "Unsupported message body", Toast.LENGTH_SHORT).show();
            finish();
            // The end-of-create tracing call is made on this early-return path too, so it matches
            // the startTracing call.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The local path is read before the download starts; it is where the attachment is
        // written, and where success opens it and error deletes it.
        final File file = new File(((EMFileMessageBody) message.getBody()).getLocalUrl());

        // The callback is registered before downloadAttachment is called so no progress or result
        // event arrives unobserved.
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EaseCompat.openFile(file, EaseShowNormalFileActivity.this);
                        finish();
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {
                // Progress can be reported off the main thread, so the bar is updated through
                // runOnUiThread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the file at the local path after a failed download so a partial
                        // file is not left there.
                        if (file != null && file.exists() && file.isFile()) {
                            file.delete();
                        }
                        // The toast appends the reported failure reason after the failure
                        // text.
                        String failureText = getResources().getString(R.string.Failed_to_download_file);
                        Toast.makeText(EaseShowNormalFileActivity.this,
                                failureText + error, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
        //download the file
        EMClient.getInstance().chatManager().downloadAttachment(message);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();

    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }
}
