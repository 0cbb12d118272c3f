/*
 * Shows the update prompt described by the UpdateAppResult in the launching intent, then drives
 * the download and install that follow. A forced update opens a dialog that cannot be cancelled;
 * an optional update opens a dialog with an ignore button. Tapping Update checks connectivity and
 * requests storage permission. A forced update then downloads with this activity as listener
 * behind a progress dialog, while an optional update hands the download to UpdateChecker. The
 * shared onDismiss handler finishes the activity once no other dialog remains, and
 * permissionPending keeps the activity alive while the permission request is in flight. A finished
 * download is installed only if its package name and signatures match the running app.
 */
package com.nortevio.updateapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import com.soltetec.newstar.provider.permission.PermissionRequester;
import subscriber.RxSubscriber;
import com.nortevio.silver.R;
import com.tencent.liteav.demo.play.utils.NetworkUtil;

@NBSInstrumented
public class UpdateActivity extends FragmentActivity implements DialogInterface.OnDismissListener, DownloadTask.DownloadListener {
    public Dialog optionalUpdateDialog;
    public Dialog extraDialog;
    public Dialog forceUpdateDialog;
    public ProgressDialog progressDialog;
    /**
     * Set while the storage permission request is outstanding. During that time onDismiss ignores
     * every dismissal.
     */
    public boolean permissionPending = false;
    public UpdateAppResult updateResult;
    /**
     * Formats megabyte figures with two decimals, for example 1.00 for 1048576 bytes.
     */
    public DecimalFormat sizeFormat = new DecimalFormat("#0.00");
    public PermissionRequester permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Dialogs are shown before permissionHelper is assigned. This is enough because the helper
        // is used only from button clicks, which cannot run until onCreate returns.
        readUpdateResult(getIntent());
        this.permissionHelper = new PermissionRequester(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Dismissing the dialogs here avoids leaking their windows after the activity is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        if (optionalUpdateDialog != null) {
            optionalUpdateDialog.dismiss();
        }
        if (forceUpdateDialog != null) {
            forceUpdateDialog.dismiss();
        }
        if (extraDialog != null) {
            extraDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (permissionPending) {
            return;
        }
        // The extra dialog closes the activity unless the progress dialog is showing.
        if (dialog == extraDialog) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                finish();
            }
        } else if (dialog == progressDialog) {
            finish();
        } else {
            // For the optional or forced update dialog, the activity finishes only when neither
            // the extra dialog nor the progress dialog is still showing.
            if ((extraDialog != null && extraDialog.isShowing())) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    @Override
    public void onSuccess() {
        // Called on the download thread, so the work is posted to the UI thread. The APK is
        // launched only after isSignedLikeThisApp accepts it; otherwise the download-failed toast
        // appears. Dismissing the progress dialog afterwards finishes the activity through
        // onDismiss.
        runOnUiThread(new Runnable() {
            public void run() {
                if (isSignedLikeThisApp(UpdateChecker.getInstance().getApkFile())) {
                    startActivity(getInstallIntent());
                } else {
                    UpdateChecker.getInstance().showToast(getString(R.string.download_failed));
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses the APK and accepts it only if its package name equals this app's and its signature
     * array equals the installed app's, element by element. A parse failure, missing signatures or
     * any exception yields false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onProgress(long current, long total) {
        // The argument order flips here, because updateProgress takes the total first. Both values
        // are narrowed to int, so byte counts above Integer.MAX_VALUE wrap.
        updateProgress((int) total, (int) current);
    }

    @Override
    public void onFailure() {
        // Posted to the UI thread because the download thread calls it. Dismissing the progress
        // dialog also finishes the activity through onDismiss.
        runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                UpdateChecker.getInstance().showToast(getString(R.string.download_failed));
            }
        });
    }

    public final Intent getInstallIntent() {
        Intent handlerIntent = new Intent(Intent.ACTION_VIEW);
        // Before Android N a plain file URI is used. From N on, file URIs handed to other apps are
        // rejected, so a FileProvider content URI with a read grant is used instead. Its
        // authority, the package name plus .fileprovider, must match a declared provider, or
        // getUriForFile throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            handlerIntent.setDataAndType(Uri.fromFile(UpdateChecker.getInstance().getApkFile()), "application/vnd.android.package-archive");
        } else {
            handlerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            handlerIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", UpdateChecker.getInstance().getApkFile());
            handlerIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        handlerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return handlerIntent;
    }

    public final void readUpdateResult(Intent intent) {
        updateResult = intent.getParcelableExtra("update_result");
        // A missing extra or a blank download URL finishes the activity without showing any
        // dialog.
        if (updateResult == null) {
            finish();
            return;
        }
        if (!updateResult.hasDownloadUrl()) {
            finish();
            return;
        }
        if (updateResult.forceUpdate) {
            showForceUpdateDialog();
        } else {
            showOptionalUpdateDialog();
        }
    }

    public void showOptionalUpdateDialog() {
        // Built once and reused on later calls. Its closing is routed through onDismiss.
        if (optionalUpdateDialog == null) {
            optionalUpdateDialog = new AlertDialog.Builder(this).setTitle(R.string.have_new_version)
                    .setMessage(updateResult.title)
                    .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType(UpdateActivity.this);
                            switch (networkType) {
                                // With no network only a toast is shown. AlertDialog still
                                // dismisses itself after a button listener returns, so onDismiss
                                // then finishes the activity.
                                case TYPE_NONE:
                                    UpdateChecker.getInstance().showToast(getString(R.string.update_download_not_network));
                                    break;
                                default:
                                    // requestStoragePermission sets permissionPending before this
                                    // dismiss, which stops onDismiss from finishing the activity.
                                    // Swapping these two calls would close it.
                                    requestStoragePermission();
                                    dialog.dismiss();
                                    break;
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setNegativeButton(R.string.ignore, new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // Stores this versionCode as ignored. The dismissal that follows
                            // finishes the activity.
                            UpdateChecker.getInstance().setIgnoreVersion(UpdateActivity.this, updateResult.versionCode);
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .create();
            optionalUpdateDialog.setOnDismissListener(this);
        }
        optionalUpdateDialog.show();
    }

    public void showForceUpdateDialog() {
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new AlertDialog.Builder(this).setTitle(R.string.have_new_version)
                    .setMessage(updateResult.title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // The network check and the permission-before-dismiss order are the
                            // same as in the optional dialog.
                            NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType(UpdateActivity.this);
                            switch (networkType) {
                                case TYPE_NONE:
                                    UpdateChecker.getInstance().showToast(getString(R.string.update_download_not_network));
                                    break;
                                default:
                                    requestStoragePermission();
                                    dialog.dismiss();
                                    break;
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .create();
            forceUpdateDialog.setOnDismissListener(this);
        }
        forceUpdateDialog.show();
    }

    public void updateProgress(int total, int progress) {
        // Created on the first call only. It cannot be cancelled, and its later dismissal ends the
        // activity through onDismiss.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(UpdateActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIcon(getApplicationInfo().icon);
            progressDialog.setTitle(R.string.update_download_downloading);
            progressDialog.setOnDismissListener(this);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // A total of 0 or less blanks the numbers. This happens on the first 0/0 call after
        // permission is granted, or when the server sent no length.
        if (total <= 0) {
            progressDialog.setProgressNumberFormat("");
        } else {
            progressDialog.setMax(total);
            progressDialog.setProgress(progress);
            // Example: progress 1048576 and total 5242880 give 1.00M/5.00M.
            String pro = sizeFormat.format((double) progress / 1024 / 1024) + "M";
            String tot = sizeFormat.format((double) total / 1024 / 1024) + "M";
            progressDialog.setProgressNumberFormat(pro + "/" + tot);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to the monitoring agent before normal handling. The lifecycle
        // overrides below likewise only wrap their superclass calls with agent markers.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    public final void requestStoragePermission() {
        permissionPending = true;
        permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the flag without downloading or finishing the activity.
                        permissionPending = false;
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        permissionPending = false;
                        // A forced update shows the progress dialog at 0/0 at once and downloads
                        // with this activity as listener. An optional update goes to UpdateChecker
                        // with no listener, so no progress dialog appears. A denial finishes the
                        // activity.
                        if (granted) {
                            if (updateResult.forceUpdate) {
                                updateProgress(0, 0);
                                UpdateChecker.getInstance().startDownloadWithListener(updateResult, UpdateActivity.this);
                            } else {
                                UpdateChecker.getInstance().startDownload(updateResult);
                            }
                        } else {
                            finish();
                        }
                    }
                });
    }
}
