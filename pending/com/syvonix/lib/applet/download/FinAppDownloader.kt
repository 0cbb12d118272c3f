/*
 * Downloads applet archives and package files over HTTP into per-applet archive directories and
 * reports the outcome through FinCallback. Both package entry points flatten their source object
 * into plain fields and funnel into downloadFile, while downloadApplet runs its own, nearly
 * identical flow. Every request is enqueued on one lazily built OkHttpClient, and the body is
 * streamed to a file only when the target stays inside the archive directory and the status is
 * 200. For a 200 response, the null-file check, the MD5 check and the callback run on the main
 * thread; transport failures and non-200 statuses call back on OkHttp's thread and may record a
 * download-failure event.
 */
package com.syvonix.lib.applet.download

import android.app.Application
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.extensions.addCommonHeaders
import com.syvonix.lib.applet.extensions.addLoggingInterceptor
import com.syvonix.lib.applet.extensions.applySslSocketCompat
import com.syvonix.lib.applet.extensions.setCookieJar
import com.syvonix.lib.applet.extensions.valueOrDefault
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.IoUtils
import com.syvonix.lib.applet.utils.Md5Utils
import com.syvonix.lib.applet.utils.StorageUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Per-download state lives in locals captured by each call's callback, so only the handler and the
 * client are shared between downloads.
 */
internal class FinAppDownloader(
    private val application: Application,
    private val finAppConfig: FinAppConfig,
    private val finStoreConfig: FinStoreConfig
) {

    /**
     * Main-looper handler that moves the final checks and callback of a 200 response onto the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Built on first use and reused by every request afterwards, so the logging choice is fixed by
     * finAppConfig.isDebugMode at that moment.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .a(100, TimeUnit.SECONDS)
            .c(100, TimeUnit.SECONDS)
            .d(100, TimeUnit.SECONDS)
            .addLoggingInterceptor(finAppConfig.isDebugMode)
            .applySslSocketCompat()
            .setCookieJar()
            .build()
    }

    /**
     * On success passes a map whose only key, appPath, holds the zip's path. Error codes: -1 blank
     * url, -2 transport failure, -3 no file written, -4 MD5 mismatch, -5 non-200 status.
     */
    fun downloadApplet(
        finApplet: FinApplet,
        callback: FinCallback<Map<String, String>>
    ) {
        val url = finApplet.url.orEmpty()

        // Whitespace-only URLs also fail here, synchronously on the caller's thread, before any
        // request is built.
        if (url.isBlank()) {
            callback.onError(-1, "Url is blank")
            return
        }

        // Nullable fields are turned into non-null values up front because the callback captures
        // them for both the archive path and event reporting.
        val id = finApplet.id.orEmpty()
        val version = finApplet.version.orEmpty()
        val sequence = finApplet.sequence.valueOrDefault(-1)
        val appletType = finApplet.appletType.orEmpty()
        // Used twice: as part of the archive directory path and as the expected checksum after
        // download; an empty value skips the check.
        val fileMd5 = finApplet.fileMd5.orEmpty()
        val inGrayRelease = finApplet.inGrayRelease
        val frameworkVersion = finApplet.frameworkVersion.orEmpty()
        val groupId = finApplet.groupId.orEmpty()

        val request = Request.Builder()
            .addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
            .b(url)
            .build()
        client.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                // it may be null here; the callback receives it unchanged while the event gets an
                // empty string instead.
                e.message.let {
                    callback.onError(-2, it)
                    reportEvent(
                        id,
                        version,
                        sequence,
                        appletType,
                        inGrayRelease,
                        frameworkVersion,
                        groupId,
                        url,
                        it ?: ""
                    )
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The target directory is derived by StorageUtils from the store name and the
                // applet's id, type, version and MD5.
                val desDir =
                    StorageUtils.getArchivePath(
                        application,
                        finStoreConfig.storeName,
                        id,
                        appletType,
                        version,
                        fileMd5
                    )
                val desFileDir = File(desDir)
                // If mkdirs fails the directory stays missing, FileOutputStream later throws an
                // IOException, and the download ends with desFile null.
                if (!desFileDir.exists()) {
                    try {
                        desFileDir.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // For id "abc" and desDir "/x/" this gives "/x/abc.zip".
                val desFilePath = desDir.joinPath(id.toZipName())

                var downloadFos: FileOutputStream? = null
                var inputStream: InputStream? = null
                val buf = ByteArray(4096)
                var len: Int
                var desFile: File? = null
                try {
                    inputStream = response.body()!!.byteStream()
                    desFile = File(desFilePath)
                    // Rejects an id that escapes desFileDir after canonicalization, such as one
                    // containing "../", before anything is written.
                    if (!desFile.isWithin(desFileDir)) {
                        throw IOException("Invalid file name: ${id.toZipName()}")
                    }
                    // Checked before the output stream opens, so a non-200 body never creates or
                    // overwrites the target file.
                    if (response.code() != 200) {
                        throw IOException("Unexpected status: ${response.code()}")
                    }
                    downloadFos = FileOutputStream(desFile)
                    // Copies in 4096-byte chunks until read returns -1 at end of stream.
                    while (inputStream.read(buf).also { len = it } >= 0) {
                        downloadFos.write(buf, 0, len)
                    }
                    downloadFos.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A null desFile is the signal, read later on the main thread, that no usable
                    // file exists; it covers a bad path and a non-200 status as well as I/O
                    // errors.
                    desFile = null
                } finally {
                    // Runs on every path and closes whichever of the two streams were opened.
                    IoUtils.closeQuietly(inputStream, downloadFos)
                }

                // The body has been streamed to disk at this point only for a 200 status.
                val statusCode = response.code()
                FinAppTrace.d("FinAppDownloader", "statusCode : $statusCode")
                // A 200 whose write failed still enters this branch and ends in error -3 rather
                // than -5, and no event is recorded for it.
                if (statusCode == 200) {
                    handler.post {
                        val localFile = desFile
                        if (localFile == null) {
                            callback.onError(-3, "Applet file is null")
                            return@post
                        }
                        // The MD5 is computed on the main thread, after both streams have been
                        // closed.
                        if (fileMd5.isNotEmpty() && Md5Utils.getFileMd5(localFile) != fileMd5) {
                            callback.onError(-4, "md5 check failed")
                            return@post
                        }
                        callback.onSuccess(mapOf("appPath" to desFilePath))
                    }
                } else {
                    // Non-200 results call back directly on the OkHttp thread rather than through
                    // the handler.
                    val message = response.message().orEmpty()
                    callback.onError(-5, message)
                    reportEvent(
                        id,
                        version,
                        sequence,
                        appletType,
                        inGrayRelease,
                        frameworkVersion,
                        groupId,
                        url,
                        message
                    )
                }
            }
        })
    }

    /**
     * Appends the .zip extension, for example "abc" becomes "abc.zip".
     */
    private fun String.toZipName(): String {
        return "$this.zip"
    }

    /**
     * Drops one trailing slash, so "/a/b/" and "/a/b" both join to "/a/b/name"; a null fileName
     * would appear as the text null.
     */
    private fun String.joinPath(fileName: String?): String {
        return "${this.removeSuffix("/")}/$fileName"
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and the added separator
     * stops prefix matches across sibling folders. With dir /d/app, the file /d/app/x.zip passes,
     * while /d/app2/x.zip and /d/app/../y.zip (canonical /d/y.zip) fail.
     */
    private fun File.isWithin(dir: File): Boolean {
        val basePath = dir.canonicalPath.removeSuffix(File.separator) + File.separator
        return canonicalPath.startsWith(basePath)
    }

    /**
     * finAppInfo.md5 selects the archive directory, while pack.fileMd5 is the checksum the
     * downloaded file is compared against.
     */
    fun downloadPackage(
        finAppInfo: FinAppInfo,
        pack: Package,
        callback: FinCallback<File>
    ) {
        val appId = finAppInfo.appId.orEmpty()
        val appVersion = finAppInfo.appVersion.orEmpty()
        val sequence = finAppInfo.sequence.valueOrDefault(-1)
        val appType = finAppInfo.appType.orEmpty()
        val md5 = finAppInfo.md5.orEmpty()
        val grayVersion = finAppInfo.isGrayVersion
        val frameworkVersion = finAppInfo.frameworkVersion.orEmpty()
        val groupId = finAppInfo.groupId.orEmpty()

        downloadFile(
            appId,
            appVersion,
            sequence,
            appType,
            md5,
            grayVersion,
            frameworkVersion,
            groupId,
            pack,
            callback
        )
    }

    /**
     * Same as the FinAppInfo overload, but the fields come from a FinApplet.
     */
    fun downloadPackage(
        finApplet: FinApplet,
        pack: Package,
        callback: FinCallback<File>
    ) {
        val id = finApplet.id.orEmpty()
        val version = finApplet.version.orEmpty()
        val sequence = finApplet.sequence.valueOrDefault(-1)
        val appletType = finApplet.appletType.orEmpty()
        val fileMd5 = finApplet.fileMd5.orEmpty()
        val inGrayRelease = finApplet.inGrayRelease
        val frameworkVersion = finApplet.frameworkVersion.orEmpty()
        val groupId = finApplet.groupId.orEmpty()

        downloadFile(
            id,
            version,
            sequence,
            appletType,
            fileMd5,
            inGrayRelease,
            frameworkVersion,
            groupId,
            pack,
            callback
        )
    }

    /**
     * Success hands back the written File itself. Error codes: -1 blank url, -2 no usable file
     * name, -3 transport failure, -4 no file written, -5 MD5 mismatch, -6 non-200 status.
     */
    private fun downloadFile(
        appId: String,
        appVersion: String,
        sequence: Int,
        appType: String,
        md5: String,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        pack: Package,
        callback: FinCallback<File>
    ) {
        val url = pack.fileUrl.orEmpty()

        if (url.isBlank()) {
            callback.onError(-1, "File url is blank")
            return
        }

        // pack.filename is used as given; otherwise pack.name plus .zip is used, so a name of
        // "core" yields "core.zip". If both are blank the call fails with -2.
        var fileName = pack.filename
        if (fileName.isNullOrBlank()) {
            fileName = pack.name
            if (fileName.isNullOrBlank()) {
                callback.onError(-2, "Filename is blank")
                return
            } else {
                fileName += ".zip"
            }
        }

        val request = Request.Builder()
            .addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
            .b(url)
            .build()
        client.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                // The message is put into a string template, so a null exception message is shown
                // as "Download failed, null" to the callback but recorded as an empty string in
                // the event.
                e.message.let {
                    callback.onError(-3, "Download failed, $it")
                    reportEvent(
                        appId,
                        appVersion,
                        sequence,
                        appType,
                        grayVersion,
                        frameworkVersion,
                        groupId,
                        url,
                        it ?: ""
                    )
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val desDir =
                    StorageUtils.getArchivePath(
                        application,
                        finStoreConfig.storeName,
                        appId,
                        appType,
                        appVersion,
                        md5
                    )
                val desFileDir = File(desDir)
                if (!desFileDir.exists()) {
                    try {
                        desFileDir.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // fileName comes from package metadata, so the isWithin check below must pass
                // before anything is written.
                val desFilePath = desDir.joinPath(fileName)

                var downloadFos: FileOutputStream? = null
                var inputStream: InputStream? = null
                val buf = ByteArray(4096)
                var len: Int
                var desFile: File? = null
                try {
                    inputStream = response.body()!!.byteStream()
                    desFile = File(desFilePath)
                    if (!desFile.isWithin(desFileDir)) {
                        throw IOException("Invalid file name: $fileName")
                    }
                    if (response.code() != 200) {
                        throw IOException("Unexpected status: ${response.code()}")
                    }
                    downloadFos = FileOutputStream(desFile)
                    while (inputStream.read(buf).also { len = it } >= 0) {
                        downloadFos.write(buf, 0, len)
                    }
                    downloadFos.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                    desFile = null
                } finally {
                    IoUtils.closeQuietly(inputStream, downloadFos)
                }

                val statusCode = response.code()
                FinAppTrace.d("FinAppDownloader", "statusCode : $statusCode")
                if (statusCode == 200) {
                    // The expected checksum comes from the package, not from the md5 that chose
                    // the directory; an empty value skips verification.
                    val fileMd5 = pack.fileMd5.orEmpty()
                    handler.post {
                        val localFile = desFile
                        if (localFile == null) {
                            callback.onError(-4, "Download failed, Package file is null")
                            return@post
                        }
                        if (fileMd5.isNotEmpty() && Md5Utils.getFileMd5(localFile) != fileMd5) {
                            callback.onError(-5, "Download failed, Package file md5 check failed")
                            return@post
                        }
                        callback.onSuccess(localFile)
                    }
                } else {
                    val message = response.message().orEmpty()
                    // Unlike in downloadApplet, messages here start with "Download failed, ".
                    callback.onError(-6, "Download failed, $message")
                    reportEvent(
                        appId,
                        appVersion,
                        sequence,
                        appType,
                        grayVersion,
                        frameworkVersion,
                        groupId,
                        url,
                        message
                    )
                }
            }
        })
    }

    /**
     * Records one download-failure event with the store's API server and the current time in
     * milliseconds.
     */
    private fun reportEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        appType: String,
        inGrayRelease: Boolean,
        frameworkVersion: String,
        groupId: String,
        url: String,
        error: String
    ) {
        // Only failures of release applets are recorded
        if (appType != "release") return

        eventRecorder.recordDownloadFailure(
            appId,
            appVersion,
            sequence,
            inGrayRelease,
            frameworkVersion,
            groupId,
            finStoreConfig.apiServer,
            url,
            error,
            System.currentTimeMillis()
        )
    }

    companion object

}
