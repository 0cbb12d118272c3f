package com.syvonix.lib.applet.api.file

import android.content.Context
import android.os.Build
import android.system.Os
import android.system.StructStat
import android.util.Base64
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.extensions.isEmpty
import com.syvonix.lib.applet.net.CertificateUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

@NBSInstrumented
class FileSystemHandler(
    private val context: Context,
    private val mApiListener: ApiListener
) {
    /**
     * Maps each fd string returned by open to its FileHandle. Entries live from a successful open
     * until close removes them. Every fd-based call fails with "bad file descriptor" when its key
     * is absent.
     */
    private val fdMap = HashMap<String, FileHandle>()

    /**
     * Accepts exactly the twelve flag strings listed, and open rejects any other flag before
     * touching the file system. A flag added here also needs a case in open's when block and in
     * FileHandle's mode mapping, or it silently falls back to read-only.
     */
    private fun isValidFlag(flag: String): Boolean {
        return when (flag) {
            "a", "ax", "a+", "ax+", "as", "as+", "r", "r+", "w", "wx", "w+", "wx+" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * These prefix checks decide which virtual roots an operation may touch. write, ftruncate and
     * truncate accept only usr paths, while open, access, stat and read accept any of the three
     * roots.
     */
    private fun isStorePath(path: String) = path.startsWith("finfile://store/")

    private fun isTempPath(path: String) = path.startsWith("finfile://temp/")

    private fun isUsrPath(path: String) = path.startsWith("finfile://usr/")

    /**
     * Maps the encoding names used by write's text branch to a Charset. "ascii", "utf-8", "latin1"
     * and "utf8" go through Charset.forName with the name as given. The four UCS-2/UTF-16LE
     * spellings all become UTF_16LE. Any other name yields null, which write reports as an invalid
     * coding.
     */
    private fun toCharset(name: String): Charset? {
        return when (name) {
            "ascii", "utf-8", "latin1", "utf8" -> Charset.forName(name)
            "ucs2", "utf16le", "ucs-2", "utf-16le" -> Charsets.UTF_16LE
            else -> null
        }
    }

    private fun getLocalPath(path: String): String {
        return mApiListener.getAppConfig().getLocalFileAbsolutePath(context, path)
    }

    /**
     * Fills mode, size, access time and modification time from Os.stat, which needs API 21. Below
     * that level, or when stat throws because the path is gone, the returned object is simply
     * empty and callers still report success.
     */
    private fun getFileStats(path: String): JSONObject {
        return JSONObject().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val stats: StructStat = Os.stat(path)
                    putOpt("mode", stats.st_mode)
                    putOpt("size", stats.st_size)
                    putOpt("lastAccessedTime", stats.st_atime)
                    putOpt("lastModifiedTime", stats.st_mtime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Holds the state behind one fd: the open flag, the resolved local path, and the finfile path
     * used for root checks. The RandomAccessFile is opened once at construction and shared by read
     * and write, so its file pointer carries over between calls that pass no position.
     */
    inner class FileHandle(val flag: String, val localPath: String, val finFilePath: String) {
        /**
         * A directory gets a null file. read and write reject directories by path before using the
         * handle, and close's safe call skips the null.
         */
        val file = if (File(localPath).isDirectory) {
            null
        } else {
            // Only plain "r" opens read-only. Every flag that allows writing maps to "rw", which
            // also creates a missing file. That is how "w" and the exclusive "x" flags end up
            // creating their target.
            val mode = when (flag) {
                "r" -> "r"
                "w", "a", "r+", "w+", "a+", "wx", "ax", "wx+", "ax+", "as", "as+" -> "rw"
                else -> "r"
            }
            // The constructor throws if the file cannot be opened. open builds the handle outside
            // any try, so that exception leaves open instead of becoming an apiFail result.
            RandomAccessFile(localPath, mode)
        }
    }

    /**
     * Writes decoded data through an fd. Checks run in a fixed order: known fd, non-negative
     * offset/length/position, usr root, resolvable path with an existing parent and not a
     * directory, decoding, then the read-only flag. The first failing check decides the error.
     * Success reports bytesWritten as the decoded byte count.
     */
    private fun write(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val dataString = param.optString("data")
        // optLong yields 0 for missing keys, so absent offset, length and position pass the range
        // checks as 0.
        val offset = param.optLong("offset")
        val length = param.optLong("length")
        val encoding = param.optString("encoding")
        val position = param.optLong("position")

        val handle = fdMap[fd]
        if (handle == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        } else if (offset < 0) {
            return Pair(false, apiFail(event, "The value of \"offset\" is out of range."))
        } else if (length < 0) {
            return Pair(false, apiFail(event, "The value of \"length\" is out of range."))
        } else if (position < 0) {
            return Pair(false, apiFail(event, "The value of \"position\" is out of range."))
        }

        val finFilePath = handle.finFilePath

        if (!isUsrPath(finFilePath)) {
            return Pair(false, apiFail(event, "permission denied"))
        }

        val filePath = getLocalPath(finFilePath)
        if (filePath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied"))
        }

        val file = File(filePath)
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, write $finFilePath"))
        } else if (file.isDirectory) {
            return Pair(false, apiFail(event, "illegal operation on a directory, write \"$finFilePath\""))
        }

        // Only "binary" applies offset and length; hex, base64 and text encodings write all
        // decoded bytes. For "binary", the data is base64 that is decoded and then sliced.
        // Example: 10 bytes with offset 2 and length 5 writes bytes 2..6, and with length 0 writes
        // bytes 2..9. Offset 10 fails because it must be below the size.
        val dataBytes = when (encoding) {
            "hex" -> {
                CertificateUtils.hexToBytes(dataString)
            }
            "base64" -> {
                Base64.decode(dataString, Base64.NO_WRAP)
            }
            "binary" -> {
                val bytes = Base64.decode(dataString, Base64.NO_WRAP)
                if (bytes.size <= offset) {
                    return Pair(false, apiFail(event, "the value of \"offset\" is out of range"))
                } else if (length > 0) {
                    // The remaining bytes after offset must cover length. Example: 10 bytes with
                    // offset 7 leaves 3, so length 5 fails and length 3 passes.
                    if (bytes.size - offset < length) {
                        return Pair(false, apiFail(event, "the value of \"length\" is out of range"))
                    } else {
                        bytes.drop(offset.toInt()).take(length.toInt()).toByteArray()
                    }
                } else {
                    bytes.drop(offset.toInt()).toByteArray()
                }
            }
            else -> {
                val charset = toCharset(encoding)
                if (charset == null) {
                    return Pair(false, apiFail(event, "invalid coding $encoding"))
                } else {
                    dataString.toByteArray(charset)
                }
            }
        }

        // The read-only check comes after decoding, so a bad encoding on an "r" fd reports the
        // encoding error first.
        if (handle.flag == "r") {
            return Pair(false, apiFail(event, "operation not permitted, write"))
        }

        return try {
            val raf = handle.file
            // Append flags always seek to the current end of file and ignore position. Other flags
            // seek only when a "position" key is present. Otherwise writing continues wherever
            // earlier reads or writes on this handle left the pointer.
            if (handle.flag.startsWith("a")) {
                raf?.seek(file.length())
            } else if (param.has("position")) {
                raf?.seek(position)
            }
            raf?.write(dataBytes)
            val result = apiOk(event)
            result.putOpt("bytesWritten", dataBytes.size)
            Pair(true, result)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, apiFail(event))
        }
    }

    /**
     * Passes the same JSON to onSuccess or onFail depending on the flag. Every other Async wrapper
     * here follows this pattern.
     */
    fun writeAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = write(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Returns the success or failure object unchanged as a string, so callers must inspect the
     * JSON to tell the outcomes apart.
     */
    fun writeSync(event: String, param: JSONObject): String {
        return write(event, param).second.toString()
    }

    /**
     * Reports stats for the file behind an fd. It checks only fd validity and the root prefix,
     * then stats the handle's stored localPath without resolving the path again. If the file has
     * been deleted, stats is an empty object and the call still succeeds.
     */
    private fun access(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val handle = fdMap[fd]
        if (handle == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        } else {
            val finFilePath = handle.finFilePath
            if (!isUsrPath(finFilePath) && !isTempPath(finFilePath) && !isStorePath(finFilePath)) {
                return Pair(false, apiFail(event, "permission denied"))
            }

            return Pair(true, apiOk(event).apply {
                putOpt("stats", getFileStats(handle.localPath))
            })
        }
    }

    fun accessAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = access(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Moves "stats" to "data" for sync callers. Failure objects carry no stats and pass through
     * unchanged.
     */
    fun accessSync(event: String, param: JSONObject): String {
        val result = access(event, param)
        if (result.second.has("stats")) {
            result.second.put("data", result.second.opt("stats"))
            result.second.remove("stats")
        }
        return result.second.toString()
    }

    /**
     * Takes an fd but does not use the handle's RandomAccessFile. It resolves the finfile path
     * again and opens a separate "rw" RandomAccessFile that use closes, so the handle's own
     * pointer is untouched.
     */
    private fun ftruncate(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        // A missing length reads as 0, which truncates the file to empty.
        val length = param.optLong("length")
        val handle = fdMap[fd]
        if (handle == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        } else if (length < 0) {
            return Pair(false, apiFail(event, "illegal length \"$length\""))
        }

        val finFilePath = handle.finFilePath

        if (!isUsrPath(finFilePath)) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }

        val filePath = getLocalPath(finFilePath)
        if (filePath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }

        val file = File(filePath)
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        } else if (!file.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        } else if (file.isDirectory) {
            return Pair(false, apiFail(event, "illegal operation on a directory, open \"$finFilePath\""))
        }

        return try {
            // setLength shrinks or grows the file to exactly length. Example: a 100-byte file with
            // length 40 keeps its first 40 bytes, and with length 150 becomes 150 bytes long.
            RandomAccessFile(file, "rw").use { it.setLength(length) }
            Pair(true, apiOk(event))
        } catch (e: Exception) {
            e.printStackTrace()
            // Out-of-space is recognised only by matching the IOException message text. Every
            // other failure gets the generic apiFail.
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                Pair(false, apiFail(event, "the maximum size of the file storage limit is exceeded"))
            } else {
                Pair(false, apiFail(event))
            }
        }
    }

    fun ftruncateAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = ftruncate(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun ftruncateSync(event: String, param: JSONObject): String {
        return ftruncate(event, param).second.toString()
    }

    /**
     * 打开文件，生成文件标识 fd
     * param
     * - filePath String
     * - flag String
     */
    private fun open(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        // Only paths under one of the three roots can be opened, and the flag defaults to "r" when
        // absent.
        val finFilePath = param.optString("filePath")
        val flag = param.optString("flag", "r")
        if (!isUsrPath(finFilePath) && !isTempPath(finFilePath) && !isStorePath(finFilePath)) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        }

        if (!isValidFlag(flag)) {
            return Pair(false, apiFail(event, "invalid flag \"$flag\""))
        }

        val filePath = getLocalPath(finFilePath)
        if (filePath.isEmpty()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        }
        val file = File(filePath)
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        }

        // Applies flag-specific checks before the handle exists. Append flags create a missing
        // file, exclusive "x" flags fail on an existing one, "r"/"r+" require the file, and
        // "w"/"w+" empty an existing one. A missing file under "w" or an "x" flag is created later
        // by FileHandle's "rw" open.
        when (flag) {
            "a", "a+", "as", "as+" -> {
                if (!file.exists()) {
                    file.createNewFile()
                }
            }
            "ax", "wx", "wx+", "ax+" -> {
                if (file.exists()) {
                    return Pair(false, apiFail(event, "file already exists, open \"$finFilePath\""))
                }
            }
            "r", "r+" -> {
                if (!file.exists()) {
                    return Pair(false, apiFail(event, "no such file or directory \"$finFilePath\""))
                }
            }
            "w", "w+" -> {
                if (file.exists()) {
                    // Writing an empty array truncates the file to zero length before the handle
                    // opens it, so "w" and "w+" start from an empty file.
                    file.writeBytes(byteArrayOf())
                }
            }
        }

        // Draws again until the key is unused, so a new fd never replaces a live handle.
        var random = generateFd()
        while (fdMap.containsKey(random)) {
            random = generateFd()
        }

        // Constructing the handle opens the RandomAccessFile. The returned key is what later calls
        // pass as "fd".
        fdMap[random] = FileHandle(flag, filePath, finFilePath)
        return Pair(true, apiOk(event).apply {
            put("fd", random)
        })
    }

    fun openAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = open(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Moves the fd under "data" as a string for sync callers. Failures pass through unchanged.
     */
    fun openSync(event: String, param: JSONObject): String {
        val result = open(event, param)
        if (result.second.has("fd")) {
            result.second.put("data", result.second.optString("fd"))
            result.second.remove("fd")
        }
        return result.second.toString()
    }

    /**
     * Builds a 16-character key from random picks out of the alphanumeric table, since the range
     * 0..15 runs sixteen times.
     */
    private fun generateFd(): String {
        val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val builder = StringBuilder()
        for (i in 0..15) {
            builder.append(chars[Random.nextInt(0, 61)])
        }
        return builder.toString()
    }

    /**
     * 获取文件的stats
     * param
     * - path String
     * - recursive Boolean ?
     */
    private fun stat(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        // Works on a finfile path directly and needs no open fd.
        val path = param.optString("path")
        // Reads "recursive" as a string. "false", "null" and an absent key (giving "") mean
        // non-recursive, and any other value, such as "true" or "0", means recursive.
        val recursive = param.optString("recursive", "")
        val isRecursive = when (recursive) {
            "false", "null" -> {
                false
            }
            "" -> {
                false
            }
            else -> {
                true
            }
        }

        if (!isUsrPath(path) && !isTempPath(path) && !isStorePath(path)) {
            return Pair(false, apiFail(event, "permission denied, open $path"))
        }

        val localPath = getLocalPath(path)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $path"))
        }
        val file = File(localPath)
        if (!file.exists()) {
            return Pair(false, apiFail(event, " no such file or directory $path"))
        }
        return Pair(true, apiOk(event).apply {
            // A recursive stat of a directory returns an array. Its first entry is the directory
            // itself with path "/", followed by one entry per regular file at any depth, each with
            // a path relative to localPath. Subdirectories get no entries of their own. A plain
            // file, or a non-recursive call, yields one stats object.
            if (isRecursive && file.isDirectory) {
                val jsonArray = JSONArray()
                jsonArray.put(JSONObject().apply {
                    put("path", "/")
                    put("stats", getFileStats(localPath))
                })
                val subFileStat = listStats(file, localPath)
                for (i in 0 until subFileStat.length()) {
                    jsonArray.put(subFileStat[i])
                }
                putOpt("stats", jsonArray)
            } else {
                putOpt("stats", getFileStats(localPath))
            }
        })
    }

    /**
     * Walks the tree depth first. Directories contribute only through their children, and a null
     * from listFiles contributes nothing. The relative path drops the base and its separator: base
     * /d/usr and file /d/usr/a/b.txt give "a/b.txt". This relies on each absolutePath starting
     * with basePath.
     */
    private fun listStats(file: File, basePath:String): JSONArray {
        val jsonArray = JSONArray()
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                val list = listStats(it, basePath)
                for (i in 0 until list.length()) {
                    jsonArray.put(list[i])
                }
            }
        } else {
            val json = JSONObject().apply {
                val absolutePath = file.absolutePath
                putOpt("path", absolutePath.substring(basePath.length + 1))
                putOpt("stats", getFileStats(absolutePath))
            }
            jsonArray.put(json)
        }

        return jsonArray
    }


    fun statAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = stat(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Moves "stats" to "data", whether it is the single object or the recursive array.
     */
    fun statSync(event: String, param: JSONObject): String {
        val result = stat(event, param)
        if (result.second.has("stats")) {
            result.second.put("data", result.second.opt("stats"))
            result.second.remove("stats")
        }
        return result.second.toString()
    }

    /**
     * 关闭文件
     * param
     * - fd String
     */
    private fun close(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        // Removes the entry before closing, so the fd is invalid afterward even if close throws.
        // Close exceptions are only logged and the call still succeeds. Closing the same fd twice
        // yields "bad file descriptor".
        val fd = param.optString("fd")
        val handle = fdMap.remove(fd)
        return if (handle == null) {
            Pair(false, apiFail(event, "bad file descriptor"))
        } else {
            try {
                handle.file?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Pair(true, apiOk(event))
        }
    }

    fun closeAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = close(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun closeSync(event: String, param: JSONObject): String {
        return close(event, param).second.toString()
    }

    /**
     * 截尾. 从指定长度开始截尾，删除文件指定索引到结尾的内容；文件较短时以 0 补齐
     * param
     * - filePath String
     * - length Long
     */
    private fun truncate(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        // Path-based counterpart of ftruncate, with the same usr-only rule, existence checks and
        // setLength behaviour. A missing length defaults to 0 and empties the file.
        val finFilePath = param.optString("filePath")
        val length = param.optLong("length")
        if (length < 0) {
            return Pair(false, apiFail(event, "illegal length \"$length\""))
        }

        if (!isUsrPath(finFilePath)) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }

        val filePath = getLocalPath(finFilePath)
        if (filePath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $finFilePath"))
        }
        val file = File(filePath)
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        } else if (!file.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $finFilePath"))
        } else if (file.isDirectory) {
            return Pair(false, apiFail(event, "illegal operation on a directory, open \"$finFilePath\""))
        }

        return try {
            RandomAccessFile(file, "rw").use { it.setLength(length) }
            Pair(true, apiOk(event))
        } catch (e: Exception) {
            e.printStackTrace()
            // Uses the same message-text match as ftruncate to report the storage limit.
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                Pair(false, apiFail(event, "the maximum size of the file storage limit is exceeded"))
            } else {
                Pair(false, apiFail(event))
            }
        }
    }

    fun truncateAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = truncate(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun truncateSync(event: String, param: JSONObject): String {
        return truncate(event, param).second.toString()
    }

    /**
     * 读取文件内容，以 base64 返回
     * param
     * - fd String
     * - arrayBufferLength Int
     * - offset Int
     * - length Int
     * - position Long
     */
    private fun read(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        // Reads up to length bytes from the fd into a zero-filled buffer of arrayBufferLength,
        // starting at offset. It returns the whole buffer base64-encoded, not just the bytes read,
        // together with bytesRead. Missing numeric keys read as 0.
        val fd = param.optString("fd")
        val arrayBufferLength = param.optInt("arrayBufferLength")
        val offset = param.optInt("offset")
        val length = param.optInt("length")
        val position = param.optLong("position")

        val handle = fdMap[fd]
        if (handle == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        } else {
            if (arrayBufferLength < 0) {
                return Pair(false, apiFail(event, "The value of \"arrayBufferLength\" is out of range."))
            } else if (offset < 0) {
                return Pair(false, apiFail(event, "The value of \"offset\" is out of range."))
            } else if (length < 0) {
                return Pair(false, apiFail(event, "The value of \"length\" is out of range."))
            } else if (position < 0) {
                return Pair(false, apiFail(event, "The value of \"position\" is out of range."))
            }

            val finFilePath = handle.finFilePath
            if (!isUsrPath(finFilePath) && !isTempPath(finFilePath) && !isStorePath(finFilePath)) {
                return Pair(false, apiFail(event, "permission denied"))
            }

            val localPath = getLocalPath(finFilePath)
            if (localPath.isEmpty()) {
                return Pair(false, apiFail(event, "permission denied"))
            }

            val file = File(localPath)
            val parent = file.parentFile
            if (parent == null || !parent.exists()) {
                return Pair(false, apiFail(event, "no such file or directory, read $finFilePath"))
            } else if (file.isDirectory) {
                return Pair(false, apiFail(event, "illegal operation on a directory, read \"$finFilePath\""))
            }

            // Reading is allowed for "r", "r+" and the plus forms listed. Plain "w", "a", "wx",
            // "ax" and "as" fail with operation not permitted.
            val flag = handle.flag
            when (flag) {
                "r+", "r", "w+", "a+", "as+", "wx+", "ax+" -> {
                    // do nothing
                }
                else -> {
                    return Pair(false, apiFail(event, "operation not permitted, read"))
                }
            }

            // Adding as Long keeps a large offset plus length from overflowing Int. Example: with
            // arrayBufferLength 8 and offset 3, length 6 gives 9 and fails, while length 5 gives 8
            // and passes.
            if (offset.toLong() + length > arrayBufferLength) {
                return Pair(false, apiFail(event, "The value of \"length\" or \"offset\" is out of range."))
            }

            val arrayBuffer = ByteArray(arrayBufferLength)

            return try {
                val result = apiOk(event)
                val raf = handle.file
                // A zero length returns the all-zero buffer and leaves the file pointer where it
                // was.
                if (length == 0) {
                    result.putOpt("bytesRead", 0)
                    result.putOpt("base64", Base64.encodeToString(arrayBuffer, Base64.NO_WRAP))
                } else {
                    // Without a position key, reading continues from the handle's current pointer,
                    // which writes on the same fd also move.
                    if (param.has("position")) {
                        raf?.seek(position)
                    }
                    // read may return fewer bytes than requested. Example: with 4 bytes left and
                    // length 5, bytesRead is 4 and the remaining buffer slot stays zero. End of
                    // file (-1) or a null file reports 0.
                    val readBytes = raf?.read(arrayBuffer, offset, length) ?: -1
                    result.putOpt("bytesRead", if (readBytes != -1) readBytes else 0)
                    result.putOpt("base64", Base64.encodeToString(arrayBuffer, Base64.NO_WRAP))
                }
                Pair(true, result)
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(false, apiFail(event))
            }
        }
    }

    fun readAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = read(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Rebuilds the response as errMsg plus a "data" object holding bytesRead and base64. Both keys
     * are set together in read, so a failure yields only errMsg with no data.
     */
    fun readSync(event: String, param: JSONObject): String {
        val result = read(event, param)
        val returnObj = JSONObject()
        returnObj.put("errMsg", result.second.opt("errMsg"))

        val resultData = JSONObject()
        if (result.second.has("bytesRead")) {
            resultData.put("bytesRead", result.second.opt("bytesRead"))
        }
        if (result.second.has("bytesRead")) {
            resultData.put("base64", result.second.opt("base64"))
        }
        if (!resultData.isEmpty()) {
            returnObj.put("data", resultData)
        }
        return returnObj.toString()
    }
}
