/*
 * Caches web page resources. For each start intent it asks WebSourceRepository for a resource
 * list. When the server's time is newer than the time saved in MMKV, it downloads the listed files
 * in parallel into files/h5. The new time is saved before any download starts. The set of
 * completed file names is saved only when its size equals the list size. Names that would resolve
 * outside the h5 directory are not queued.
 */
package com.soltetec.newstar.module.webview

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.nortevio.silver.R
import subscriber.ApiSubscriber
import com.nortevio.logutil.Logger
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.sina.ggt.httpprovider.data.WebSourceInfo
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import notification.ShareChannelType
import app.util.MmkvUtils
import app.webview.WebSourceRepository

/**
 *  web网页缓存服务
 *
 * */
class WebViewLoadSourceService : IntentService("WebViewLoadSourceService") {

    /**
     * Used as the logger tag; inside task?.run in completed, tag instead resolves to the download
     * task's tag, which is the file name.
     */
    val tag = "WebViewLoadSourceService"

    private val apiService by lazy { WebSourceRepository() }

    override fun onCreate() {
        super.onCreate()
        // From Android O onward the service is promoted to the foreground with a bare
        // Notification on its own channel, which the system requires there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = ShareChannelType.WEB_VIEW_NOTIFICATION_ID.getId().toString()
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(channelId, getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW))
            startForeground(ShareChannelType.WEB_VIEW_NOTIFICATION_ID.getNotificationId(), Notification.Builder(this, channelId).build())
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        apiService.fetchWebSource()
            .subscribe(object : ApiSubscriber<WebSourceInfo>() {
                override fun onNext(webSourceInfo: WebSourceInfo) {
                    Logger.debugWithTag(tag, webSourceInfo.toString())
                    //只有服务端时间更新时才重新下载
                    if (webSourceInfo.list.isNotEmpty()) {
                        // A missing saved time reads as 0, so the first non-empty list always
                        // downloads; with saved 100, a server time of 120 downloads and 100 does
                        // not.
                        val displayTime = MmkvUtils.getLongOrDefault("mmkv_web_file_name", "web_load_file_time", 0L)
                        if (webSourceInfo.time.toLong() > displayTime) {
                            //保存本次资源时间
                            MmkvUtils.putLong2("mmkv_web_file_name", "web_load_file_time", webSourceInfo.time.toLong())
                            // All task callbacks share this set, and it reaches MMKV only when its
                            // size equals the list size, so duplicate names or skipped entries
                            // keep it from being saved.
                            val set = HashSet<String>()
                            // Files go to the app's own files directory under h5, and that
                            // directory is created if absent.
                            val path = filesDir.absolutePath + File.separator + "h5"
                            val file = File(path)
                            if (!file.exists()) {
                                file.mkdirs()
                            }
                            // Only completed does any work; the pending, progress, error, warn and
                            // paused callbacks are left empty.
                            val l: FileDownloadListener = object : FileDownloadListener() {
                                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                                override fun error(task: BaseDownloadTask?, e: Throwable?) {}
                                override fun warn(task: BaseDownloadTask?) {}
                                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                                override fun completed(task: BaseDownloadTask?) {
                                    task?.run {
                                        set.add(tag as String)
                                        if (set.size == webSourceInfo.list.size) {
                                            MmkvUtils.putStringSet2("mmkv_web_file_name", "web_load_file_name", set)
                                        }
                                    }
                                    Logger.debugWithTag(tag, set.toString())
                                }
                            }
                            val queueSet = FileDownloadQueueSet(l)
                            val tasks: MutableList<BaseDownloadTask> = ArrayList()
                            webSourceInfo.list.forEach {
                                // Each accepted file is forced to re-download and is tagged with
                                // its file name, which completed reads back into the set.
                                if (isInsideDir(file, File(file, it.fileName))) {
                                    tasks.add(FileDownloader.getImpl().create(it.fullName).setPath(path + File.separator + it.fileName).setForceReDownload(true).setTag(it.fileName))
                                }
                            }
                            // Progress callbacks are turned off, each task retries once, and all
                            // tasks run in parallel once start is called; these settings must come
                            // before start.
                            queueSet.disableCallbackProgressTimes()
                            queueSet.setAutoRetryTimes(1)
                            queueSet.downloadTogether(tasks)
                            queueSet.start()
                        }
                    }
                }
            })
    }

    /**
     * Compares canonical paths with a trailing separator, so a sibling such as h5x, or the
     * directory itself, does not count as inside; an IOException while resolving paths counts as
     * outside.
     */
    private fun isInsideDir(dir: File, target: File): Boolean {
        return try {
            target.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }
}
