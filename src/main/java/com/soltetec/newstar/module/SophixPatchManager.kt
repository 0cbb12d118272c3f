/*
 * Decides whether to ask Sophix for a new hot-fix patch, using a remote config string of the form
 * appVersion-patchVersion. A query runs only when the remote app version matches the installed one
 * and the remote patch number is above the stored local one. Retries are limited per calendar day:
 * a last-check timestamp and a retry count are kept in the key_sophix_filename preferences, and
 * any stored patch error code is reported and cleared first.
 */
package com.soltetec.newstar.module

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import com.nortevio.logutil.Logger
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.taobao.sophix.SophixManager
import network.NetworkUtils
import common.SpHelper
import app.util2.DeviceInfo2
import app.util2.RemoteConfig

/**
 * Sophix 补丁管理器
 * 负责检查和加载Sophix热修复补丁
 */
class SophixPatchManager {

    val firstTimeKey = "key_first_time"
    /**
     * Caps same-day queries: the count rises from 0 to 5, so at most five queries follow the first
     * one of a day.
     */
    val maxRetryCount = 5
    val separator = "-"

    /**
     * 检查并加载补丁
     * 如果线上补丁版本高于本地补丁版本，则尝试加载新补丁
     */
    fun checkAndLoadPatch(context: Context) {
        // 上报补丁错误信息
        reportPatchError(context)

        // 网络不可用时直接返回
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }

        // 获取配置信息
        val sophixPatchVersion = RemoteConfig.getSophixPatchVersion(context)
        // Example: "1.2.3-4" gives app version 123 (dots removed) and patch version 4.
        val remoteAppVersion = parseVersion(
            getOnlineAppVersion(sophixPatchVersion).replace(".", "")
        )
        val remotePatchVersion = parseVersion(getOnlinePatchVersion(sophixPatchVersion))

        // 获取本地版本信息
        val localVersion = DeviceInfo2.getAppVersion(context)
        // Local "1.2.3" likewise becomes 123, so versions are compared as equal dot-stripped
        // numbers.
        val localAppVersion = parseVersion(localVersion.replace(".", ""))
        val localPatchVersion = getLocalPatchVersion(context)

        Logger.verboseWithTag(
            "-------sophix",
            "onlineAppVersion=$remoteAppVersion," +
                    "onlinePatchVersion=$remotePatchVersion," +
                    "localAppVersion=$localAppVersion," +
                    "localPatchVersion=$localPatchVersion"
        )

        // 验证配置有效性
        if (remoteAppVersion == 0 || remotePatchVersion == 0 ||
            remoteAppVersion != localAppVersion || remotePatchVersion <= localPatchVersion
        ) {
            // Example: remote "1.2.3-4" with local 1.2.3 and stored patch 3 goes on; stored patch
            // 4, a remote value without "-", or local 1.2.4 stops here.
            return
        }

        // 检查是否需要加载补丁
        var retryCount = getRetryCount(context)
        // With no stored timestamp the default is now, so the first check ever goes down the retry
        // branch with count 0.
        val patchCheckedToday = isPatchCheckedToday(context)

        // When the check was today and the count has reached 5, neither branch runs and no query
        // is made.
        when {
            patchCheckedToday && retryCount < maxRetryCount -> {
                // 今天已检查过但未达到最大重试次数
                SophixManager.getInstance().queryAndLoadNewPatch()
                Log.v("-------sophix", "queryAndLoadNewPatch retryCount=$retryCount")
                retryCount++
                SophixStubApplication.saveRetryCount(context, retryCount)
            }

            !patchCheckedToday -> {
                // 今天未检查过，重置重试计数并开始检查
                SophixManager.getInstance().queryAndLoadNewPatch()
                Log.v("-------sophix", "queryAndLoadNewPatch not today")
                // A new day starts the count over at 0.
                SophixStubApplication.saveRetryCount(context, 0)
            }
        }

        // Every call that passed validation stamps the current time, so later calls that day use
        // the retry branch.
        saveLastCheckTime(context)
    }

    /**
     * 解析在线版本字符串中的应用版本
     */
    fun getOnlineAppVersion(sophixVersion: String?): String {
        val split = sophixVersion?.split(separator)
        // A non-null string always splits into at least one part; null yields "".
        return if (split.isNullOrEmpty()) "" else split[0]
    }

    /**
     * 解析在线版本字符串中的补丁版本
     */
    fun getOnlinePatchVersion(onlineAppVersion: String?): String {
        val split = onlineAppVersion?.split(separator)
        return if ((split?.size ?: 0) > 1) split!![1] else ""
    }

    /**
     * 获取本地补丁版本
     */
    fun getLocalPatchVersion(context: Context): Int {
        // A stored value of another type reads as 0 through the as? cast.
        return (SpHelper.getValue(
            context, "key_sophix_filename", "key_sophix_version", 0
        ) as? Int) ?: 0
    }

    /**
     * 获取补丁错误码
     */
    fun getPatchErrorCode(context: Context): Int {
        return (SpHelper.getValue(
            context, "key_sophix_filename", "key_patch_error_code", 0
        ) as? Int) ?: 0
    }

    /**
     * 获取重试次数
     */
    fun getRetryCount(context: Context): Int {
        return (SpHelper.getValue(
            context, "key_sophix_filename", "key_retry_count", 0
        ) as? Int) ?: 0
    }

    /**
     * 判断今天是否已检查过补丁
     */
    fun isPatchCheckedToday(context: Context): Boolean {
        return try {
            val valueTimeMillis = (SpHelper.getValue(
                context, "key_sophix_filename", firstTimeKey, System.currentTimeMillis()
            ) as? Long) ?: System.currentTimeMillis()

            DateUtils.isToday(valueTimeMillis)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 解析版本号字符串为整数
     */
    fun parseVersion(version: String?): Int {
        return parseIntOrZero(version)
    }

    /**
     * 保存最后检查时间
     */
    fun saveLastCheckTime(context: Context) {
        SpHelper.putValue(
            context, "key_sophix_filename", firstTimeKey, System.currentTimeMillis()
        )
    }

    /**
     * 解析字符串为整数，无法解析时返回0
     */
    fun parseIntOrZero(value: String?): Int {
        // The literal "null", empty input, non-numeric text and values beyond Int range all give
        // 0.
        if (value == "null" || value.isNullOrEmpty()) {
            return 0
        }
        return value.toIntOrNull() ?: 0
    }

    /**
     * 上报补丁错误信息
     */
    fun reportPatchError(context: Context) {
        val code = getPatchErrorCode(context)
        if (code == 0) {
            return
        }

        // 发送错误信息到数据分析平台
        SensorsDataHelper.SensorsDataBuilder("sophix_patch")
            .withParam("code", code)
            .track()

        // 重置错误码
        SophixStubApplication.savePatchError(context, 0)
    }
}
