/*
 * Exposes the storage API names to the applet event layer and hands each call to a
 * StorageModuleHandler. Asynchronous names go through invoke and report through an ICallback.
 * Names ending in Sync go through invokeSync and return a result string at once. Every branch is a
 * one-line delegation, so the handler holds all validation, size tracking and persistence.
 */
package com.syvonix.lib.applet.api.storage

import android.content.Context
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.QuoteEvent
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class StorageModule(
    context: Context,
    private val apiListener: ApiListener
) : QuoteEvent(context) {
    /**
     * Built on first use, so reading the app id and measuring existing storage wait until the
     * first storage call arrives. The module passes itself as the QuoteEvent that the handler uses
     * to build synchronous success and failure results.
     */
    private val storageModuleHandler: StorageModuleHandler by lazy {
        StorageModuleHandler(
            context,
            this,
            apiListener
        )
    }

    /**
     * Lists the ten names this module answers to: an asynchronous form and a Sync form of each of
     * five operations. Every name here has a branch in invoke or invokeSync.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "setStorage", "setStorageSync",
            "getStorage", "getStorageSync",
            "getStorageInfo", "getStorageInfoSync",
            "removeStorage", "removeStorageSync",
            "clearStorage", "clearStorageSync"
        )
    }

    /**
     * A name outside the five asynchronous ones matches no branch of the when, so the callback is
     * never called.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "setStorage" -> setStorageAsync(event, param, callback)
            "getStorage" -> getStorageAsync(event, param, callback)
            "removeStorage" -> removeStorageAsync(event, param, callback)
            "clearStorage" -> clearStorageAsync(event, callback)
            "getStorageInfo" -> getStorageInfoAsync(event, callback)
        }
    }

    /**
     * Returns the handler's result string, or null for a name that is not one of the five Sync
     * operations.
     */
    override fun invokeSync(event: String, param: JSONObject): String? {
        return when (event) {
            "setStorageSync" -> setStorageSyncResult(event, param)
            "getStorageSync" -> getStorageSyncResult(event, param)
            "getStorageInfoSync" -> getStorageInfoSyncResult(event)
            "removeStorageSync" -> removeStorageSyncResult(event, param)
            "clearStorageSync" -> clearStorageSyncResult(event)
            else -> null
        }
    }

    private fun setStorageAsync(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.setStorage(event, param, callback)
    }

    private fun getStorageAsync(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.getStorage(event, param, callback)
    }

    private fun removeStorageAsync(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.removeStorage(event, param, callback)
    }

    private fun clearStorageAsync(event: String, callback: ICallback) {
        storageModuleHandler.clearStorage(event, callback)
    }

    private fun getStorageInfoAsync(event: String, callback: ICallback) {
        storageModuleHandler.getStorageInfo(event, callback)
    }

    private fun setStorageSyncResult(event: String, param: JSONObject): String? {
        return storageModuleHandler.setStorageSync(event, param)
    }

    private fun getStorageSyncResult(event: String, param: JSONObject): String? {
        return storageModuleHandler.getStorageSync(event, param)
    }

    private fun removeStorageSyncResult(event: String, param: JSONObject): String? {
        return storageModuleHandler.removeStorageSync(event, param)
    }

    private fun getStorageInfoSyncResult(event: String): String? {
        return storageModuleHandler.getStorageInfoSync(event)
    }

    private fun clearStorageSyncResult(event: String): String? {
        return storageModuleHandler.clearStorageSync(event)
    }

    companion object
}
