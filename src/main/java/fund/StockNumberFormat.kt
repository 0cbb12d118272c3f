/*
 * Formats quote numbers for display and picks their colour for a rise or no rise. Empty or null
 * input gives a fallback instead of throwing: dashes for text, gray for colour and 0.0 for
 * percentages.
 */
package fund

import android.content.Context
import android.text.TextUtils
import androidx.annotation.ColorInt
import com.hyphenate.im.R
import app.ext.ColorUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Scales by the largest unit that applies and keeps two decimals. For example, 123456789 gives
 * 1.23 with the 亿 suffix and 25000 gives 2.50 with 万. A value of exactly 10000 stays 10000.00.
 */
fun formatLargeNumber(value: Double): String {
    return if (value >= 1.0E8) {
        val yi = value * 1f / (10000 * 10000)
        String.format(Locale.getDefault(), "%.2f", yi) + "亿"
    } else if (value > 10000) {
        val wan = value * 1f / 10000
        String.format(Locale.getDefault(), "%.2f", wan) + "万"
    } else {
        String.format(Locale.getDefault(), "%.2f", value)
    }
}

/**
 * With addPrefix, 1234.5 becomes +1,234.50. Any parse failure clears the partial output and
 * returns dashes.
 */
fun formatSignedNumber(value: String?, addPrefix : Boolean = false): String {
    if (TextUtils.isEmpty(value)) {
        return "--"
    }
    val number = value!!
    val parser = NumberFormat.getInstance()
    val result = StringBuilder()
    try {
        val decimalFormat = DecimalFormat("#,##0.00")
        if (addPrefix) {
            // negative values already carry their own minus sign
            if (number.toFloat() > 0.0f) {
                result.append("+")
            }
        }
        result.append(decimalFormat.format(parser.parse(number)))
    } catch (e: ParseException) {
        result.setLength(0)
        result.append("--")
    } catch (e: NumberFormatException) {
        result.setLength(0)
        result.append("--")
    }

    return result.toString()
}

@ColorInt
fun getChangeColor(context: Context, value: String?): Int {
    if (TextUtils.isEmpty(value)) {
        return ColorUtils.getColor(context, R.color.common_quote_gray)
    }

    // Only strictly positive values get red; zero and negative values share the gray.
    return if (value!!.toFloat() > 0.0f) {
        ColorUtils.getColor(context, R.color.common_quote_red)
    } else {
        ColorUtils.getColor(context, R.color.common_quote_gray)
    }
}

fun parsePercent(value: String?): Double {
    if (TextUtils.isEmpty(value)) {
        return 0.0
    }
    val number = value!!
    var percent = 0.0
    try {
        val percentFormat = NumberFormat.getPercentInstance()
        // The percent parser divides by 100, so 12.5% parses to 0.125 and the multiply restores
        // 12.5. A failure leaves the result at 0.0.
        percent = percentFormat.parse(number).toDouble()
        percent *= 100
    } catch (e: Exception) {
    }

    return percent
}
