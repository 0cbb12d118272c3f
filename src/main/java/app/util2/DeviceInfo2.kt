package app.util2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import com.igexin.sdk.PushManager
import com.soltetec.newstar.module.NBApplication

/**
 * Facts about this app and this device that the requests send along.
 *
 * The app talks to its servers as server (product) 100, the id that the code sends as "serverId"
 * wherever it writes it out; every "version"/"product" getter here that callers send as serverId
 * carries that id. The app's code (appCode, bundle id, app id) is its package name. Device facts
 * come from the system; an id the system does not give (no permission, no push registration)
 * is null, never made up.
 */
object DeviceInfo2 {

    /** The id of this app on its servers, sent as "serverId". */
    private const val SERVER_ID = 100L

    /** The app's package, also its code on the servers. */
    private const val APP_PACKAGE = "com.nortevio.silver"

    /** The version name of this build (the manifest's versionName). */
    private const val APP_VERSION = "5.19.4"

    @JvmField
    val productId: String = SERVER_ID.toString()

    @JvmField
    val packageName: String = APP_PACKAGE

    @JvmField
    val bundleId: String = APP_PACKAGE

    @JvmField
    val legacyVersion: Long = SERVER_ID

    @JvmStatic
    fun getProductId(): String = productId

    @JvmStatic
    fun getPackageName(): String = packageName

    @JvmStatic
    fun getBundleId(): String = bundleId

    @JvmStatic
    fun getLegacyVersion(): Long = legacyVersion

    @JvmStatic
    fun getLegacyVersionName(): String = legacyVersion.toString()

    @JvmStatic
    fun getServerId(): String = SERVER_ID.toString()

    /** Sent as serverId by its callers, like getLegacyVersion. */
    @JvmStatic
    fun getVersionCode(): Int = SERVER_ID.toInt()

    @JvmStatic
    fun getAppCode(): String = bundleId

    @JvmStatic
    fun getAppId(): String = APP_PACKAGE

    /** The tenant the app belongs to on the shared user service: the app itself. */
    @JvmStatic
    fun getTenantId(): String = bundleId

    /** Where the user comes from: the install channel. */
    @JvmStatic
    fun getSourceId(): String = NBApplication.getInstance().channelId ?: ""

    /** The signature the SMS service puts on verification texts: the app's name. */
    @JvmStatic
    fun getMessageChannel(): String = getAppName(NBApplication.getInstance())

    @JvmStatic
    fun getNormalChannelTag(): String = NBApplication.getInstance().channelId ?: ""

    /** The install channel when the online config marks this install as a game channel, else empty. */
    @JvmStatic
    fun getGameChannelTag(): String {
        val app = NBApplication.getInstance()
        return if (RemoteConfig.isGameChannel(app)) app.channelId ?: "" else ""
    }

    /** The id of the simulated-trading activity the app takes part in (online config). */
    @JvmStatic
    fun getAppType(context: Context?): String = RemoteConfig.getTradeActivityId(context)

    @JvmStatic
    fun getActivityId(context: Context?): String = RemoteConfig.getTradeActivityId(context)

    /** The id the push service gave this device, or null while it gave none. */
    @JvmStatic
    fun getPushClientId(): String? = PushManager.getInstance().getClientid(NBApplication.getInstance())

    /** The text a message row shows when a message has neither title nor content. */
    @JvmStatic
    fun getDefaultMsg(context: Context?): String = "您有一条新消息"

    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /** The device's IMEI when the system gives it (phone-state permission, before Android 10), else null. */
    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getImei(context: Context?): String? {
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null
        }
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        return try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
            val imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.imei else manager.deviceId
            if (TextUtils.isEmpty(imei)) null else imei
        } catch (e: SecurityException) {
            null
        }
    }

    /** The system's ANDROID_ID for this app and user, or empty when there is none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceUniqueId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The installed version name, or this build's when the package manager doesn't know it. */
    @JvmStatic
    fun getAppVersion(context: Context?): String {
        if (context == null) {
            return APP_VERSION
        }
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: APP_VERSION
        } catch (e: PackageManager.NameNotFoundException) {
            APP_VERSION
        }
    }

    @JvmStatic
    fun getVersionName(context: Context?): String = getAppVersion(context)

    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** Whether the top activity of the app's current task is the class named className. */
    @JvmStatic
    fun isTopActivity(activity: Activity, className: String?): Boolean {
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        @Suppress("DEPRECATION")
        val tasks = manager.getRunningTasks(1)
        if (tasks.isNullOrEmpty()) {
            return false
        }
        val top = tasks[0].topActivity ?: return false
        return top.className == className
    }

    /** The activity a context belongs to, unwrapping ContextWrappers; throws when it has none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        throw IllegalStateException("context is not an activity's: $context")
    }

    @JvmStatic
    fun findHostActivity(view: View): Activity = findActivity(view.context)
}
