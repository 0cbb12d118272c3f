/*
 * Builds a plain-text debug report of the current time, app version, OS version, vendor, model and
 * CPU ABIs, and reads a crash trace string out of an Intent. Each read of deviceInfo rebuilds the
 * report from scratch. The application field must be assigned before deviceInfo is read, because
 * the getter dereferences it with !! and throws NullPointerException while it is null.
 */
package debuginfo

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

/**
 * 设备信息采集器。
 * 采集设备型号、系统版本、厂商、应用版本等信息。
 */
object DeviceInfoCollector {
    private val TAG: String = "hxg--->" + DeviceInfoCollector::class.java.getSimpleName()

    private var mContext: WeakReference<Application?>

    @JvmField
    var application: Application? = null

    /**
     * 采集当前设备和应用信息，返回完整描述字符串。
     */
    val deviceInfo: String
        get() {
            val pm = application!!.getPackageManager()
            val sb: StringBuilder = StringBuilder()
            val packageInfo: PackageInfo
            try {
                val locale: Locale = Locale("zh", "CN")
                packageInfo = pm.getPackageInfo(application!!.getPackageName(), PackageManager.GET_ACTIVITIES)
                // The timestamp always uses the zh-CN locale with FULL date and time styles,
                // whatever the device locale is.
                val dateFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, locale)
                val date: String = dateFormat.format(Date())
                sb.append(date).append("\n")
                sb.append("App Version: ")
                // Written as versionName_versionCode, for example "2.3.0_230".
                sb.append(packageInfo.versionName).append("_").append(packageInfo.versionCode).append("\n")

                sb.append("OS Version: ")
                sb.append(Build.VERSION.RELEASE).append("_").append(Build.VERSION.SDK_INT).append("\n")

                sb.append("Vendor: ")
                sb.append(Build.MANUFACTURER).append("\n")

                sb.append("Model: ")
                sb.append(Build.MODEL).append("\n")

                sb.append("CPU: ")
                // On API 21 and later all supported ABIs print as a bracketed list such as
                // "[arm64-v8a, armeabi-v7a]"; older releases print the single CPU_ABI. Either way
                // the block ends with a blank line.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    sb.append(Arrays.toString(Build.SUPPORTED_ABIS))
                    sb.append("\n\n")
                } else {
                    sb.append(Build.CPU_ABI).append("\n\n")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // getPackageInfo runs before anything is appended, so if the package is not found
                // the report comes back as an empty string.
                e.printStackTrace()
            }

            return sb.toString()
        }

    /**
     * 从Intent中提取崩溃堆栈信息。
     */
    fun getCrashTrace(intent: Intent): String {
        // A missing extra yields an empty string rather than null.
        return intent.getStringExtra("hxg_debug_crash_trace") ?: ""
    }

    init {
        mContext = WeakReference<Application?>(null)
    }
}
