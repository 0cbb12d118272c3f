/*
 * Keeps an applet's key-value data in one SharedPreferences file named after its app id. It
 * answers each operation in two forms: callback methods that report through ICallback, and Sync
 * methods that return a string built by the given QuoteEvent. Both forms run the same checks in
 * the same order. Writes check for a usable file name, then the 10MB total, a non-blank key,
 * present data and the 1MB entry limit. currentSize is shared by all methods: it is measured at
 * construction and after each write, removal or info query, and set to zero on clear.
 */
package com.syvonix.lib.applet.api.storage

import android.content.Context
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.QuoteEvent
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class StorageModuleHandler(
    private val context: Context,
    private val syncApi: QuoteEvent,
    apiListener: ApiListener
) {
    /**
     * Stays null when the app id is null or blank. Every operation except the two clear methods
     * then fails before touching storage.
     */
    private var preferenceName: String? = null
    private var currentSize = 0L   //当前大小
    private var file: File? = null

    init {
        val appId = apiListener.getAppInfo().appId
        if (!appId.isNullOrBlank()) {
            // A lone %s yields the app id text itself, so app id "abc" gives the file name "abc".
            preferenceName = String.format("%s", appId)
        }
        // Seeds the total so the first write is checked against data already stored.
        currentSize = measureStorageSize(preferenceName)
    }

    fun setStorage(event: String, param: JSONObject, callback: ICallback) {

        if (preferenceName.isNullOrBlank()) {
            callback.onFail()
            return
        }

        // 10485760 is 10 * 1024 * 1024 bytes. The comparison uses the total measured after the
        // last change, before this value is added, so only a store already at or over 10MB is
        // refused.
        if (currentSize >= 10485760) {
            callback.onFail(JSONObject().put("errMsg", "$event:fail 所有数据存储上限为 10MB"))
            return
        }

        val key = param.optString("key")
        // optString yields an empty string for a missing key, which this blank check also rejects.
        if (key.isNullOrBlank()) {
            callback.onFail()
            return
        }

        val data = param.opt("data")
        if (data == null) {
            callback.onFail()
            return
        }

        // Counts the UTF-8 bytes of the key and the data's string form together. With key "k", a
        // data string of 1,048,576 ASCII characters gives 1,048,577 bytes and exceeds the 1024 *
        // 1024 limit.
        val length = (key + data).toByteArray(Charsets.UTF_8).size
        FinAppTrace.d(TAG, "setStorage dataSize : $length")
        if (length > 1024 * 1024) {
            callback.onFail(JSONObject().put("errMsg", "$event:fail 单个key允许存储的最大数据长度为 1MB"))
            return
        }
        // Non-string data, such as a JSON object or a number, is stored as its toString text,
        // which is why reads report dataType String. apply updates the in-memory preferences at
        // once, so the next measurement already includes this entry.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putString(key, data.toString()).apply()
        currentSize = measureStorageSize(preferenceName)
        FinAppTrace.d(TAG, "setStorage mCurSize : $currentSize")
        callback.onSuccess(null)
    }

    fun getStorageInfo(event: String, callback: ICallback) {

        if (preferenceName.isNullOrBlank()) {
            callback.onFail()
            return
        }

        try {
            val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            val keys = preferences?.all?.keys
            // Only key names are returned, not values.
            val keysArray = JSONArray(keys)
            val result = JSONObject()
            currentSize = measureStorageSize(preferenceName)
            // currentSize is reported in whole kilobytes by integer division, so 5000 bytes gives
            // 4. The limit is reported as 10 * 1024 = 10240 KB, matching the 10MB write cap.
            result.put("keys", keysArray)
                    .put("currentSize", currentSize / 1024)
                    .put("limitSize", 10 * 1024)
            callback.onSuccess(result)
        } catch (e: JSONException) {
            FinAppTrace.e(TAG, "getStorageInfo assemble result exception!")
            callback.onFail()
        }

    }

    fun getStorage(event: String, param: JSONObject, callback: ICallback) {
        if (preferenceName.isNullOrBlank()) {
            callback.onFail()
            return
        }

        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            callback.onFail()
            return
        }

        try {
            val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            // contains is checked first because getString with an empty default cannot tell a
            // missing key from a stored empty string.
            if (!preferences.contains(key)) {
                callback.onFail(JSONObject().put("errMsg", "$event:fail data not found"))
                return
            }
            val content = preferences.getString(key, "")
            callback.onSuccess(JSONObject().put("data", content).put("dataType", "String"))
        } catch (e: JSONException) {
            FinAppTrace.e(TAG, "getStorage assemble result exception!")
            callback.onFail()
        }
    }

    fun clearStorage(event: String, callback: ICallback) {
        // Runs without the file-name check. currentSize is set to zero directly rather than
        // measured, since the file has just been emptied.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().clear().apply()
        file?.delete()
        currentSize = 0L
        callback.onSuccess(null)
    }

    fun removeStorage(event: String, param: JSONObject, callback: ICallback) {
        if (preferenceName.isNullOrBlank()) {
            callback.onFail()
            return
        }

        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            callback.onFail()
            return
        }

        try {
            val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            // The value is read before removal so it can be returned. A missing key still
            // succeeds, with data as an empty string.
            val content = preferences.getString(key, "")
            preferences.edit().remove(key).apply()
            currentSize = measureStorageSize(preferenceName)
            callback.onSuccess(JSONObject().put("data", content))
        } catch (e: JSONException) {
            FinAppTrace.e(TAG, "removeStorage assemble result exception!")
            currentSize = measureStorageSize(preferenceName)
            callback.onFail()
        }

    }

    fun setStorageSync(event: String, param: JSONObject): String? {

        if (preferenceName.isNullOrBlank()) {
            // Sync failures return the getFailureRes string with a detail message, in place of
            // calling a callback.
            return syncApi.getFailureRes(event, "mPreferenceName is $preferenceName")
        }

        if (currentSize >= 10485760) {
            return syncApi.getFailureRes(event, "所有数据存储上限为 10MB")
        }

        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is $key")
        }

        val data = param.opt("data")
        if (data == null) {
            return syncApi.getFailureRes(event, "data is $data")
        }

        val length = (key + data).toByteArray(Charsets.UTF_8).size
        FinAppTrace.d(TAG, "setStorage dataSize : $length")
        if (length > 1024 * 1024) {
            return syncApi.getFailureRes(event, "单个key允许存储的最大数据长度为 1MB")
        }
        // Same storage and re-measuring steps as setStorage, so both forms keep currentSize in
        // step.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putString(key, data.toString()).apply()
        currentSize = measureStorageSize(preferenceName)
        FinAppTrace.d(TAG, "setStorageSync mCurSize : $currentSize")
        return syncApi.getSuccessRes(event).toString()
    }

    fun getStorageSync(event: String, param: JSONObject): String? {
        if (preferenceName.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "mPreferenceName is $preferenceName")
        }

        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is $key")
        }

        try {
            val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            if (!preferences.contains(key)) {
                return syncApi.getFailureRes(event, "data not found")
            }
            val content = preferences.getString(key, "")
            // Same result shape as getStorage: the stored text plus a fixed dataType of String.
            val result = syncApi.getSuccessRes(event).put("data", content).put("dataType", "String")
            return result.toString()
        } catch (e: JSONException) {
            FinAppTrace.e(TAG, "getStorage assemble result exception!")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Declared non-null because every path returns either a getFailureRes string or a
     * getSuccessRes result as text.
     */
    fun getStorageInfoSync(event: String): String {
        if (preferenceName.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "mPreferenceName is $preferenceName")
        }

        try {
            val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            val keys = preferences?.all?.keys
            val keysArray = JSONArray(keys)
            currentSize = measureStorageSize(preferenceName)
            val result = syncApi.getSuccessRes(event)
                    .put("keys", keysArray)
                    .put("currentSize", currentSize / 1024)
                    .put("limitSize", 10 * 1024)
            return result.toString()
        } catch (e: JSONException) {
            FinAppTrace.e(TAG, "getStorageInfo assemble result exception!")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    fun clearStorageSync(event: String): String? {
        // As in clearStorage, this runs without the file-name check and succeeds on every call.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().clear().apply()
        file?.delete()
        currentSize = 0L
        return syncApi.getSuccessRes(event).toString()
    }

    fun removeStorageSync(event: String, param: JSONObject): String? {
        if (preferenceName.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "mPreferenceName is $preferenceName")
        }

        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is $key")
        }

        try {
            val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            // As in removeStorage, the old value is returned, or an empty string when the key was
            // absent.
            val content = preferences.getString(key, "")
            preferences.edit().remove(key).apply()
            currentSize = measureStorageSize(preferenceName)
            FinAppTrace.d(TAG, "removeStorageSync mCurSize : $currentSize")
            return syncApi.getSuccessRes(event).put("data", content).toString()
        } catch (e: JSONException) {
            FinAppTrace.e(TAG, "removeStorage assemble result exception!")
            currentSize = measureStorageSize(preferenceName)
            FinAppTrace.d(TAG, "removeStorageSync mCurSize : $currentSize")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    // Approximate size in bytes of all stored entries, taken from their string form
    private fun measureStorageSize(path: String?): Long {
        val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        val all = preferences.all
        // Entries {a=1} give the string "{a=1}" and so 5 bytes. orZero turns a null result from
        // the chain into 0.
        return (all?.toString()?.toByteArray(Charsets.UTF_8)?.size).orZero().toLong()
    }

    companion object {
        private const val TAG = "StorageModuleHandler"
    }
}
