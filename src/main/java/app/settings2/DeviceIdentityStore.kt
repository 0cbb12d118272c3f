/*
 * Stores device identity strings (first open time, IMEI, OAID, UUID) and a show-pop flag under
 * separate keys in one MMKV namespace, using MmkvUtils. It also derives a first-day flag by
 * combining the analytics first-day check with whether the app was installed on the current day.
 */
package app.settings2

import android.content.Context
import android.content.pm.PackageManager
import app.ext.NumberUtils
import app.util.DateUtil
import app.util.MmkvUtils
import com.sina.ggt.sensorsdata.SensorsDataHelper

class DeviceIdentityStore {
    fun getFirstOpenTime(): String = MmkvUtils.getString3("com.nortevio.silve", "key_first_open_time")

    fun setFirstOpenTime(firstOpenTime: String) {
        MmkvUtils.putString2("com.nortevio.silve", "key_first_open_time", firstOpenTime)
    }

    fun getImei(): String = MmkvUtils.getString3("com.nortevio.silve", "key_imei")

    fun setImei(imei: String) {
        MmkvUtils.putString2("com.nortevio.silve", "key_imei", imei)
    }

    fun getOaid(): String = MmkvUtils.getString3("com.nortevio.silve", "key_oaid")

    fun setOaid(oaid: String) {
        MmkvUtils.putString2("com.nortevio.silve", "key_oaid", oaid)
    }

    fun getUuid(): String = MmkvUtils.getString3("com.nortevio.silve", "key_uuid")

    fun setUuid(uuid: String) {
        MmkvUtils.putString2("com.nortevio.silve", "key_uuid", uuid)
    }

    fun getFirstDayFlag(context: Context?): String {
        // Both checks must pass; for example, an analytics first day with an install time from an
        // earlier day still gives "0".
        val isFirstDay = SensorsDataHelper.isFirstDay() && isInstalledToday(context)
        return if (isFirstDay) "1" else "0"
    }

    /**
     * A missing key reads as true, so the pop counts as due until clearShowPop stores false.
     */
    fun isShowPop(): Boolean = MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "key_first_showPop", true)

    fun clearShowPop() {
        MmkvUtils.putBoolean2("com.nortevio.silve", "key_first_showPop", false)
    }

    private fun getInstallTime(context: Context?): Long {
        // With a null context, packageManager is null, and the whole chain passes null to
        // NumberUtils.toLongOrZero.
        val packageManager = context?.packageManager
        try {
            // packageManager is only non-null when context is non-null
            return NumberUtils.toLongOrZero(
                packageManager?.getPackageInfo(context!!.packageName, 0)?.firstInstallTime
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is rethrown unchecked, so getFirstDayFlag can throw instead of
            // returning "0".
            throw RuntimeException(e)
        }
    }

    private fun isInstalledToday(context: Context?): Boolean {
        val installTime = getInstallTime(context)
        // Compares the first install time with the current time, so the result changes once the
        // calendar day passes.
        return DateUtil.isSameDay(installTime, System.currentTimeMillis())
    }
}
