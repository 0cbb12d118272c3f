/*
 * Prepares an applet's files for launch on a background task and reports success or failure
 * through a callback on the UI thread. syncApp takes one of three paths. In package mode, built-in
 * apps load asset packages and other apps only clear their extraction directory. Otherwise it
 * unzips the app archive into a per-store, per-framework, per-app directory, first copying the
 * archive out of assets for built-in apps. isUpdateNeeded compares a stored record of the last
 * extraction with the app's version, type and md5, and recordUnzippedInfo rewrites that record, so
 * unchanged apps skip the work on later calls.
 */
package com.syvonix.lib.applet.download

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.model.FinAppUnzippedInfo
import com.syvonix.lib.applet.modules.async.doAsync
import com.syvonix.lib.applet.extensions.runOnUiThread
import com.syvonix.lib.applet.utils.DigestUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.StorageUtils
import com.syvonix.lib.applet.utils.ZipListener
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.IOException

class AppletSyncManager {

    /**
     * Returns at once; all work runs inside doAsync, and the outcome arrives only through
     * callback.onResult.
     */
    fun syncApp(context: Context, appInfo: FinAppInfo, openNewVersionApp: Boolean, callback: SyncCallback) {
        // Every outcome passes through here so onResult always runs on the UI thread; it is also
        // handed to loadAssetPackages as its completion.
        fun resultBlock(success: Boolean) {
            context.runOnUiThread {
                callback.onResult(success)
            }
        }

        doAsync {
            // Null fields become empty strings before they are compared with the stored record, so
            // a null md5 matches a record saved with "".
            val appId = appInfo.appId ?: ""
            val appType = appInfo.appType ?: ""
            val appVersion = appInfo.appVersion ?: ""
            val md5 = appInfo.md5 ?: ""
            var appPath = appInfo.appPath
            val storeName = appInfo.finStoreConfig.storeName
            val packageManager = AppletContainer
            val isBuiltInApp = packageManager.isBuiltInApp(appInfo)
            val frameworkVersion = appInfo.frameworkVersion
            val packages = appInfo.packages
            val pm = packageManager.getAppPackageManager()
            val unzipTargetDir = StorageUtils.getMiniAppSourceDir(context, storeName, frameworkVersion, appId).absolutePath
            if (pm.hasPackages()) {
                // Package mode with no package list has nothing to load, so the sync fails.
                if (packages.isNullOrEmpty()) {
                    resultBlock(false)
                } else {
                    if (isBuiltInApp) {
                        pm.loadAssetPackages(packages, ::resultBlock)
                    } else {
                        // Nothing is unzipped on this path. A stale directory is deleted and the
                        // record rewritten, and the result is true either way.
                        if (isUpdateNeeded(context, openNewVersionApp, appId, appType, appVersion, md5, storeName, frameworkVersion)) {
                            FileUtils.deleteFile(unzipTargetDir)
                            recordUnzippedInfo(context, appId, appType, appVersion, md5, storeName, frameworkVersion)
                        }
                        resultBlock(true)
                    }
                }
            } else {
                // For example, if the record holds the same version, type and md5 and
                // openNewVersionApp is false, the existing files are reused.
                if (!isUpdateNeeded(context, openNewVersionApp, appId, appType, appVersion, md5, storeName, frameworkVersion)) {
                    FinAppTrace.d("FinAppSyncManager", "The applet archive file does not need to be unzipped once again")
                    resultBlock(true)
                    return@doAsync
                }
                if (isBuiltInApp) {
                    try {
                        // A built-in app ships its archive in assets as the appId followed by
                        // ".zip", and it is copied into the archive directory.
                        val appFileName = "$appId.zip"
                        val inputStream = context.assets.open(appFileName)
                        appPath = StorageUtils.getAppArchiveDirPath(context, appInfo) + appFileName
                        FileUtils.writeToFile(inputStream, appPath)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        appPath = null
                    }

                }

                // Other apps depend on appInfo.appPath; a null or blank path means there is no
                // archive to extract.
                if (appPath == null || appPath.isBlank()) {
                    resultBlock(false)
                    return@doAsync
                }

                // Old contents are removed so files from an earlier version do not remain beside
                // the new ones.
                FileUtils.deleteFile(unzipTargetDir)
                // The third argument is a digest of a value built from appId, so each app's
                // archive gets its own value.
                ZipUtils.unzip(appPath, unzipTargetDir, DigestUtils.digest("miniprogram$appId"), null, object : ZipListener {
                    override fun onSuccess() {
                        FinAppTrace.d("FinAppSyncManager", "onSuccess")
                        resultBlock(true)
                        // The record is written only after a successful unzip, and onFailure
                        // leaves it unchanged.
                        recordUnzippedInfo(context, appId, appType, appVersion, md5, storeName, frameworkVersion)
                    }

                    override fun onStarted() {
                        FinAppTrace.d("FinAppSyncManager", "onStarted")
                    }

                    override fun onFailure(message: String?) {
                        FinAppTrace.d("FinAppSyncManager", "onFailure : $message")
                        resultBlock(false)
                    }
                })
            }
        }
    }

    /**
     * Checks run in order, and the first true result wins: a forced new version, then a missing
     * record, then any mismatch in version, type or md5.
     */
    private fun isUpdateNeeded(
        context: Context,
        openNewVersionApp: Boolean,
        appId: String,
        appType: String,
        appVersion: String,
        md5: String,
        storeName: String,
        frameworkVersion: String
    ): Boolean {
        if (openNewVersionApp) {
            return true
        }

        if (StorageUtils.hasUnzippedInfo(context, storeName, frameworkVersion, appId).not()) {
            return true
        }

        val unzippedInfo = StorageUtils.getUnzippedInfo(context, storeName, frameworkVersion, appId)
        if (unzippedInfo == null
                || unzippedInfo.appVersion != appVersion
                || unzippedInfo.appType != appType
                || unzippedInfo.appMd5 != md5) {
            return true
        }

        return false
    }

    /**
     * The record is keyed by store name, framework version and appId, the same keys isUpdateNeeded
     * reads.
     */
    private fun recordUnzippedInfo(context: Context, appId: String, appType: String, appVersion: String, md5: String, storeName: String, frameworkVersion: String) {
        StorageUtils.saveUnzippedInfo(context, storeName, frameworkVersion, appId, FinAppUnzippedInfo(appId, appType, appVersion, md5))
    }

    interface SyncCallback {
        fun onResult(success: Boolean)
    }

    companion object

}
