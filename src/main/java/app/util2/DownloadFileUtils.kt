/*
 * Downloads a remote file into app storage through FileDownloader and reports progress, success
 * and failure to the caller's listener. The file is written under a hashed name, the md5 of the
 * URL's last segment plus its extension. On completion it is renamed to the plain last segment,
 * which is the path passed to onSuccess. The storage directory is looked up once and cached in
 * cacheDir, except on the pre-Q branch that returns external storage. initDownloader must call
 * FileDownloader.setup before download is used.
 */
package app.util2

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.sina.ggt.httpprovider.utils.HttpUtil
import app.network.RequestHeaders
import com.nortevio.logutil.Logger
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

object DownloadFileUtils {

    /**
     * Once set, later calls reuse this directory whatever context they pass.
     */
    private var cacheDir: File? = null
    val TAG = "DownloadFileUtils"

    fun download(context: Context, url: String, callBack: DownloadListener) {
        // localFileName is the hashed name used while downloading; fileName is the final name
        // after rename.
        val localFileName = getLocalFileName(url)
        val fileName = getFileNameFromUrl(url)
        val userAgent = RequestHeaders
        val downloadTask = FileDownloader.getImpl().create(url)
                .setPath(getDownloadPath(context, url))
        // RequestHeaders supplies the header name and value attached to the request.
        downloadTask.addHeader(userAgent.name(), userAgent.value())
                .setListener(object : FileDownloadListener() {
                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Logger.debugWithTag(TAG, "paused")
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        Logger.debugWithTag(TAG, "completed")
                        // The rename must run before onSuccess because the reported path uses the
                        // final name; a missing temp file skips the rename silently.
                        renameFile(getStorageDirPath(context), localFileName, fileName)
                        callBack.onSuccess(context, getLocalFilePath(context, url))
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Logger.debugWithTag(TAG, "pending")
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        Logger.debugWithTag(TAG, "error")
                        // Failures are always reported as code -1 with a fixed message, and the
                        // throwable is not passed on.
                        callBack.onError(-1, "下载失败")
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Logger.debugWithTag(TAG, "soFarBytes = $soFarBytes   totalBytes=$totalBytes")
                        // Skips progress when the total is zero or negative; 512 of 2048 bytes
                        // reports 25.
                        if (totalBytes > 0) {
                            callBack.onProgress((soFarBytes * 100.0 / totalBytes).toInt(), "下载中")
                        }
                    }

                    override fun warn(task: BaseDownloadTask?) {
                        Logger.debugWithTag(TAG, "warn")
                    }
                }).start()
    }

    /**
     * 从下载连接中解析出文件名
     *
     */
    fun getFileNameFromUrl(remoteUrl: String): String {
        // Takes everything after the last slash, query string included; with no slash, lastIndexOf
        // gives -1 and the whole string is returned.
        return remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1)
    }

    /**
     * 从网络URL链接中获取文件类型
     *
     * @param remoteUrl 网络URL链接地址
     * @return 文件类型
     */
    fun getFileExtension(remoteUrl: String): String {
        var extension = ""
        if (TextUtils.isEmpty(remoteUrl)) {
            return extension
        }
        val index = remoteUrl.lastIndexOf('.')
        if (index > remoteUrl.lastIndexOf('/')) {
            extension = remoteUrl.substring(index + 1)
            Logger.debug("getFileType------>$extension")
        }
        return extension
    }

    fun getLocalFilePath(context: Context, url: String): String {
        return getStorageDirPath(context) + File.separator + getFileNameFromUrl(url)
    }

    private fun getStorageDirPath(context: Context): String {
        if (cacheDir == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android Q and later, the app-specific external Downloads directory is used.
                cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            } else {
                val sdCardExist: Boolean = Environment.getExternalStorageDirectory().exists()
                if (sdCardExist) {
                    // Pre-Q with external storage present, the root path is returned without
                    // caching, so cacheDir stays null and this check repeats on every call.
                    return Environment.getExternalStorageDirectory().path
                }
                cacheDir = context.filesDir
            }
        }
        return cacheDir!!.path
    }

    fun getLocalFileName(remoteUrl: String): String {
        // For ".../report.pdf" this gives md5("report.pdf") + ".pdf"; a URL without an extension
        // leaves a trailing dot.
        return HttpUtil.md5(getFileNameFromUrl(remoteUrl)) + "." + getFileExtension(remoteUrl)
    }

    /**
     * 指定目录下，文件重命名
     * @param dir     指定目录路径
     * @param fromName  被重命名的文件名
     * @param toName    重命名后的文件名
     *
     */
    private fun renameFile(dir: String, fromName: String, toName: String) {
        val from = File(dir, fromName)
        val to = File(dir, toName)
        if (from.exists()) {
            // The boolean result of renameTo is ignored.
            from.renameTo(to)
        }
    }

    private fun getDownloadPath(context: Context, url: String): String {
        return getStorageDirPath(context) + File.separator + getLocalFileName(url)
    }

    fun initDownloader(activity: Context) {
        FileDownloader.setup(activity)
    }
}
