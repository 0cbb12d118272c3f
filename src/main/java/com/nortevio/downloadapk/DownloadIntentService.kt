/*
 * Downloads an APK in the background, shows its progress in a notification and launches the
 * package installer once the file is complete. onHandleIntent reads the URL, file name, storage
 * path, provider package name and icon from the Intent extras, then hands the transfer to
 * Downloader with a listener. Start, progress and completion are sent as messages to a main-looper
 * Handler, which owns the notification builder and manager. DownloadRecordManager keeps a recorded
 * length per URL, so a later run can resume from the file's length or install at once.
 */
package com.nortevio.downloadapk

import android.annotation.SuppressLint
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.nortevio.silver.R

import downloader.Downloader
import downloader.DownloadListener
import record.DownloadRecordManager

import java.io.File

class DownloadIntentService : IntentService("DownloadService") {

    companion object {}

    /**
     * These are set per intent in onHandleIntent; a null intent leaves the values from the
     * previous intent in place.
     */
    private var downloadUrl: String? = null
    private var fileName: String? = null
    private var storagePath: String? = null
    private var downloadPackageName: String? = null
    private var icon: Int = 0

    /**
     * Both stay null until the msgStart message runs buildNotification; progress and error updates
     * are skipped while they are null.
     */
    private var builder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Message codes for handler. notificationId is the single id used to post, update and cancel
     * the notification.
     */
    private val msgComplete = 0x01
    private val msgProgress = 0x02
    private val msgStart = 0x03
    private val notificationId = 0x8888889
    /**
     * Loaded from resources in onCreate and used as both the title and the subtext of each
     * progress update.
     */
    private var downloadingStr = ""

    /**
     * Bound to the main looper, so every notification change happens on the main thread in the
     * order the messages were sent.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                msgStart -> buildNotification()
                msgProgress -> {
                    builder?.also { builder ->
                        builder.setContentTitle(downloadingStr)
                        builder.setSubText(downloadingStr)
                        // msg.obj must be an Int, as sent by onProgress, and it is drawn against a
                        // fixed maximum of 100.
                        builder.setProgress(100, msg.obj as Int, false)
                        notificationManager?.also { manager ->
                            val id = notificationId
                            val notification = builder.build()
                            manager.notify(id, notification)
                            PushAutoTrackHelper.onNotify(manager, id, notification)
                        }
                    }
                }
                // On completion the notification is cancelled rather than updated to a finished
                // state.
                msgComplete -> {
                    notificationManager?.also {
                        it.cancel(notificationId)
                    }
                }
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        DownloadRecordManager.getInstance().register(this)
        downloadingStr = resources.getString(R.string.downloading_str)
    }

    override fun onHandleIntent(intent: Intent?) {

        intent?.also {
            downloadUrl = it.extras?.getString("download_url")
            fileName = it.extras?.getString("download_file_name")
            storagePath = it.extras?.getString("download_storage_path")
            downloadPackageName = it.extras?.getString("download_package_name")
            icon = it.extras?.getInt("download_icon", 0) ?: 0
        }

        // A missing or empty value aborts the intent with an exception before any notification is
        // shown; downloadPackageName and icon are not checked.
        if (downloadUrl.isNullOrEmpty()) {
            throw NullPointerException("下载路径不能为空")
        }
        if (fileName.isNullOrEmpty()) {
            throw NullPointerException("文件名称不能为空")
        }
        if (storagePath.isNullOrEmpty()) {
            throw NullPointerException("文件存储路径不能为空")
        }

        // msgStart is queued without delay before the download begins, so buildNotification runs
        // ahead of the first progress message on the same queue.
        sendMessage(msgStart, null, false)

        // The path is plain concatenation, so storagePath must end with a separator: "/sdcard/dl/"
        // plus "app.apk" gives "/sdcard/dl/app.apk".
        val file = File("${storagePath}$fileName")
        val downloadRecordManager = DownloadRecordManager.getInstance()
        val downloadRecordManagerRecordedLength = downloadRecordManager.getRecordedLength(downloadUrl, 0L)

        // resume from the existing file length, or install directly if it is already complete
        var startPoint = 0L
        // Example: a recorded length of 5000 with a 5000-byte file installs at once, and a
        // 3000-byte file resumes from 3000; with no record (0) the download starts from 0 even if
        // the file exists.
        if (file.exists() && downloadRecordManagerRecordedLength > 0) {
            startPoint = file.length()
            if (downloadRecordManagerRecordedLength == startPoint) {
                installApk(file)
                return
            }
        }

        // The nullable fields are passed as they stand; the checks above ensure the URL, name and
        // path are non-empty here.
        Downloader.getInstance().download(startPoint, downloadUrl, fileName, storagePath, object : DownloadListener {

            override fun onDownloading(progress: Long) {
                DownloadRecordManager.getInstance().updateProgress(downloadUrl, progress)
            }

            // This is posted as a Runnable on the same main-looper queue; it shows the error text
            // and clears the progress bar.
            override fun onError(error: String?) {
                handler.post {
                    builder?.also { builder ->
                        builder.setContentText(error)
                        builder.setProgress(0, 0, false)
                        notificationManager?.also { manager ->
                            val notification = builder.build()
                            manager.notify(notificationId, notification)
                            PushAutoTrackHelper.onNotify(manager, notificationId, notification)
                        }
                    }
                }
            }

            override fun onProgress(progress: Int) {
                sendMessage(msgProgress, progress, false)
            }

            // The cancel is queued to the main thread, while installApk starts the installer
            // directly on the callback's thread.
            override fun onCompleted() {
                sendMessage(msgComplete, file, false)
                installApk(file)
            }
        })
    }

    /**
     * Runs on the main thread through msgStart and cancels any notification left under the same id
     * before a fresh builder is created.
     */
    private fun buildNotification() {
        //创建通知管理器
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        /**
         *移除当前通知。 如果想修改当前进度条为无缝链接或者隐藏，可以先cancel通知
         */
        notificationManager?.cancel(notificationId)
        val downloadIntent = Intent()
        // FLAG_IMMUTABLE is added only on API 23 (M) and above; below that no flags are used.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        // The two PushAutoTrackHelper hooks bracket the PendingIntent.getActivity call with the
        // same arguments.
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, downloadIntent, flags)
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(this, 0, downloadIntent, flags)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, downloadIntent, flags);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//适配安卓8.0通知功能
            // The channel id is the app's package name, the same id that setChannelId sets on the
            // builder below.
            val notificationChannel = NotificationChannel(packageName, "更新通知", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        //创建通知构造器
        builder = NotificationCompat.Builder(this, "update")
        val iconTmp = if (icon != 0) icon else android.R.drawable.stat_sys_download
        builder?.setContentTitle("")//设置标题
                ?.setContentText("")//设置显示的内容
                ?.setSubText("")//设置二级标题
                ?.setSmallIcon(iconTmp)//设置小图标
                ?.setWhen(System.currentTimeMillis())//通知产生的时间
                ?.setAutoCancel(true)//点击后自动清除
                ?.setContentIntent(pendingIntent)
                ?.setChannelId(packageName)
    }


    /**
     * Below N the file URI is used directly. From N on, the file is shared through a FileProvider
     * whose authority is downloadPackageName plus ".UpdateFileProvider" (for example
     * "com.example.app.UpdateFileProvider"), with read and write grants. NEW_TASK is added because
     * a Service starts the activity.
     */
    private fun buildInstallIntent(file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        } else {
            //授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            //参数三：共享的文件
            val apkUri = FileProvider.getUriForFile(this, "$downloadPackageName.UpdateFileProvider", file)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun installApk(file: File) {
        startActivity(buildInstallIntent(file))
    }

    /**
     * When isDelayed is true, delivery is delayed by 2000 ms, but every call in this service
     * passes false. Message.obtain takes a message from the shared pool.
     */
    private fun sendMessage(what: Int, `object`: Any?, isDelayed: Boolean) {
        val msg = Message.obtain()
        msg.what = what
        msg.obj = `object`
        if (isDelayed) {
            handler.sendMessageDelayed(msg, 2000)
        } else {
            handler.sendMessage(msg)
        }
    }

}
