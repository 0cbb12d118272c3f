/*
 * Shows the progress and result of an APK download as a single system notification and, on
 * success, opens the package installer for the downloaded file. The three DownloadListener
 * callbacks do not touch the notification directly. Each posts a Message to the handler: code 1
 * means success, 0 means failure and 2 means progress. The handler then updates the shared builder
 * and re-posts the notification under the same id. The install intent reads its file from the
 * UpdateChecker singleton, so that file must be set before success is reported.
 */
package com.nortevio.updateapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.nortevio.silver.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class DownloadNotifier implements DownloadTask.DownloadListener {
    public Context context;
    /**
     * Every update reuses this id, so each notify call replaces the previous notification instead
     * of adding a new one.
     */
    public int notificationId = 102;
    /**
     * Shared across all updates, so values set by earlier messages stay in place unless a later
     * branch overwrites them.
     */
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread must have a Looper, and all notification updates run on it.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(1 == msg.what){
                // On success the bar is cleared with setProgress(0, 0, false), and tapping the
                // notification reopens the installer. Auto-cancel removes the notification after
                // the tap. FLAG_IMMUTABLE is passed only on API 23 and above.
                builder.setContentText(context.getString(R.string.click_for_install))
                        .setContentTitle(context.getString(R.string.download_complete))
                        .setTicker(context.getString(R.string.download_complete))
                        .setContentIntent(createPendingIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0))
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setProgress(0, 0, false)
                        .setAutoCancel(true);

                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(
                        notificationManager,
                        notificationId,
                        notification);

                // The installer is also launched right away, without waiting for a tap on the
                // notification.
                startInstall();
            }
            else if(0 == msg.what){
                // Failure replaces the text and clears the progress bar.
                builder.setContentText(context.getString(R.string.download_failed))
                        .setContentTitle(context.getString(R.string.download_failed))
                        .setTicker(context.getString(R.string.download_failed))
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setProgress(0, 0, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId,notification);
                PushAutoTrackHelper.onNotify(
                        notificationManager,
                        notificationId,
                        notification);
            }
            else if(2 == msg.what){
                builder.setContentTitle(context.getString(R.string.downloading));
                builder.setTicker(context.getString(R.string.downloading));
                // setProgress takes (max, progress, indeterminate), so arg2 carries the total and
                // arg1 the current count. For example, 512 of 2048 shows a bar a quarter full.
                builder.setProgress(msg.arg2, msg.arg1, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);

                PushAutoTrackHelper.onNotify(
                        notificationManager,
                        notificationId,
                        notification);
            }
        }
    };

    public DownloadNotifier(Context ctx){
        context = ctx;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above a notification must belong to a channel. Creating the channel again
        // with the same id does not duplicate it. IMPORTANCE_LOW keeps progress updates silent.
        String channelId = "update_download";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        builder = new NotificationCompat.Builder(context, channelId);
        // The system download icon is shown only until the success or failure branch swaps in the
        // app icon.
        builder.setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download);
    }

    @Override
    public void onSuccess() {
        // obtainMessage takes a pooled Message already targeted at this handler.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure() {
        Message msg = handler.obtainMessage();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onProgress(long current, long total) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        // Message only carries int arguments, so both long values are narrowed before sending.
        msg.arg1 = (int) current;
        msg.arg2 = (int) total;
        handler.sendMessage(msg);
    }

    /**
     * With a fixed request code of 1 and an equal intent, getActivity refers to the same
     * PendingIntent each time. The two PushAutoTrackHelper calls bracket its creation for
     * tracking.
     */
    public final PendingIntent createPendingIntent(int flags){
        int requestCode = 1;
        Intent resultIntent = createInstallIntent();

        PushAutoTrackHelper.hookIntentGetActivity(context,requestCode,resultIntent,flags);
        PendingIntent resultPendingIntent = null;
        resultPendingIntent = PendingIntent
                .getActivity(context, requestCode, resultIntent, flags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(resultPendingIntent,context,requestCode,resultIntent,flags);
        return resultPendingIntent;
    }

    public final Intent createInstallIntent(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(
                    Uri.fromFile(UpdateChecker.getInstance().getApkFile()),
                    "application/vnd.android.package-archive"
            );
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(
                    FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider",UpdateChecker.getInstance().getApkFile()),
                    "application/vnd.android.package-archive"
            );
        }
        // NEW_TASK is required because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Builds the same intent the notification's tap uses.
     */
    public final void startInstall(){
        context.startActivity(createInstallIntent());
    }
}
