/*
 * Turns nullable numbers and timestamps into display strings, printing "--" whenever the value is
 * null. formatWithSign is the base: it rounds through DecimalUtils.formatScale and can add a "+"
 * in front of positive values. formatLargeNumber and formatInYi divide the value first and then
 * call formatWithSign. formatPercent multiplies first and does its own rounding before appending
 * "%".
 */
package app.chart3

import chart.util2.DecimalUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

object NumberFormatter {
    private val yearSdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val minuteSdf = SimpleDateFormat("HH:mm", Locale.CHINA)
    private val dayHourSdf = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    private val dayHourSdf2 = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
    private val calendar = Calendar.getInstance()

    /**
     * Creates a new SimpleDateFormat with the given pattern on each call. isSeconds turns seconds
     * into milliseconds, so 5 becomes 5000. A failure such as a bad pattern returns an empty
     * string rather than "--".
     */
    fun formatTimestamp(timestamp: Long?, isSeconds: Boolean = false, pattern: String = "yyyy/MM/dd"): String {

        return if (timestamp == null) {
            "--"
        } else {
            try {
                (SimpleDateFormat(pattern, Locale.CHINA)).format(if (isSeconds) timestamp * 1000L else timestamp)
            } catch (ex: Exception) {
                ""
            }
        }
    }

    /**
     * @param showSign 是否显示正负
     * @param scale 保留位数
     */
    fun formatWithSign(data: Double?, scale: Int = 0, showSign: Boolean = false): String {
        return if (showSign) {
            data?.run {
                // Only values above zero get "+", so zero and negatives are printed as formatScale
                // returns them.
                if (data > 0.0) {
                    "+${DecimalUtils.formatScale(data, scale)}"
                } else {
                    DecimalUtils.formatScale(data, scale)
                }
            } ?: "--"
        } else {
            data?.run { DecimalUtils.formatScale(data, scale) } ?: "--"

        }
    }

    /**
     * @param scale 保留位数
     */
    fun formatPercent(percent: Double?, scale: Int, showSign: Boolean, multiplicationFactor: Int): String {
        return if (showSign) {
            percent?.run {
                // The sign test uses the raw value, but the printed number is scaled first. For
                // example, 0.0123 with factor 100 becomes 1.23 before rounding to scale digits.
                if (percent > 0.0) {
                    "+${DecimalUtils.formatScale(percent * multiplicationFactor, scale)}%"
                } else {
                    "${DecimalUtils.formatScale(percent * multiplicationFactor, scale)}%"
                }
            } ?: "--"
        } else {
            percent?.run { "${DecimalUtils.formatScale(percent * multiplicationFactor, scale)}%" } ?: "--"

        }
    }

    /**
     * @param scale 保留位数
     */
    fun formatLargeNumber(number: Double?, scale: Int = 0): String {
        return if (number == null) {
            "--"
        } else {
            // The band is chosen by absolute value, so negatives get units too. For example,
            // 123456 is divided by 10^4 to give 12.3456 and takes 万. -250000000 falls in the 10^8
            // band, giving -2.5 with 亿. Values below 10^4 are printed as they are. No "+" is
            // added, since showSign is left at false.
            if (abs(number) >= 10000 && abs(number) < 100000000) {
                "${formatWithSign(number / 10000, scale)}万"
            } else if (abs(number) >= 100000000 && abs(number) < 1000000000000) {
                "${formatWithSign(number / 100000000, scale)}亿"
            } else if (abs(number) >= 1000000000000) {
                "${formatWithSign(number / 1000000000000, scale)}万亿"
            } else {
                formatWithSign(number, scale)
            }
        }
    }

    /**
     * Always divides by 10^8 whatever the size, so 350000000 gives 3.5. The suffix appears only
     * when withYiSuffix is true, and null counts as false.
     */
    fun formatInYi(number: Double?, withYiSuffix: Boolean? = false, scale: Int = 0): String {
        val yiSuffix = if (withYiSuffix == true) "亿" else ""
        return if (number == null) "--" else "${formatWithSign(number / 100000000, scale)}$yiSuffix"
    }

}
