/*
 * Sends one-time user-activity reports to the server, keyed by a tag, and remembers success in
 * MMKV flags stored under the package name. reportUserActive does the work: it skips a tag already
 * flagged, or every tag when the global IS_ACTIVE flag is set. It then gathers device details,
 * calls doUserActive and, on a new-success result, stores IS_ACTIVE_<tag>. The report helpers only
 * pass fixed tags, and reportBannerTopJumpMini adds a banner filter.
 */
package app.promo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebSettings
import app.settings2.DeviceIdentity
import app.user.UserHelper
import app.util.MmkvUtils
import app.util2.AppUtils2
import app.util2.DeviceInfo2
import app.base.arch.ApiResultException
import subscriber.ApiSubscriber
import com.nortevio.logutil.Logger
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result

object UserActiveTracker {
    @JvmStatic
    fun markActive(context: Context, key: String) {
        markActiveFor(context, key)
    }

    @JvmStatic
    fun reportClickHomeJumpMini(context: Context) {
        reportUserActive(context, "CLICK_HOME_JUMP_MINI")
    }

    @JvmStatic
    fun reportUserActive(context: Context, tag: String) {
        // The flag is written only after a successful response, so a failed or still-pending
        // request lets the same tag be sent again; two quick calls before the reply each send a
        // request.
        if (isActiveReported(context, tag)) return
        // The IMEI is read only when READ_PHONE_STATE is granted; otherwise an empty string is
        // sent in its place.
        val imei = if (context.packageManager
                .checkPermission(Manifest.permission.READ_PHONE_STATE, context.packageName) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            DeviceInfo2.getImei(context)
        } else ""
        HttpApiFactory.getGGTUserInfoApi2().doUserActive(
            AppUtils2.getIpAddress(context),
            imei,
            Build.BRAND,
            "Android " + Build.VERSION.RELEASE,
            DeviceIdentity.uuid,
            UserHelper.getInstance().getUser().unionid ?: "",
            WebSettings.getDefaultUserAgent(context),
            tag
        ).subscribe(object : ApiSubscriber<Result<*>>() {
            override fun onError(exception: ApiResultException) {
                super.onError(exception)
            }

            override fun onNext(result: Result<*>) {
                Logger.info("doUserActive success")
                // Only a result with isNewSuccess marks the tag, so a rejected report is retried
                // on the next call.
                if (result.isNewSuccess) {
                    markActive(context, tag)
                }
            }
        })
    }

    @JvmStatic
    fun reportClickMarketing(context: Context) {
        reportUserActive(context, "CLICK_MARKETING")
    }

    @JvmStatic
    fun reportClickMarketingJumpMini(context: Context) {
        reportUserActive(context, "CLICK_MARKETING_JUMP_MINI")
    }

    @JvmStatic
    fun reportClickPopupJumpMini(context: Context) {
        reportUserActive(context, "CLICK_POPUP_JUMP_MINI")
    }

    @JvmStatic
    fun reportHome(context: Context) {
        reportUserActive(context, "HOME")
    }

    @JvmStatic
    fun reportLaunch(context: Context) {
        reportUserActive(context, "LAUNCH")
    }

    @JvmStatic
    fun reportBannerTopJumpMini(context: Context, data: BannerData?) {
        if (data == null) return
        if (!data.isMiniProgram() && !data.isMiniprogramLink()) return
        reportUserActive(context, "CLICK_SY_BANNER_TOP_JUMP_MINI")
    }

    @JvmStatic
    fun isFlagSet(context: Context, tag: String): Boolean {
        return MmkvUtils.getBooleanOrDefault(context.packageName, tag, false)
    }

    @JvmStatic
    fun isActiveReported(context: Context, tag: String): Boolean {
        // A set IS_ACTIVE flag short-circuits the check for every tag; otherwise the per-tag key
        // IS_ACTIVE_<tag> decides.
        val isActive = MmkvUtils.getBooleanOrDefault(context.packageName, "IS_ACTIVE", false)
        if (isActive) return true
        return isFlagSet(context, "IS_ACTIVE_$tag")
    }

    @JvmStatic
    fun setFlag(context: Context, tag: String) {
        MmkvUtils.putBoolean2(context.packageName, tag, true)
    }

    @JvmStatic
    fun markActiveFor(context: Context, tag: String) {
        // Prefixes the tag so it matches the key isActiveReported reads; for example, tag HOME is
        // stored as IS_ACTIVE_HOME.
        setFlag(context, "IS_ACTIVE_$tag")
    }
}
