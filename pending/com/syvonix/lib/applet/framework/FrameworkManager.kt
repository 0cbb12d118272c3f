/*
 * Fetches framework metadata from the store server, downloads the framework zip when no matching
 * copy is on disk, and unzips it into a version-specific folder. getFramework requests the
 * metadata through either the encrypted or the plain API, then its local handleFrameworkInfo
 * checks the version and URL and asks checkFrameworkUpdate whether a download is needed. When a
 * download is needed, downloadFramework streams the archive into the shared archives folder and
 * checks its MD5, and only then does UnzipTask extract it. Each step reports back through a
 * callback, and the caller sees only the onSuccess or onFailure lambdas passed to getFramework.
 */
package com.syvonix.lib.applet.framework

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.AsyncTask
import android.webkit.URLUtil
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.extensions.addCommonHeaders
import com.syvonix.lib.applet.core.extensions.addLoggingInterceptor
import com.syvonix.lib.applet.core.extensions.applySslSocketCompat
import com.syvonix.lib.applet.core.extensions.doAsync
import com.syvonix.lib.applet.extensions.setCookieJar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Call as RetrofitCall
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response as RetrofitResponse
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.net.api.RestApiFactory
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.getResponseError
import com.syvonix.lib.applet.utils.DigestUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.IoUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipListener
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Each instance serves one store: finStoreConfig supplies the storage folder name, the API server
 * prefix, the header values for downloads and the secret for decrypting metadata.
 */
class FrameworkManager(
    private val application: Application,
    private val finAppConfig: FinAppConfig,
    private val finStoreConfig: FinStoreConfig
) {

    companion object {
        private const val TAG = "FrameworkManager"
    }

    /**
     * Reports only whether unzipping worked and carries no detail, so getFramework turns onFailure
     * into one fixed message.
     */
    interface FrameworkCallback {

        fun onSuccess()

        fun onFailure()

    }

    /**
     * Built on first use through the client delegate, so no OkHttpClient exists until a download
     * actually runs; after that, every download from this instance shares it.
     */
    private val clientLazy = lazy {
        OkHttpClient.Builder()
            .a(100L, TimeUnit.SECONDS)
            .c(100L, TimeUnit.SECONDS)
            .d(100L, TimeUnit.SECONDS)
            .addLoggingInterceptor(finAppConfig.isDebugMode)
            .applySslSocketCompat()
            .setCookieJar()
            .build()
    }

    /**
     * Runs on THREAD_POOL_EXECUTOR rather than plain execute(), so the unzip does not wait behind
     * other AsyncTasks on the default serial executor.
     */
    private fun unzipFramework(frameworkInfo: FrameworkInfo, callback: FrameworkCallback) {
        UnzipTask(application, finStoreConfig, frameworkInfo, callback)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    class UnzipTask(
        context: Context,
        finStoreConfig: FinStoreConfig,
        private val frameworkInfo: FrameworkInfo,
        private val callback: FrameworkCallback?
    ) : AsyncTask<String, Void, Boolean>() {

        /**
         * Both paths are resolved when the task is built: targetPath is per store and version, so
         * each version extracts to its own folder, while frameworkDir is the shared archives
         * folder that downloadFramework writes into.
         */
        private val targetPath = StorageUtil.getFrameworkPath(context, finStoreConfig.storeName, frameworkInfo.version).absolutePath
        private val frameworkDir = StorageUtil.getFrameworkArchivesPath(context, finStoreConfig.storeName)

        /**
         * Picks the archive named for this version and sequence, else the first whose name starts
         * with "framework-<version>". If none matches, it
         * falls back to the first listed file, whose order is not defined. It returns false only
         * when the archives directory is missing or empty. Otherwise it returns true as soon as
         * unzipping is started, and the real outcome reaches the callback through the ZipListener.
         */
        override fun doInBackground(vararg params: String): Boolean {
            val file = File(frameworkDir)
            val files = if (file.exists()) file.listFiles() else null
            val archivesFile = (if (files.isNullOrEmpty()) {
                null
            } else {
                val version = frameworkInfo.version
                if (version.isBlank()) {
                    files[0]
                } else {
                    // Matches the name downloadFramework saves under: version "2.1.0" with
                    // sequence 3 gives "framework-2.1.0-3.zip", and a sequence of -1 is raised to
                    // 0, giving "framework-2.1.0-0.zip", just as frameworkFileName does.
                    files.firstOrNull { it.name == "framework-$version-${frameworkInfo.sequence.coerceAtLeast(0)}.zip" }
                        ?: files.firstOrNull { it.name.startsWith("framework-$version") } ?: files[0]
                }
            }) ?: return false

            FinAppTrace.d(TAG, "unzip start")
            // The third argument is a digest derived from the version, so it differs per version;
            // the listener forwards success or failure to the FrameworkCallback, and onStarted
            // only logs.
            ZipUtils.unzip(
                archivesFile.absolutePath,
                targetPath,
                DigestUtils.md5("miniprogram${frameworkInfo.version}"),
                null,
                object : ZipListener {
                    override fun onSuccess() {
                        FinAppTrace.d(TAG, "onSuccess")
                        callback?.onSuccess()
                    }

                    override fun onStarted() {
                        FinAppTrace.d(TAG, "onStarted")
                    }

                    override fun onFailure(info: String?) {
                        FinAppTrace.d(TAG, "onFailure : $info")
                        callback?.onFailure()
                    }
                }
            )
            return true
        }

        /**
         * Runs on the main thread after doInBackground and passes its result to onPostResult, not
         * to callback.
         */
        override fun onPostExecute(result: Boolean) {
            onPostResult(result)
        }

        fun onPostResult(result: Boolean) {
        }
    }

    /**
     * appId and appType are used only for event recording when a download fails, and every failure
     * reaches the caller as a short message string through onFailure.
     */
    @SuppressLint("CheckResult")
    fun getFramework(
        appId: String,
        appType: String,
        organId: String,
        frameworkVersion: String,
        onSuccess: (frameworkInfo: FrameworkInfo) -> Unit,
        onFailure: (value: String?) -> Unit
    ) {

        // Rejects a blank version or blank download URL before touching disk or network, so
        // neither check nor download runs for bad metadata.
        fun handleFrameworkInfo(frameworkInfo: FrameworkInfo) {
            val version = frameworkInfo.version
            if (version.isBlank()) {
                onFailure("基础库版本号无效")
                return
            }

            var url = frameworkInfo.downUrl
            if (url.isBlank()) {
                onFailure("基础库下载地址无效")
                return
            }

            val downMd5 = frameworkInfo.downMd5

            // Runs whatever thread doAsync uses, so the download and both lambdas may be called
            // off the thread that called getFramework.
            checkFrameworkUpdate(version, downMd5) { shouldDownload ->
                if (shouldDownload) {
                    // A relative downUrl is prefixed with apiServer as is, with no separator
                    // added: a path "/files/a.zip" becomes apiServer followed directly by
                    // "/files/a.zip".
                    if (!URLUtil.isNetworkUrl(url)) {
                        url = finStoreConfig.apiServer + url
                    }

                    val archivesDir = StorageUtil.getFrameworkArchivesPath(application, finStoreConfig.storeName)

                    // The sequence is passed so the saved file name matches the exact name
                    // UnzipTask looks for first; the result map is ignored here.
                    downloadFramework(url, downMd5, version, frameworkInfo.sequence, archivesDir, appId, appType, object : FinCallback<Map<String, String>> {
                        override fun onSuccess(result: Map<String, String>) {
                            FinAppTrace.d(TAG, "downloadFramework onSuccess")
                            // Unzipping starts only after downloadFramework has written the file
                            // and passed the MD5 check.
                            unzipFramework(frameworkInfo, object : FrameworkCallback {
                                override fun onSuccess() {
                                    onSuccess(frameworkInfo)
                                }

                                override fun onFailure() {
                                    onFailure("基础库解压失败")
                                }
                            })
                        }

                        override fun onError(code: Int, error: String) {
                            FinAppTrace.e(TAG, "downloadFramework : $code, $error")
                            onFailure(error)
                        }

                        override fun onProgress(status: Int, info: String) {
                        }
                    })
                } else {
                    // An archive with the same version and MD5 already exists, so neither download
                    // nor unzip runs and success is reported at once.
                    onSuccess(frameworkInfo)
                }
            }
        }

        val gson = gSon
        // Sent only with the encrypted request; the decrypted reply must carry the same uuid, so a
        // payload that does not echo this request's id is rejected.
        val requestId = UUID.randomUUID().toString()
        // encryptServerData picks between the encrypted endpoint, whose data is decrypted with
        // sdkSecret, and the plain endpoint, whose data is used directly.
        if (finStoreConfig.encryptServerData) {
            RestApiFactory.encryptedApi().getFrameworkEncrypted(
                gson.toJson(finStoreConfig),
                "",
                organId,
                sdkVersion = "2.34.9",
                uuid = requestId
            )
                .enqueue(object : RetrofitCallback<ApiResponse<EncryptInfo<FrameworkInfo>>> {
                    override fun onResponse(call: RetrofitCall<ApiResponse<EncryptInfo<FrameworkInfo>>>, response: RetrofitResponse<ApiResponse<EncryptInfo<FrameworkInfo>>>) {
                        if (response.isSuccessful()) {
                            val encryptInfo = (response.body() as ApiResponse<EncryptInfo<FrameworkInfo>>).data
                            val decryptInfo = encryptInfo.decryptInfo(finStoreConfig.sdkSecret, FrameworkInfo::class.java)
                            if (decryptInfo.uuid == requestId) {
                                handleFrameworkInfo(decryptInfo.data)
                            } else {
                                onFailure("数据解密失败")
                            }
                        } else {
                            FinAppTrace.d("RestUtil", "response is not successful:$response")
                            // The server's error text is pulled from the body only for logging;
                            // the caller always gets the same fixed message whatever the server
                            // said.
                            val errorBody = response.errorBody()?.string()
                            val error = errorBody.getResponseError()?.error
                            val message = if (error.isNullOrBlank()) errorBody else error
                            val throwable = Throwable(message)
                            FinAppTrace.e(TAG, "getFramework : ${throwable.localizedMessage}")
                            onFailure("基础库详情接口请求失败")
                        }
                    }

                    override fun onFailure(call: RetrofitCall<ApiResponse<EncryptInfo<FrameworkInfo>>>, t: Throwable) {
                        FinAppTrace.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        FinAppTrace.e(TAG, "getFramework : ${t.localizedMessage}")
                        onFailure("基础库详情接口请求失败")
                    }
                })
        } else {
            // Mirrors the encrypted branch without the uuid argument or the decryption and uuid
            // check.
            RestApiFactory.api().getFramework(
                gson.toJson(finStoreConfig),
                "",
                organId,
                sdkVersion = "2.34.9"
            )
                .enqueue(object : RetrofitCallback<ApiResponse<FrameworkInfo>> {
                    override fun onResponse(call: RetrofitCall<ApiResponse<FrameworkInfo>>, response: RetrofitResponse<ApiResponse<FrameworkInfo>>) {
                        if (response.isSuccessful()) {
                            val body = response.body() as ApiResponse<FrameworkInfo>
                            val frameworkInfo = body.data
                            handleFrameworkInfo(frameworkInfo)
                        } else {
                            FinAppTrace.d("RestUtil", "response is not successful:$response")
                            val errorBody = response.errorBody()?.string()
                            val error = errorBody.getResponseError()?.error
                            val message = if (error.isNullOrBlank()) errorBody else error
                            val throwable = Throwable(message)
                            FinAppTrace.e(TAG, "getFramework : ${throwable.localizedMessage}")
                            onFailure("基础库详情接口请求失败")
                        }
                    }

                    override fun onFailure(call: RetrofitCall<ApiResponse<FrameworkInfo>>, t: Throwable) {
                        FinAppTrace.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        FinAppTrace.e(TAG, "getFramework : ${t.localizedMessage}")
                        onFailure("基础库详情接口请求失败")
                    }
                })
        }
    }

    /**
     * Scans the archives folder through doAsync and calls onComplete once: false only when the
     * first file named with the "framework-<version>" prefix has an MD5 equal to downMd5, true in
     * every other case.
     */
    private fun checkFrameworkUpdate(frameworkVersion: String, downMd5: String, onComplete: (shouldDownload: Boolean) -> Unit) {
        FinAppTrace.d(TAG, "checkFrameworkUpdate : $frameworkVersion")
        doAsync {
            val filePath = StorageUtil.getFrameworkArchivesPath(application, finStoreConfig.storeName)
            val frameworkFiles = File(filePath).listFiles()
            if (!frameworkFiles.isNullOrEmpty()) {
                frameworkFiles.forEach {
                    val name = it.name
                    if (name.startsWith("framework-$frameworkVersion")) {
                        if (FileUtils.md5(it) == downMd5) {
                            FinAppTrace.d(TAG, "A framework with the same version already exists!")
                            onComplete(false)
                        } else {
                            FinAppTrace.d(TAG, "A framework with the same version md5 check failed")
                            onComplete(true)
                        }
                        // forEach is inline, so this labeled return leaves the whole doAsync block
                        // and stops the fallthrough onComplete(true) from running a second time.
                        return@doAsync
                    }
                }
            }
            // Reached only when the folder is missing, empty or holds no file for this version.
            onComplete(true)
        }
    }

    /**
     * Error codes show where it stopped: -1 blank URL, -2 network failure, -3 file not written, -4
     * MD5 mismatch, -5 non-200 status, -6 an exception while building or enqueueing the request.
     */
    private fun downloadFramework(
        url: String,
        md5: String,
        version: String,
        sequence: Int,
        archivesDir: String,
        appId: String,
        appType: String,
        callback: FinCallback<Map<String, String>>
    ) {
        // Fails with code -1 before any request is built.
        if (url.isBlank()) {
            callback.onError(-1, "基础库下载地址无效")
            return
        }
        try {
            val request = Request.Builder()
                .addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
                .url(url)
                .build()
            // OkHttp runs these callbacks on its own dispatcher threads, so callback is called
            // from there.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val msg = e.message
                    FinAppTrace.d(TAG, "onFailure message : $msg")
                    callback.onError(-2, "基础库下载失败，${msg}")
                    // The event is only recorded for release apps; see recordEvent.
                    recordEvent(url, msg ?: "", appId, appType)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    val filePath = StorageUtil.getFrameworkArchivesPath(application, finStoreConfig.storeName)
                    val fileDir = File(filePath)
                    // Creates the archives folder on the first download so FileOutputStream has a
                    // parent directory to write into.
                    if (!fileDir.exists()) {
                        try {
                            fileDir.mkdirs() //create files directory
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Built from the archivesDir argument, which getFramework takes from the same
                    // StorageUtil call: version "1.2", sequence 4 gives archivesDir +
                    // "/framework-1.2-4.zip", replacing any file of that name.
                    val frameworkPath = joinPath(archivesDir, frameworkFileName(version, sequence))

                    var file: File? = null
                    var inputs: InputStream? = null
                    var outputs: FileOutputStream? = null
                    // Only a 200 response is written to disk; any other code skips to the error
                    // branch below with file still null.
                    if (response.code() == 200) try {
                        val body = response.body()!!
                        inputs = body.byteStream()
                        val frameworkFile = File(frameworkPath)
                        outputs = FileOutputStream(frameworkFile)
                        val buffer = ByteArray(4096)
                        var byteCount: Int
                        // Copies 4096 bytes at a time until read returns -1 at the end of the
                        // stream.
                        while (inputs.read(buffer).also { byteCount = it } >= 0) {
                            outputs.write(buffer, 0, byteCount)
                        }
                        outputs.flush()
                        // Set only after the full copy and flush, so an IOException midway leaves
                        // file null and yields code -3.
                        file = frameworkFile
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        // Closes both streams on every path, including when the copy throws.
                        IoUtils.closeQuietly(inputs, outputs)
                    }

                    val resultCode = response.code()
                    if (resultCode == 200) {
                        if (file == null) {
                            callback.onError(-3, "基础库下载失败，基础库文件不存在")
                        } else {
                            // When the server supplied no MD5 the check is skipped and any written
                            // file counts as success.
                            if (md5.isNotEmpty()) {
                                val frameworkFileMd5 = FileUtils.md5(file)
                                if (frameworkFileMd5 != md5) {
                                    callback.onError(-4, "基础库下载失败，MD5校验失败")
                                    return
                                }
                            }
                            callback.onSuccess(mapOf("frameworkPath" to frameworkPath))
                        }
                    } else {
                        // The HTTP reason phrase becomes the message, both in the caller's error
                        // and in the recorded event.
                        val errorMsg = response.message() ?: ""
                        FinAppTrace.d(TAG, "$resultCode, $errorMsg")
                        callback.onError(-5, "基础库下载失败，${errorMsg}")
                        recordEvent(url, errorMsg, appId, appType)
                    }
                }
            })
        } catch (e: Exception) {
            // Catches exceptions from building or enqueueing the request, such as OkHttp's
            // Request.Builder.url rejecting a malformed URL, and reports them as code -6.
            e.printStackTrace()
            val errorMsg = e.localizedMessage
            FinAppTrace.d(TAG, errorMsg)
            callback.onError(-6, "基础库下载失败，$errorMsg")
        }
    }

    /**
     * With a sequence the name gets a suffix, 5 giving "framework-1.0-5.zip" and -2 giving
     * "framework-1.0-0.zip"; with null it is just "framework-1.0.zip".
     */
    private fun frameworkFileName(version: String, sequence: Int?): String {
        return if (sequence == null) "framework-$version.zip" else "framework-$version-${sequence.coerceAtLeast(0)}.zip"
    }

    /**
     * Joins with a single "/" and does not check for a trailing slash already on v1.
     */
    private fun joinPath(v1: String, v2: String): String {
        return "$v1/$v2"
    }

    /**
     * Returns early for any appType other than "release", so only failures of release apps are
     * recorded, with the current time in milliseconds.
     */
    private fun recordEvent(url: String, message: String, appId: String, appType: String) {
        if (appType != "release") {
            return
        }
        eventRecorder.record(appId, "", 0, false, "", "", finStoreConfig.apiServer, url, message, System.currentTimeMillis())
    }

    /**
     * Delegates to clientLazy, so the first access from downloadFramework builds the client.
     */
    private val client: OkHttpClient by clientLazy

}
