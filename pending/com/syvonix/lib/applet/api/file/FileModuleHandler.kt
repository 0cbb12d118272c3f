package com.syvonix.lib.applet.api.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.FileModule
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.isEmpty
import com.syvonix.lib.applet.extensions.orDefault
import com.syvonix.lib.applet.extensions.runOnUiThread
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.media.MediaItem
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.net.FinSSLSocketUtil
import com.syvonix.lib.applet.utils.FileSizeUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.MediaFiles
import com.syvonix.lib.applet.utils.runAsync
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException
import java.util.Collections
import java.util.concurrent.Executors
import java.util.zip.ZipException
import java.util.zip.ZipFile
import kotlin.io.appendBytes
import kotlin.io.appendText
import kotlin.io.copyTo
import kotlin.io.readBytes
import kotlin.io.writeBytes
import kotlin.io.writeText

/**
 * readFileAsync casts context to BaseActivity and chooseMessageFile needs an Activity to launch
 * the picker, so those two calls only work when the handler is built with an activity context.
 */
class FileModuleHandler(
    private val context: Context,
    fileModule: FileModule,
    private val mApiListener: ApiListener
) {

    /**
     * One worker thread, so batches of picked files from onChooseResult are handled one after
     * another and never at the same time.
     */
    private val executor = Executors.newSingleThreadExecutor()

    companion object {
        private const val TAG = "FileModuleHandler"

        // Returned instead of the generic failure when writeFile, appendFile or copyFile catches
        // an IOException whose message contains the device-full text.
        private const val MSG_ERR_COMPLETE_WITH_LIMIT =
            "the maximum size of the file storage limit is exceeded"
    }

    private fun resolvePath(path: String): String {
        return mApiListener.appConfig.getLocalFileAbsolutePath(context, path)
    }

    /**
     * Creates the user-data directory on first use, so the canonical-path checks and mkdirs calls
     * in saveFile have an existing base to compare against.
     */
    private fun getUserDataDir(): String {
        return File(mApiListener.appConfig.getMiniAppUserDataPath(context)).apply {
            if (!exists()) {
                mkdirs()
            }
        }.absolutePath
    }

    /**
     * Creates the store directory on first use. saveFile uses it as the default save target and
     * getSavedFileList lists it.
     */
    private fun getStoreDir(): String {
        return File(mApiListener.appConfig.getMiniAppStorePath(context)).apply {
            if (!exists()) {
                mkdirs()
            }
        }.absolutePath
    }

    /**
     * Accepts a raw local path only when its canonical form equals, or lies below, the temp,
     * user-data or store directory. Canonical forms resolve ".." and symlinks, so temp/../../x is
     * rejected.
     */
    private fun isInMiniAppDir(path: String): Boolean {
        return try {
            val canonical = File(path).canonicalPath
            listOf(
                mApiListener.appConfig.getMiniAppTempPath(context),
                mApiListener.appConfig.getMiniAppUserDataPath(context),
                mApiListener.appConfig.getMiniAppStorePath(context)
            ).any { base ->
                val baseCanonical = File(base).canonicalPath
                // The separator is appended before the prefix test, so a sibling directory such as
                // store2 does not count as inside store.
                canonical == baseCanonical || canonical.startsWith(baseCanonical + File.separator)
            }
        } catch (e: IOException) {
            // A path that cannot be canonicalised is treated as outside every mini-app directory.
            false
        }
    }

    /**
     * Same containment test as isInMiniAppDir, but against the user-data directory only. saveFile
     * uses it to confine usr save targets, including any ".." inside the directory part.
     */
    private fun isInUserDataDir(path: String): Boolean {
        return try {
            val canonical = File(path).canonicalPath
            val base = File(getUserDataDir()).canonicalPath
            canonical == base || canonical.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun isUsrPath(path: String): Boolean {
        return path.startsWith("finfile://usr/")
    }

    private fun isTempPath(path: String): Boolean {
        return path.startsWith("finfile://temp/")
    }

    private fun isStorePath(path: String): Boolean {
        return path.startsWith("finfile://store/")
    }

    /**
     * Checks existence for any path under usr, temp or store, roots included. A path outside those
     * prefixes fails with the same no-such-file message as a missing file, not with permission
     * denied.
     */
    private fun accessFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val path = param.optString("path")
        if (!(isUsrPath(path) || isTempPath(path) || isStorePath(path)
                        || path == "finfile://usr" || path == "finfile://temp" || path == "finfile://store")) {
            return Pair(false, apiFail(event, "no such file or directory $path"))
        }

        val localPath = resolvePath(path)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event))
        }

        // The flag is true only when the resolved file or directory exists, and either kind
        // counts.
        return if (File(localPath).exists()) {
            Pair(true, apiOk(event))
        } else {
            Pair(false, apiFail(event, "no such file or directory $path"))
        }
    }

    /**
     * Async wrappers run the operation on the caller's thread. Only the delivery splits on the
     * flag, so onFail receives the same apiFail object a Sync call would return.
     */
    fun accessFileAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = accessFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    /**
     * Sync wrappers drop the flag, so the caller must read success from the JSON itself.
     */
    fun accessFileSync(event: String, param: JSONObject): String {
        val (_, result) = accessFile(event, param)
        return result.toString()
    }

    /**
     * Replaces the whole content of a usr file and creates the file if missing. Unlike appendFile,
     * it never creates the parent directory. The hex, binary and base64 encodings write raw bytes.
     * Any other name goes through resolveCharset, and an unknown name fails before anything is
     * written, leaving an existing file untouched.
     */
    private fun writeFile(
        event: String, param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        val data = param.optString("data")
        // With no encoding given, the data is written as utf8 text.
        val encoding = param.optString("encoding", "utf8")

        if (!isUsrPath(filePath)) {
            return Pair(false, apiFail(event, "permission denied, open $filePath"))
        }

        val localPath = resolvePath(filePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event))
        }

        try {
            val file = File(localPath)
            // parentFile is null for a path with no directory part, and that case fails here too.
            if (file.parentFile?.isDirectory != true) {
                return Pair(false, apiFail(event, "no such file or directory, open $filePath"))
            }

            if (file.isDirectory) {
                return Pair(
                    false,
                    apiFail(event, "illegal operation on a directory, open $filePath")
                )
            }

            // Set when one of the byte encodings has written the data. While it is false, the
            // text-charset path below runs instead.
            var writeSuccess = false
            when (encoding) {
                "hex" -> {
                    file.writeBytes(FinSSLSocketUtil.hexToBytes(data))
                    writeSuccess = true
                }
                "binary" -> {
                    file.writeBytes(data.toByteArray(Charsets.ISO_8859_1))
                    writeSuccess = true
                }
                "base64" -> {
                    // Android Base64 throws IllegalArgumentException on malformed input. The catch
                    // turns that into the generic failure, and the file is not opened.
                    file.writeBytes(Base64.decode(data, Base64.NO_WRAP))
                    writeSuccess = true
                }
            }

            if (!writeSuccess) {
                val charset = resolveCharset(encoding)
                if (charset != null) {
                    file.writeText(data, charset)
                } else {
                    return Pair(false, apiFail(event, "invalid coding $encoding"))
                }
            }

            return Pair(true, apiOk(event))
        } catch (e: Exception) {
            e.printStackTrace()
            // Disk-full is detected only by the message text, so an IOException worded differently
            // gets the generic failure instead of the storage-limit message.
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                return Pair(false, apiFail(event, MSG_ERR_COMPLETE_WITH_LIMIT))
            }
            return Pair(false, apiFail(event))
        }
    }

    fun writeFileAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = writeFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    fun writeFileSync(event: String, param: JSONObject): String {
        val (_, result) = writeFile(event, param)
        return result.toString()
    }

    /**
     * Deletes a single file under usr or store. Temp paths are refused as permission denied, and
     * directories are refused with operation not permitted, even when empty.
     */
    private fun unlinkFile(
        event: String,
        param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        if (!(isUsrPath(filePath) || isStorePath(filePath))) {
            return Pair(false, apiFail(event, "permission denied, open $filePath"))
        }

        val localPath = resolvePath(filePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event))
        }

        val file = File(localPath)
        if (!file.exists()) {
            return Pair(false, apiFail(event, "no such file or directory $filePath"))
        }

        if (file.isDirectory) {
            return Pair(false, apiFail(event, "operation not permitted, unlink $filePath"))
        } else {
            // File.delete reports failure by returning false rather than throwing, so a false
            // result becomes the generic failure.
            return if (file.delete()) {
                Pair(true, apiOk(event))
            } else {
                Pair(false, apiFail(event))
            }
        }
    }

    fun unlinkFileAsync(event: String, param: JSONObject, callback: ICallback) {
        val (isOk, result) = unlinkFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    fun unlinkFileSync(event: String, param: JSONObject): String {
        val (_, result) = unlinkFile(event, param)
        return result.toString()
    }

    /**
     * Differs from writeFile in three ways. It creates missing parent directories and the file
     * itself before appending, it reports an unresolvable path as permission denied, and on an
     * exception it passes the exception text on as the error.
     */
    private fun appendFile(
        event: String, param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        val data = param.optString("data")
        val encoding = param.optString("encoding", "utf8")

        if (!isUsrPath(filePath)) {
            return Pair(false, apiFail(event, "permission denied, open $filePath"))
        }

        val localPath = resolvePath(filePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $filePath"))
        }

        try {
            val file = File(localPath)

            val parentFile = file.parentFile
            if (parentFile != null) {
                // The mkdirs result is not read. The isDirectory check right after covers both a
                // failed creation and a parent that exists as a regular file.
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }

                if (!parentFile.isDirectory) {
                    return Pair(
                        false,
                        apiFail(event, "no such file or directory, open $filePath")
                    )
                }
            } else {
                return Pair(
                    false,
                    apiFail(event, "no such file or directory, open $filePath")
                )
            }


            if (file.isDirectory) {
                return Pair(
                    false,
                    apiFail(event, "illegal operation on a directory, open $filePath")
                )
            }

            // Creating the file here means it exists after the call even when data is empty.
            if (!file.exists()) {
                file.createNewFile()
            }

            // Same encoding dispatch as writeFile, but each branch appends to the end instead of
            // truncating.
            var writeSuccess = false
            when (encoding) {
                "hex" -> {
                    file.appendBytes(FinSSLSocketUtil.hexToBytes(data))
                    writeSuccess = true
                }
                "binary" -> {
                    file.appendBytes(data.toByteArray(Charsets.ISO_8859_1))
                    writeSuccess = true
                }
                "base64" -> {
                    file.appendBytes(Base64.decode(data, Base64.NO_WRAP))
                    writeSuccess = true
                }
            }

            if (!writeSuccess) {
                val charset = resolveCharset(encoding)
                if (charset != null) {
                    file.appendText(data, charset)
                } else {
                    return Pair(false, apiFail(event, "invalid coding $encoding"))
                }
            }

            return Pair(true, apiOk(event))
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                return Pair(false, apiFail(event, MSG_ERR_COMPLETE_WITH_LIMIT))
            }
            // The exception's own message becomes the error text, and "Unknown error" is used when
            // it has none.
            return Pair(false, apiFail(event, e.message ?: "Unknown error"))
        }
    }

    fun appendFileAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = appendFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    fun appendFileSync(event: String, param: JSONObject): String {
        val (_, result) = appendFile(event, param)
        return result.toString()
    }

    /**
     * Creates a directory under usr only. It fails if anything already exists at the path, so
     * calling it twice on the same path fails the second time.
     */
    private fun makeDirectory(
        event: String, param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val dirPath = param.optString("dirPath")
        val temp = param.optString("recursive", "")
        // recursive is read as a string. Only "false", "null" (JSON null) or an absent or empty
        // value mean false. A JSON true, "true", "0" or "no" all mean true.
        val recursive = !(temp == "false" || temp == "null" || temp.isEmpty())

        if (!isUsrPath(dirPath)) {
            return Pair(false, apiFail(event, "permission denied, open $dirPath"))
        }

        val localPath = resolvePath(dirPath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event))
        }

        val file = File(localPath)
        // An existing directory is reported as "file already exists", the same as an existing
        // file.
        if (file.exists()) {
            return Pair(false, apiFail(event, "file already exists $dirPath"))
        }

        try {
            if (recursive) {
                return if (file.mkdirs()) {
                    Pair(true, apiOk(event))
                } else {
                    Pair(false, apiFail(event))
                }
            } else {
                val parent = file.parentFile
                if (parent == null || !parent.exists()) {
                    return Pair(
                        false,
                        apiFail(event, "no such file or directory $dirPath")
                    )
                }
                return if (file.mkdir()) {
                    Pair(true, apiOk(event))
                } else {
                    Pair(false, apiFail(event))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, apiFail(event))
        }
    }

    fun makeDirectoryAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = makeDirectory(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    fun makeDirectorySync(event: String, param: JSONObject): String {
        val (_, result) = makeDirectory(event, param)
        return result.toString()
    }

    /**
     * Lists the entry names of a directory under usr, temp or store, roots included. Only bare
     * names are returned, with no paths or type flags, in whatever order listFiles gives.
     */
    private fun readDirectory(
        event: String, param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val dirPath = param.optString("dirPath")
        if (!(isUsrPath(dirPath) || isTempPath(dirPath) || isStorePath(dirPath)
                        || dirPath == "finfile://usr" || dirPath == "finfile://temp" || dirPath == "finfile://store")) {
            return Pair(false, apiFail(event, "permission denied, open $dirPath"))
        }

        val localPath = resolvePath(dirPath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event))
        }

        val file = File(localPath)
        if (!file.exists()) {
            return Pair(
                false,
                apiFail(event, "no such file or directory $dirPath")
            )
        }

        // A regular file at the path fails with "not a directory" instead of being listed.
        if (!file.isDirectory) {
            return Pair(false, apiFail(event, "not a directory $dirPath"))
        }

        try {
            val jsonArray = JSONArray()
            // listFiles returns null on an I/O error. That produces an empty data array and a
            // success, not a failure.
            file.listFiles()?.forEach {
                jsonArray.put(it.name)
            }
            val result = apiOk(event)
            result.put("data", jsonArray)
            return Pair(true, result)
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, apiFail(event))
        }
    }

    fun readDirectoryAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = readDirectory(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    fun readDirectorySync(event: String, param: JSONObject): String {
        val (_, result) = readDirectory(event, param)
        return result.toString()
    }

    /**
     * Only usr paths may be removed. The recursive flag is parsed with the same string rules as in
     * makeDirectory.
     */
    private fun removeDirectory(
        event: String, param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val dirPath = param.optString("dirPath")
        val temp = param.optString("recursive", "")
        val recursive = !(temp == "false" || temp == "null" || temp.isEmpty())
        if (!isUsrPath(dirPath)) {
            return Pair(false, apiFail(event, "permission denied, open $dirPath"))
        }

        // The virtual path is passed on unresolved, because deleteRecursive resolves it itself.
        return deleteRecursive(event, dirPath, recursive)
    }

    /**
     * Deletes a file, or a directory together with everything below it when recursive is set,
     * deepest entries first. The top call gets the virtual path, and recursive calls pass each
     * child's absolute local path, which goes through resolvePath again.
     */
    private fun deleteRecursive(
        event: String,
        localPathIn: String,
        recursive: Boolean
    ): Pair<Boolean, JSONObject> {
        val localPath = resolvePath(localPathIn)
        if (localPath.isEmpty()) {
            return Pair(
                false,
                apiFail(event, "no such file or directory $localPathIn")
            )
        }

        val file = File(localPath)
        if (!file.exists()) {
            return Pair(
                false,
                apiFail(event, "no such file or directory $localPathIn")
            )
        }

        // A plain file at the path is deleted as well, even though the call names a directory.
        if (file.isFile) {
            val result = try {
                file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            return if (result) {
                Pair(true, apiOk(event))
            } else {
                Pair(false, apiFail(event))
            }
        } else if (file.isDirectory) {
            val children = file.listFiles()
            // Without recursive, a non-empty directory is refused before anything is touched. An
            // empty directory falls through and is deleted.
            if (!recursive && children != null && children.isNotEmpty()) {
                return Pair(false, apiFail(event, "directory not empty"))
            }

            // Child results are discarded. If any child survives, the directory delete below
            // returns false and the whole call reports the generic failure.
            children?.forEach { child ->
                deleteRecursive(event, child.absolutePath, recursive)
            }

            val result = try {
                file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            return if (result) {
                Pair(true, apiOk(event))
            } else {
                Pair(false, apiFail(event))
            }
        } else {
            // A path that exists but is neither a regular file nor a directory gets the generic
            // failure.
            return Pair(false, apiFail(event))
        }
    }

    fun removeDirectoryAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = removeDirectory(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    /**
     * Repeats removeDirectory's checks inline and gives the same result, except that the
     * permission failure is built directly as a string by apiFailString.
     */
    fun removeDirectorySync(event: String, param: JSONObject): String {
        val dirPath = param.optString("dirPath")
        val temp = param.optString("recursive", "")
        val recursive = !(temp == "false" || temp == "null" || temp.isEmpty())
        if (!isUsrPath(dirPath)) {
            return apiFailString(event, "permission denied, open $dirPath")
        }

        val (_, result) = deleteRecursive(event, dirPath, recursive)
        return result.toString()
    }

    /**
     * Reports the size and a digest of any resolvable path, with no usr, temp or store prefix
     * check. A blank digestAlgorithm means md5, and any other value, sha256 included, selects
     * sha1. Every failure calls onFail with no payload.
     */
    fun getFileInfo(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        val digestAlgorithm = param.optString("digestAlgorithm").let {
            if (it.isBlank()) {
                "md5"
            } else {
                it
            }
        }

        if (!TextUtils.isEmpty(filePath)) {
            val localPath = resolvePath(filePath)
            val file = File(localPath)
            if (file.exists()) {
                try {
                    val result = JSONObject()
                    result.put("size", FileSizeUtils.size(file))

                    // md5 is given the File while sha1 is given the local path string.
                    if ("md5" == digestAlgorithm) {
                        result.put("digest", FileUtils.md5(file))
                    } else {
                        result.put("digest", FileUtils.sha1(localPath))
                    }

                    callback.onSuccess(result)
                } catch (e: Exception) {
                    FinAppTrace.e(TAG, "getFileInfo assemble result exception!")
                    callback.onFail()
                }
            } else {
                callback.onFail()
            }
        } else {
            callback.onFail()
        }
    }

    /**
     * Reports size and createTime without checking that the file exists. createTime is
     * lastModified in seconds, so 1700000000123 ms gives 1700000000, and a missing file gives 0
     * because lastModified returns 0.
     */
    fun getSavedFileInfo(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (!TextUtils.isEmpty(filePath)) {
            val localPath =
                resolvePath(filePath)
            try {
                val result = JSONObject()
                val size = FileSizeUtils.size(File(localPath))
                val createTime = File(localPath).lastModified() / 1000
                result.put("size", size)
                result.put("createTime", createTime)
                callback.onSuccess(result)
            } catch (e: Exception) {
                FinAppTrace.e(
                    TAG,
                    "getSavedFileInfo assemble result exception!"
                )
                callback.onFail()
            }
        } else {
            callback.onFail()
        }
    }

    fun readFileContent(param: JSONObject, callback: ICallback) {
        var url = param.optString("url")
        if (url.isNotEmpty() && (url.startsWith("finfile://usr/")
                || url.startsWith("finfile://") || url.startsWith("file:"))
        ) {
            url = url.removePrefix("file:")
            if (url.startsWith("finfile://usr/")) {
                url = mApiListener.appConfig.getUserDataFileAbsolutePath(context, url)
            } else if (url.startsWith("finfile://")) {
                url = mApiListener.appConfig.getFinFileAbsolutePath(context, url)
            } else if (!isInMiniAppDir(url)) {
                val result = JSONObject()
                result.put("errMsg", "permission denied")
                callback.onFail(result)
                return
            }

            // A null or empty result from FileUtils.readText is reported as "fail", so an empty
            // file cannot be told apart from a read failure.
            val content = FileUtils.readText(File(url))
            if (!content.isNullOrEmpty()) {
                val result = JSONObject()
                result.put("data", content)
                callback.onSuccess(result)
            } else {
                val result = JSONObject()
                result.put("errMsg", "fail")
                callback.onFail(result)
            }
        } else {
            val result = JSONObject()
            result.put("errMsg", "url is empty or invalid")
            callback.onFail(result)
        }
    }

    /**
     * Holds either the encoded bytes (success true) or the error message (success false) in the
     * same data field. readFileSync and readFileAsync choose apiOk or apiFail from success.
     */
    class ReadFileResult(
        val data: String,
        val success: Boolean
    )

    private fun buildResult(param: JSONObject): ReadFileResult {
        val filePath = param.getString("filePath")
        if (!filePath.startsWith("finfile://")) {
            return ReadFileResult("permission denied, open $filePath", false)
        } else {
            val file = mApiListener.appConfig.getLocalFile(context, filePath)
            if (!file.exists()) {
                return ReadFileResult("no such file or directory, open $filePath", false)
            } else {
                // The size as an Int bounds both the position and the length checks below.
                val fileSize = file.length().toInt()
                FinAppTrace.d(TAG, "doReadFile fileSize=$fileSize")
                val encoding = param.optString("encoding").orDefault {
                    FinAppTrace.d(TAG, "doReadFile empty encoding")
                    "binary"
                }
                // position must be a whole number in [0, fileSize). For a 10-byte file, 9 passes
                // while 10 and 2.5 fail, and a 0-byte file fails even at position 0.
                val position = param.optDouble("position", 0.toDouble())
                if (position < 0) {
                    return ReadFileResult("the value of \"position\" is out of range", false)
                } else if (position >= fileSize) {
                    return ReadFileResult("the value of \"position\" is out of range", false)
                } else if (position % 1 != 0.toDouble()) {
                    return ReadFileResult("the value of \"position\" is out of range", false)
                }

                // length defaults to the full file size, not the remainder. So a nonzero position
                // without a length fails: position 4 on a 10-byte file gives 4 + 10 > 10. A length
                // must be a positive whole number that ends at or before the file end.
                val length = param.optDouble("length", fileSize.toDouble()).also {
                    if (it <= 0) {
                        return ReadFileResult("the value of \"length\" is out of range", false)
                    } else if (position + it > fileSize) {
                        return ReadFileResult("the value of \"length\" is out of range", false)
                    } else if (it % 1 != 0.toDouble()) {
                        return ReadFileResult("the value of \"length\" is out of range", false)
                    }
                }.toInt()

                // Skips to position, then reads into a buffer of exactly length bytes. Any
                // throwable becomes a failure whose text is the exception class name followed by
                // its message in parentheses.
                val bs = try {
                    val fis = FileInputStream(file)
                    val bs = ByteArray(length)
                    if (position > 0) {
                        fis.skip(position.toLong())
                    }
                    fis.read(bs)
                    fis.close()
                    bs
                } catch (t: Throwable) {
                    t.printStackTrace()
                    return ReadFileResult("${t.javaClass.name}(${t.localizedMessage})", false)
                }

                // hex and base64 encode the bytes as text, and binary maps each byte to one
                // ISO-8859-1 char. An unknown encoding throws IllegalCharsetNameException, which
                // is not caught here and propagates to the caller.
                val s = when (encoding) {
                    "hex" -> FinSSLSocketUtil.bytesToHex(bs)
                    "binary" -> String(bs, Charsets.ISO_8859_1)
                    "base64" -> Base64.encodeToString(bs, Base64.NO_WRAP)
                    else -> {
                        resolveCharset(encoding)?.let {
                            String(bs, it)
                        } ?: throw IllegalCharsetNameException("Unknown charset for encoding($encoding)")
                    }
                }
                return ReadFileResult(s, true)
            }
        }
    }

    /**
     * Runs the read on the calling thread and wraps the data or the error text into the apiOk or
     * apiFail JSON.
     */
    fun readFileSync(event: String, param: JSONObject): String {
        val res = buildResult(param)
        val resp = if (res.success) {
            val result = apiOk(event)
            result.put("data", res.data)
            result
        } else {
            apiFail(event, res.data)
        }

        return resp.toString()
    }

    /**
     * Checks that a saved file is present, first at its resolved path and then at a fallback path.
     * onFail is called only when neither exists.
     */
    fun ensureSavedFile(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (filePath.isBlank()) {
            callback.onFail()
            return
        }

        val localPath = resolvePath(filePath)
        if (!File(localPath).exists()) {
            // String.replace changes every occurrence of "store" in the local path, so /x/store/a
            // becomes /x/temp/a.
            val tempFilePath = localPath.replace("store", "temp")
            if (!File(tempFilePath).exists()) {
                callback.onFail()
            }
        }
    }

    /**
     * Runs buildResult through runAsync and builds the apiOk/apiFail JSON in onComplete. attach
     * receives the context cast to BaseActivity, so a non-activity context throws
     * ClassCastException before the task starts.
     */
    fun readFileAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {

        runAsync(param) {
            buildResult(it)
        }.onComplete {
            if (it.success) {
                val result = apiOk(event)
                result.put("data", it.data)
                callback.onSuccess(result)
            } else {
                callback.onFail(apiFail(event, it.data))
            }
        }.attach(context as BaseActivity).start()

    }

    /**
     * Asks for storage permissions and then opens a GET_CONTENT picker. The outcome arrives
     * through onChooseResult, which only handles request code 1.
     */
    fun chooseMessageFile(
        event: String, param: JSONObject, callback: ICallback
    ) {
        // Without an Activity the call returns at once and the callback is never invoked.
        val activity = context as? Activity ?: return
        checkPermissions(
            activity,
            arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ),
            onGranted = {
                if (param.isEmpty()) {
                    // An empty param ends the granted branch here, so the picker is not launched
                    // and no callback runs.
                    return@checkPermissions
                }
                val count = param.optInt("count")
                val type = param.optString("type")
                param.optJSONArray("extension")
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", count > 1)
                intent.type = when (type) {
                    "video" -> "video/*"
                    "image" -> "image/*"
                    "file" -> "application/*"
                    else -> "*/*"
                }
                (context as Activity).startActivityForResult(intent, 1)
            },
            onDenied = {
                unauthorized(callback, event, it)
            },
            onDisableAuthorized = {
                disableAuthorized(callback, event)
            }
        )
    }

    /**
     * Reads one entry of an open zip into memory and returns a complete apiOk/apiFail object for
     * it. It returns null for a directory entry, which the caller omits. A length of -1 means read
     * to the end. Otherwise position + length must fit in the entry size, so with size 100 and
     * position 90, length 10 passes and 11 fails.
     */
    private fun readZipEntry(
        event: String,
        zipFile: ZipFile,
        name: String,
        encoding: String,
        position: Int,
        length: Int
    ): JSONObject? {
        try {
            // An unknown entry name gives a failure object that the caller still stores under that
            // name. It does not throw.
            val zipEntry = zipFile.getEntry(name) ?: return apiFail(event)
            if (zipEntry.isDirectory) {
                return null
            }
            // ZipEntry.size is -1 when the size is unknown, and then even position 0 fails the
            // range check below.
            val size = zipEntry.size
            val inputStream = zipFile.getInputStream(zipEntry)
            // All read bytes are collected here, and each encoding branch turns the list back into
            // a ByteArray.
            val all = mutableListOf<Byte>()
            val bytes = ByteArray(8192)
            var readLength = 0L
            // position may equal size, and reading from there yields empty data.
            if (position < 0) {
                return apiFail(event, "the value of \"position\" is out of range")
            }
            if (position > size) {
                return apiFail(event, "the value of \"position\" is out of range")
            }
            // Skips the first position bytes of the decompressed entry data.
            if (position > 0) {
                inputStream.skip(position.toLong())
            }
            if (length != -1) {
                if (length <= 0) {
                    return apiFail(event, "the value of \"length\" is out of range")
                }
                if (length > size - position) {
                    return apiFail(event, "the value of \"length\" is out of range")
                }
            }
            // Reads chunks of at most 8192 bytes until the end of the stream, or until size bytes
            // (length -1) or length bytes are collected. For example, length 10000 reads 8192 and
            // then 1808.
            do {
                val len = if (length == -1) {
                    inputStream.read(bytes, 0, 8192)
                } else {
                    // Never read past the requested length
                    inputStream.read(bytes, 0, minOf(8192L, length - readLength).toInt())
                }
                if (len != -1) {
                    readLength += len
                    // take(len) copies only the bytes filled by this read, because the buffer is
                    // reused on every pass.
                    all.addAll(bytes.take(len))
                }
            } while (len != -1 && if (length == -1) readLength < size else readLength < length)
            inputStream.close()
            // An unknown encoding throws here, and the catch below turns it into a generic failure
            // for this entry only.
            val s = when (encoding) {
                "hex" -> FinSSLSocketUtil.bytesToHex(all.toByteArray())
                "binary" -> Base64.encodeToString(all.toByteArray(), Base64.NO_WRAP)
                "base64" -> Base64.encodeToString(all.toByteArray(), Base64.NO_WRAP)
                else -> {
                    resolveCharset(encoding)?.let {
                        String(all.toByteArray(), it)
                    } ?: throw IllegalCharsetNameException("Unknown charset for encoding($encoding)")
                }
            }
            val result = apiOk(event)
            result.put("data", s)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return apiFail(event)
        }
    }

    /**
     * Opens a zip under usr, temp or store and returns a data object keyed by entry name, where
     * each value is that entry's own apiOk/apiFail object. With an entries array, only the listed
     * paths are read, each with its own encoding, position and length. Without one, every
     * non-directory entry is read whole with the top-level encoding.
     */
    private fun readZipFile(
        event: String,
        param: JSONObject
    ): Pair<Boolean, JSONObject> {
        // Held outside the try so that finally closes the zip on every exit once it has been
        // opened.
        var openedZip: ZipFile? = null
        try {
            val filePath = param.optString("filePath")
            if (!(isUsrPath(filePath) || isTempPath(filePath) || isStorePath(filePath))) {
                return Pair(false, apiFail(event, "permission denied, open $filePath"))
            }

            val localPath = resolvePath(filePath)
            if (localPath.isEmpty()) {
                return Pair(false, apiFail(event, "no such file or directory, open $filePath"))
            }

            val file = File(localPath)
            // ZipFile throws for a missing or non-zip file, and the catch reports that as a
            // generic failure for the whole call.
            val zipFile = ZipFile(file).also { openedZip = it }
            val encoding = param.optString("encoding", "binary")
            val entries = param.opt("entries")

            val result = apiOk(event)
            val chars = JSONObject()
            if (entries is JSONArray) {
                for (i in 0 until entries.length()) {
                    // getJSONObject throws on an element that is not an object, which fails the
                    // whole call and drops the entries already read.
                    val obj = entries.getJSONObject(i)
                    val path =
                        obj.optString("path")
                    val enc = obj.optString("encoding", "binary")
                    val pos = obj.optInt("position", 0)
                    // -1 means no length was given, and readZipEntry then reads to the end of the
                    // entry.
                    val len = obj.optInt("length", -1)
                    val data = readZipEntry(event, zipFile, path, enc, pos, len)
                    if (data != null) {
                        chars.put(path, data)
                    }
                }
            } else {
                Collections.list(zipFile.entries()).forEach { zipEntry ->
                    val data = readZipEntry(event, zipFile, zipEntry.name, encoding, 0, -1)
                    if (data != null) {
                        chars.put(zipEntry.name, data)
                    }
                }
            }

            result.put("data", chars)
            return Pair(true, result)
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, apiFail(event))
        } finally {
            openedZip?.close()
        }
    }

    fun readZipFileAsync(event: String, param: JSONObject, callback: ICallback) {
        val (isOk, result) = readZipFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    /**
     * Moves a file or directory from one usr path to another. The target's parent must already
     * exist and is never created. An existing target is deleted first through
     * FileUtils.deleteFile, and then File.renameTo moves the source.
     */
    private fun renameFile(
        event: String,
        param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val oldPath = param.optString("oldPath")
        val newPath = param.optString("newPath")
        if (!isUsrPath(oldPath)) {
            return Pair(false, apiFail(event, "permission denied, rename $oldPath -> $newPath"))
        }

        if (!isUsrPath(newPath)) {
            return Pair(false, apiFail(event, "permission denied, rename $oldPath -> $newPath"))
        }

        val oldFilePath = resolvePath(oldPath)
        if (oldFilePath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, rename $oldPath -> $newPath"))
        }

        val oldFile = File(oldFilePath)
        val newFilePath = resolvePath(newPath)
        if (newFilePath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, rename $oldPath -> $newPath"))
        }

        // Both paths are resolved before the existence checks, so an unresolvable target is
        // reported as permission denied even when the source is missing.
        val newFile = File(newFilePath)

        if (!oldFile.exists()) {
            return Pair(
                false,
                apiFail(event, "no such file or directory, rename $oldPath -> $newPath")
            )
        }

        // Only the parent's existence is checked here, not whether it is a directory. copyFile and
        // unzipFile also check the directory case.
        val parent = newFile.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(
                false,
                apiFail(event, "no such file or directory, rename $oldPath -> $newPath")
            )
        }

        if (newFile.exists()) {
            FileUtils.deleteFile(newFile.absolutePath)
        }

        try {
            oldFile.renameTo(newFile)
            return Pair(true, apiOk(event))
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, apiFail(event))
        }
    }

    fun renameFileAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = renameFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    fun renameFileSync(event: String, param: JSONObject): String {
        val (_, result) = renameFile(event, param)
        return result.toString()
    }

    /**
     * Copies a single file from usr, temp or store into usr. Directories are refused, the target's
     * parent must be an existing directory, and an existing target is replaced.
     */
    private fun copyFile(
        event: String,
        param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val srcPath = param.optString("srcPath")
        val destPath = param.optString("destPath")
        if (!(isUsrPath(srcPath) || isTempPath(srcPath) || isStorePath(srcPath))) {
            return Pair(false, apiFail(event, "permission denied, copyFile $srcPath -> $destPath"))
        }

        if (!isUsrPath(destPath)) {
            return Pair(false, apiFail(event, "permission denied, copyFile $srcPath -> $destPath"))
        }

        // Identical virtual paths succeed at once without touching the disk, even when the file
        // does not exist.
        if (srcPath == destPath) {
            return Pair(true, apiOk(event))
        }

        val oldFilePath = resolvePath(srcPath)
        if (oldFilePath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, copyFile $srcPath -> $destPath"))
        }

        val oldFile = File(oldFilePath)
        val newFilePath = resolvePath(destPath)
        if (newFilePath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, copyFile $srcPath -> $destPath"))
        }

        val newFile = File(newFilePath)

        if (!oldFile.exists()) {
            return Pair(
                false,
                apiFail(event, "no such file or directory, copyFile $srcPath -> $destPath")
            )
        }

        if (oldFile.isDirectory) {
            return Pair(
                false,
                apiFail(event, "illegal operation on a directory, open $srcPath")
            )
        }

        val parent = newFile.parentFile
        if (parent == null || !parent.exists() || !parent.isDirectory) {
            return Pair(
                false,
                apiFail(event, "no such file or directory, copyFile $srcPath -> $destPath")
            )
        }

        // The existing target is deleted first because Kotlin's copyTo, with its default overwrite
        // of false, throws FileAlreadyExistsException on an existing target.
        if (newFile.exists()) {
            FileUtils.deleteFile(newFile.absolutePath)
        }

        try {
            oldFile.copyTo(newFile)
            return Pair(true, apiOk(event))
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                return Pair(false, apiFail(event, MSG_ERR_COMPLETE_WITH_LIMIT))
            }
            return Pair(false, apiFail(event))
        }
    }

    fun copyFileAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = copyFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    fun copyFileSync(event: String, param: JSONObject): String {
        val (_, result) = copyFile(event, param)
        return result.toString()
    }

    /**
     * Extracts every entry of a usr, temp or store zip into a usr directory, which may be the usr
     * root itself. The target directory is created if needed, but its parent must exist. Existing
     * files are overwritten entry by entry, and other contents of the target are left in place.
     */
    private fun unzipFile(
        event: String, param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val zipFilePath = param.optString("zipFilePath")
        val targetPath = param.optString("targetPath")
        if (!(isUsrPath(zipFilePath) || isTempPath(zipFilePath) || isStorePath(zipFilePath))) {
            return Pair(
                false,
                apiFail(event, "permission denied, unzip $zipFilePath -> $targetPath")
            )
        }

        if (!(isUsrPath(targetPath) || targetPath == "finfile://usr/" || targetPath == "finfile://usr")) {
            return Pair(
                false,
                apiFail(event, "permission denied, unzip $zipFilePath -> $targetPath")
            )
        }

        val zipFilePathWithPrefix = resolvePath(zipFilePath)
        val targetPathWithPrefix = resolvePath(targetPath)
        if (zipFilePathWithPrefix.isEmpty() || targetPathWithPrefix.isEmpty()) {
            return Pair(false, apiFail(event))
        }

        val oldFile = File(zipFilePathWithPrefix)
        val newFile = File(targetPathWithPrefix)

        if (!oldFile.exists()) {
            return Pair(
                false,
                apiFail(event, "no such file or directory, unzip $zipFilePath -> $targetPath")
            )
        }

        val parent = newFile.parentFile
        if (parent == null || !parent.exists() || !parent.isDirectory) {
            return Pair(
                false,
                apiFail(event, "no such file or directory, unzip $zipFilePath -> $targetPath")
            )
        }

        var openedZip: ZipFile? = null
        try {
            newFile.mkdirs()
            val zipFile = ZipFile(oldFile).also { openedZip = it }
            Collections.list(zipFile.entries()).forEach { ze ->
                // Skip entries that would land outside the target directory
                if (!File(newFile, ze.name).canonicalPath.startsWith(newFile.canonicalPath + File.separator)) {
                    // For example, an entry named ../x canonicalises to a sibling of the target
                    // and is skipped silently. The call still reports success.
                    return@forEach
                }
                if (ze.isDirectory) {
                    // A directory entry creates its directory and any missing parents.
                    File(newFile, ze.name).mkdirs()//创建文件夹
                } else {
                    val tarFile = File(newFile, ze.name)
                    // createNewFile throws IOException when the entry's parent directory does not
                    // exist yet, and that ends the extraction with the generic failure.
                    tarFile.createNewFile()
                    // Each entry is read fully into memory and then written in one call. Both
                    // streams are closed by use, even on error.
                    zipFile.getInputStream(ze).use { inputStream ->
                        FileOutputStream(tarFile).use { outputStream ->
                            outputStream.write(inputStream.readBytes())
                            outputStream.flush()
                        }
                    }
                }
            }

            return Pair(true, apiOk(event))
        } catch (e: Exception) {
            e.printStackTrace()
            // A ZipException (not a zip, or corrupt data) gets its own message, and any other
            // error gets the generic failure.
            return if (e is ZipException) {
                Pair(false, apiFail(event, "Invalid or unsupported zip format"))
            } else {
                Pair(false, apiFail(event))
            }
        } finally {
            openedZip?.close()
        }
    }

    fun unzipFileAsync(event: String, param: JSONObject, callback: ICallback) {
        val (isOk, result) = unzipFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    private fun saveFile(
        event: String, param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val tempFilePath = param.optString("tempFilePath")
        if (tempFilePath.isBlank()) {
            return Pair(false, apiFail(event, "tempFilePath is empty"))
        }

        var savedFilePath = param.optString("filePath")
        val tempFilePathWithoutPrefix = when {
            tempFilePath.startsWith("finfile://") -> {
                File(mApiListener.appConfig.getFinFileAbsolutePath(context, tempFilePath)).absolutePath
            }
            tempFilePath.startsWith("file:") -> {
                tempFilePath.substring(5)
            }
            else -> {
                tempFilePath
            }
        }

        if (!tempFilePath.startsWith("finfile://") && !isInMiniAppDir(tempFilePathWithoutPrefix)) {
            return Pair(false, apiFail(event, "permission denied, open $tempFilePath"))
        }

        val tempFile = File(tempFilePathWithoutPrefix)
        if (TextUtils.isEmpty(tempFilePathWithoutPrefix) || !tempFile.exists() || !tempFile.isFile) {
            return Pair(false, apiFail(event, "tempFilePath file not exist"))
        }

        var newFilePath = ""
        var newFileName: String
        if (savedFilePath.isNullOrEmpty()) {
            val store = getStoreDir()
            newFileName = "store_" + FileUtils.md5(tempFile) + System.currentTimeMillis() + FileUtils.extension(
                tempFilePathWithoutPrefix
            )
            newFilePath = store + File.separator + newFileName
        } else {
            if (savedFilePath.startsWith("finfile://usr/")) {
                if (savedFilePath.endsWith("/") && savedFilePath.length > 14) {
                    savedFilePath = savedFilePath.substringBeforeLast("/")
                }
                var index: Int? =
                    savedFilePath.lastIndexOf("/").takeIf {
                        it > 14
                    }
                index = index ?: 14

                val savePath = savedFilePath.substring(
                    14, index
                ).let {
                    getUserDataDir() + "/" + it
                }
                // Checked before any directory is created, so a directory part using ".." to leave
                // user data creates nothing.
                if (!isInUserDataDir(savePath)) {
                    return Pair(false, apiFail(event, "permission denied, open $savedFilePath"))
                }
                savePath.let {
                    if (!File(it).exists()) {
                        File(it).mkdirs()
                    }
                }
                // newFileName keeps its leading slash (e.g. /b.txt), so the joined path has a
                // doubled separator, which java.io.File normalises away.
                newFileName = savedFilePath.substring(
                    savedFilePath.lastIndexOf("/")
                )
                newFilePath = savePath + File.separator + newFileName
                if (!isInUserDataDir(newFilePath)) {
                    return Pair(false, apiFail(event, "permission denied, open $savedFilePath"))
                }
            } else {
                return Pair(false, apiFail(event, "permission denied, open $savedFilePath"))
            }
        }

        // FileUtils.copyFile reports success as a boolean. A copy counts only when the new file is
        // then seen to exist, and every other outcome falls through to the generic failure.
        if (FileUtils.copyFile(tempFilePathWithoutPrefix, newFilePath)) {
            val file = File(newFilePath)
            if (file.exists()) {
                try {
                    val result = apiOk(event)
                    result.put(
                        "savedFilePath",
                        if (savedFilePath.isNullOrEmpty()) {
                            "finfile://$newFileName"
                        } else {
                            savedFilePath
                        }
                    )
                    return Pair(true, result)
                } catch (e: Exception) {
                    FinAppTrace.e(
                        TAG,
                        "saveFile assemble result exception!"
                    )
                }
            }
        }

        return Pair(false, apiFail(event))
    }

    /**
     * Handles only request code 1, the code chooseMessageFile uses, and other codes return without
     * calling back. Chosen items are read from the intent, then from its extras if there are none,
     * and resolved against the context. They are then processed on the single-thread executor,
     * while any result other than RESULT_OK calls onFail at once.
     */
    fun onChooseResult(requestCode: Int, resultCode: Int, intent: Intent?, callback: ICallback) {
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    var items = MediaItem.getChosen(intent)
                    if (items.isNullOrEmpty()) {
                        items = MediaItem.getChosen(intent?.extras)
                    }
                    items = MediaItem.resolve(context, items)
                    executor.execute {
                        handleChooseMessageFiles(items, callback)
                    }
                } else {
                    callback.onFail()
                }
            }
        }
    }

    fun saveFileSync(event: String, param: JSONObject): String {
        val (_, result) = saveFile(event, param)
        return result.toString()
    }

    fun saveFileAsync(
        event: String, param: JSONObject, callback: ICallback
    ) {
        val (isOk, result) = saveFile(event, param)
        if (isOk) {
            callback.onSuccess(result)
        } else {
            callback.onFail(result)
        }
    }

    fun getSavedFileList(callback: ICallback) {
        val dir = File(getStoreDir())
        val json = JSONObject()
        val array = JSONArray()
        dir.listFiles()?.filter {
            it.isFile
        }?.forEach {
            val filePath = toFinFilePath(it)
            val size = FileSizeUtils.size(it)
            val createTime = it.lastModified() / 1000
            array.put(
                JSONObject().put("filePath", filePath).put("size", size).put(
                    "createTime", createTime
                )
            )
        }
        try {
            json.put("fileList", array)
            callback.onSuccess(json)
        } catch (e: JSONException) {
            FinAppTrace.e(TAG, "getSavedFileList assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Resolves filePath without a prefix check and deletes the file if it exists. onSuccess(null)
     * is called in every case, including a missing file or a delete that returned false.
     */
    fun removeSavedFile(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        val localPath = resolvePath(filePath)
        val file = File(localPath)
        if (file.exists()) {
            file.delete()
        }

        callback.onSuccess(null)
    }

    /**
     * 处理选文件/照片的结果
     */
    private fun handleChooseMessageFiles(
        messageFiles: List<MediaItem>,
        callback: ICallback
    ) {
        // Runs on the executor thread, and each callback is posted back with runOnUiThread.
        // Success needs every item to end up as an existing temp file. If even one is missing, the
        // whole batch reports onFail with no partial list.
        try {
            val json = JSONObject()
            val array = JSONArray()
            var allSaved = true
            messageFiles.forEach { messageFile ->
                val mimeType = messageFile.mimeType(context)
                // type comes from the MIME prefix. image/png gives image and video/mp4 gives
                // video, while any other or null type gives file.
                val type = if (mimeType?.startsWith("image") == true) {
                    "image"
                } else if (mimeType?.startsWith("video") == true) {
                    "video"
                } else {
                    "file"
                }
                val resolved = MediaFiles.resolve(context, messageFile.path(), mimeType)
                var tmpName = "tmp_${System.currentTimeMillis()}"
                //给拷贝的临时文件加扩展名
                //先尝试通过mime获取扩展名，获取不到手动切取mime"/"后的字符
                var extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                // If MimeTypeMap has no entry for application/x-foo, the fallback takes the text
                // after the last slash and the extension becomes x-foo.
                if (extension.isNullOrBlank()) {
                    if (mimeType.lastIndexOf("/") >= 0) {
                        extension = mimeType.substring(mimeType.lastIndexOf("/") + 1)
                    }
                }
                if (!extension.isNullOrBlank()) {
                    tmpName += ".$extension"
                }
                // Given the resolved source path, the temp directory, the chosen name and the MIME
                // type. Success is judged only by whether the returned path exists afterwards.
                val savedFile = FileUtils.createTempPath(
                    resolved?.path,
                    mApiListener.appConfig.getMiniAppTempPath(context),
                    tmpName,
                    mimeType
                )

                val file = File(savedFile)
                val exists = file.exists()
                FinAppTrace.e(
                    TAG,
                    "handleChooseMessageFileResult savedFile exists : $exists"
                )
                if (exists) {
                    val obj = JSONObject()
                    obj.put(
                        "path",
                        "finfile://$tmpName"
                    )
                    obj.put("size", FileUtils.size(savedFile))
                    obj.put("name", messageFile.name(context))
                    obj.put("type", type)
                    // time is lastModified in milliseconds, unlike the second-based createTime
                    // reported by the saved-file calls.
                    obj.put("time", file.lastModified())
                    array.put(obj)
                    // The same array object is put again after each item, so the final JSON holds
                    // every item added.
                    json.put("tempFiles", array)
                    FinAppTrace.d(TAG, "handleChooseMessageFileResult : $array")
                } else {
                    allSaved = false
                }
            }
            if (allSaved) {
                context.runOnUiThread {
                    callback.onSuccess(json)
                }
            } else {
                context.runOnUiThread {
                    callback.onFail()
                }
            }
        } catch (e: Exception) {
            FinAppTrace.e(
                TAG,
                "handleChooseMessageFileResult : " + e.localizedMessage
            )
            context.runOnUiThread {
                callback.onFail()
            }
        }
    }

    private fun toFinFilePath(file: File): String {
        return "finfile://${file.name}"
    }

    /**
     * Maps the text encoding names accepted by the write, append and read calls. ucs2, ucs-2,
     * utf16le and utf-16le all mean UTF-16LE, which writes no byte-order mark. Any other name
     * returns null, which callers turn into an "invalid coding" failure or an
     * IllegalCharsetNameException.
     */
    private fun resolveCharset(encoding: String): Charset? {
        return when (encoding) {
            "utf8", "utf-8", "ascii", "latin1" -> Charset.forName(encoding)
            "ucs2", "ucs-2", "utf16le", "utf-16le" -> Charsets.UTF_16LE
            else -> null
        }
    }

}
