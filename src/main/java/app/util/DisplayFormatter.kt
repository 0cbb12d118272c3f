/*
 * Turns counts and timestamps into short display text. Counts get 万 or 亿 units, and times become
 * minutes ago, a clock time or a date, depending on how far back they lie. Null input shows "- -".
 * The two SimpleDateFormat fields live in this singleton object and are shared by every caller.
 */
package app.util

import android.annotation.SuppressLint
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DisplayFormatter {
    @SuppressLint("SimpleDateFormat")
    private val dateTimeFormat = SimpleDateFormat("MM-dd HH:mm")

    @SuppressLint("SimpleDateFormat")
    private val timeFormat = SimpleDateFormat("HH:mm")

    /**
     * 数值按万、亿为单位格式化
     */
    @JvmStatic
    fun formatVolume(vol: Long?, showZero: Boolean = false): String {
        // Values from 1 to 9999 are shown as they are, and values up to 99999999 become 万 with one
        // truncated decimal. From 100000000 up, "#.0" rounds half-even, so 150000000 gives "1.5亿".
        // Zero and negative values give "0" or "" depending on showZero.
        return if (vol == null) "- -" else if (vol in 1..9999) {
            "$vol"
        } else if (vol in 10000..99999999L) {
            "${toWanText(vol)}万"
        } else if (vol >= 100000000) {
            "${DecimalFormat("#.0").format(vol.toFloat() / 100000000)}亿"
        } else {
            if (showZero) "0" else ""
        }
    }

    @JvmStatic
    fun formatAmount(vol: Long?, showZero: Boolean): String {
        // Uses the same ranges as formatVolume, except that the 亿 branch truncates through
        // toYiText instead of rounding: 123456789 gives "1.2亿".
        return if (vol == null) "- -" else if (vol in 1..9999) {
            "$vol"
        } else if (vol in 10000..99999999L) {
            "${toWanText(vol)}万"
        } else if (vol >= 100000000) {
            "${toYiText(vol)}亿"
        } else {
            if (showZero) "0" else ""
        }
    }

    @JvmStatic
    fun toYiText(vol: Long): String {
        // The quotient passes through its decimal string before ROUND_DOWN cuts it to one decimal,
        // so 189999999 gives "1.8".
        var bd: BigDecimal = BigDecimal(("${vol.toDouble() / 100000000}"))
        bd = bd.setScale(1, BigDecimal.ROUND_DOWN)
        return bd.toString()
    }

    @JvmStatic
    fun toWanText(vol: Long): String {
        // For example, 15678 becomes 1.5678 and then "1.5", and 99999999 becomes "9999.9".
        var bd: BigDecimal = BigDecimal(("${vol.toDouble() / 10000}"))
        bd = bd.setScale(1, BigDecimal.ROUND_DOWN)
        return bd.toString()
    }

    @JvmStatic
    fun formatTime(time: Long?, isYearTime: Boolean = false, isYearDate: Boolean = false): String {
        try {
            // A null or zero timestamp shows "- -", and any exception during formatting also
            // returns "- -" through the catch below.
            return if (time == null || time == 0L) {
                "- -"
            } else {
                val currCal = Calendar.getInstance()
                val date = Date(time)
                val calTime = Calendar.getInstance()
                calTime.time = date
                if (currCal.get(Calendar.YEAR) == calTime.get(Calendar.YEAR)) {
                    val currentMonth = currCal[Calendar.MONTH]
                    val currentDay = currCal[Calendar.DAY_OF_YEAR]
                    val month = calTime[Calendar.MONTH]
                    val day = calTime[Calendar.DAY_OF_YEAR]
                    val currentTimeInMillis = currCal.time.time
                    val timeInt = currentTimeInMillis - time
                    // Checking month and day-of-year within the same year means the time falls
                    // today.
                    if (currentMonth == month && currentDay == day) {
                        // More than an hour ago (3,600,000 ms) shows HH:mm; otherwise whole
                        // minutes are shown, with 0 raised to 1, so 90 seconds gives "1分钟前".
                        if (timeInt > 3600000) {
                            timeFormat.format(date)
                        } else {
                            StringBuffer().append(
                                if (timeInt / 60000 == 0L) {
                                    1
                                } else {
                                    timeInt / 60000
                                }
                            ).append("分钟前")
                                .toString()
                        }
                    } else {
                        dateTimeFormat.format(date)
                    }
                } else {
                    // For other years, isYearTime takes precedence over isYearDate; with neither
                    // flag set, the year is left out.
                    when {
                        isYearTime -> SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                        isYearDate -> SimpleDateFormat("yyyy-MM-dd").format(date)
                        else -> SimpleDateFormat("MM-dd HH:mm").format(date)
                    }
                }
            }
        } catch (e: Exception) {
            return "- -"
        }
    }
}
