/*
 * Downloads message file attachments with FileDownloader into the chat file directory. Each file
 * is written under a temporary name and renamed to its final name on completion. downloadOrPause
 * is the entry point. It does nothing if the final file exists, pauses a task that is downloading,
 * and otherwise starts a download. The download's listener updates the message status, progress
 * and size, and reports to the EMCallBack. On completion with a callback, it opens the file
 * through the app router. initDownload must run first so FileDownloader is set up.
 */
package com.hyphenate.im.easeui.utils

import android.content.Context
import android.text.TextUtils
import com.nortevio.logutil.Logger
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMNormalFileMessageBody
import com.hyphenate.im.arouter.AppRouterManager
import com.hyphenate.util.PathUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import java.io.File
import com.liulishuo.filedownloader.util.FileDownloadUtils

object DownloadUtils {
    val TAG = "DownloadUtils"

    fun initDownload(activity: Context) {
        FileDownloader.setup(activity)
    }

    private fun getCacheDir(): String {
        return PathUtil.getInstance().filePath.path
    }

    private fun getTempFilePath(url: String): String {
        return getCacheDir() + File.separator + EaseFileUtils.getTempFileName(url)
    }

    /**
     * 正在下载时暂停，否则开始下载；本地文件已存在时不做处理
     */
    fun downloadOrPause(context: Context, url: String, message: EMMessage, callBack: EMCallBack) {
        val tempFilePath = getTempFilePath(url)
        val localFilePath = getLocalFilePath(url)
        // The id comes from the url and the temp path, the same pair the task in downloadFile is
        // created with, so the status lookup finds that task.
        val id = FileDownloadUtils.generateId(url, tempFilePath, false)
        if (File(localFilePath).exists()) {
            return
        }
        val status = FileDownloader.getImpl().getStatus(id, tempFilePath)

        // Any other status, such as paused, failed or unknown, starts the download again for the
        // same url and temp path.
        if (status == FileDownloadStatus.progress) {
            FileDownloader.getImpl().pause(id)
        }else{
            downloadFile(context,url,message,callBack)
        }
    }

    private fun renameTempFile(directory: String, oldName: String, newName: String) {
        File(directory, oldName).run {
            // If the temp file is missing, nothing is renamed.
            if (this.exists())
                this.renameTo(File(directory, newName))
        }

    }

    private fun downloadFile(context: Context, url: String, message: EMMessage, callBack: EMCallBack?) {
        val tempFileName = EaseFileUtils.getTempFileName(url)
        val localFileName = EaseFileUtils.getFileName(url)

        FileDownloader.getImpl()
                .create(url)
                .setPath(getTempFilePath(url))
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        // The message object is changed in place on each progress event, so
                        // readers see live status, percent and size.
                        message.status = EMMessage.Status.INPROGRESS
                        // Double maths avoids Int overflow: 512 of 2048 bytes gives 25. An
                        // unknown totalBytes (0 or less) gives 0.
                        val percent = if (totalBytes > 0) (soFarBytes * 100.0 / totalBytes).toInt() else 0
                        message.progress = percent
                        if (totalBytes <= 0) {
                            // Length unknown: keep the stored length.
                        } else if (message.body is EMNormalFileMessageBody) {
                            (message.body as EMNormalFileMessageBody).fileLength = totalBytes.toLong()
                        } else {
                            // Message bodies that are not file bodies store the size in the "size"
                            // attribute instead.
                            message.setAttribute("size", totalBytes.toLong())
                        }
                        callBack?.onProgress(percent, "下载中")
                        Logger.debugWithTag(TAG,"soFarBytes = $soFarBytes   totalBytes=$totalBytes")
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        Logger.debugWithTag(TAG,"completed")
                        // The rename happens before success is reported, so the file at
                        // getLocalFilePath exists when the display is opened.
                        renameTempFile(getCacheDir(), tempFileName, localFileName)
                        message.status = EMMessage.Status.SUCCESS
                        callBack?.onSuccess()
                        // Without a callback, completion only updates the message status and does
                        // not open the file.
                        callBack ?: return
                        val fileName: String =
                                if (message.body is EMNormalFileMessageBody) {
                                    (message.body as EMNormalFileMessageBody).fileName
                                } else {
                                    // If "fileName" is empty, the name is derived from the "url"
                                    // attribute. That url shadows the parameter only inside this
                                    // branch, and the display call below uses the downloaded url.
                                    val fileName = message.getStringAttribute("fileName", "")
                                    val url = message.getStringAttribute("url", "")

                                    if (TextUtils.isEmpty(fileName)) {
                                        EaseFileUtils.getFileName(url)
                                    } else {
                                        fileName
                                    }
                                }
                        AppRouterManager.startFileDisplay(context, getLocalFilePath(url), fileName)
                    }

                    override fun warn(task: BaseDownloadTask?) {

                    }

                    // Pausing only logs, so the message keeps its INPROGRESS status and last
                    // percent.
                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Logger.debugWithTag(TAG,"paused")
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        // The callback receives the fixed code -1 whatever the cause of the
                        // failure.
                        message.status = EMMessage.Status.FAIL
                        callBack?.onError(-1, "下载失败")
                        Logger.debugWithTag(TAG,"error")
                    }
                }).start()
    }


    fun getFileType(url: String): String = EaseFileUtils.getFileType(url)


    /**
     * This is the same name completed() renames the temp file to, so downloadOrPause's existence
     * check recognises finished downloads.
     */
    fun getLocalFilePath(url: String): String {
        return getCacheDir() + File.separator + EaseFileUtils.getFileName(url)
    }

}
