package format

import android.content.Context
import androidx.core.content.ContextCompat
import com.nortevio.ngt.quotation.data.Quotation
import com.nortevio.silver.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number texts of the quote and simulated-trading pages: numbers with a fixed count of decimals,
 * prices, changes and change percents worked out from the last price and the previous close,
 * amounts in 万 / 亿, and the rise (red) / fall (green) / flat colours.
 * A missing value (NaN, or a price of 0) is shown as "--". The boolean that the number and
 * percent forms take is no sign: callers pass true for prices, ratios and amounts and put any sign
 * or "%" of their own around the text; only changes get a "+".
 */
object NumberFormatUtil {

    const val EMPTY = "--"

    private const val WAN = 10000.0
    private const val YI = 100000000.0

    // ------------------------------------------------------------------ plain numbers

    /**
     * value rounded half up to digits places, no sign of its own.
     */
    @JvmStatic
    fun format(value: Double, flag: Boolean, digits: Int): String = signed(value, false, digits)

    /**
     * value rounded half up to digits places; withSign puts "+" before a positive value.
     */
    private fun signed(value: Double, withSign: Boolean, digits: Int): String {
        if (value.isNaN() || value.isInfinite()) {
            return EMPTY
        }
        var decimal = BigDecimal.valueOf(value).setScale(digits.coerceAtLeast(0), RoundingMode.HALF_UP)
        if (decimal.signum() == 0) {
            // -0.001 rounds to zero: no "-" sign.
            decimal = decimal.abs()
        }
        val text = decimal.toPlainString()
        return if (withSign && decimal.signum() > 0) "+$text" else text
    }

    /**
     * value (a percent already) with "%" after it; withSign puts "+" before a positive value.
     */
    @JvmStatic
    fun format(value: Double, flag: Boolean, digits: Int, withSign: Boolean): String {
        val text = signed(value, withSign, digits)
        return if (text != EMPTY) "$text%" else text
    }

    @JvmStatic
    fun formatNum(value: Double, ifColor: Boolean, num: Int): String = format(value, ifColor, num)

    @JvmStatic
    fun formatNumber(value: Double, withSign: Boolean, digits: Int): String = format(value, withSign, digits)

    @JvmStatic
    fun formatNumber(value: Float, withSign: Boolean, digits: Int): String = format(value.toDouble(), withSign, digits)

    @JvmStatic
    fun formatNumber(value: Double, digits: Int): String = format(value, false, digits)

    @JvmStatic
    fun formatNumber(value: Float, digits: Int): String = format(value.toDouble(), false, digits)

    @JvmStatic
    fun formatDecimal(value: Double, withSign: Boolean, digits: Int): String = format(value, withSign, digits)

    /**
     * A price of 0 is no price yet.
     */
    @JvmStatic
    fun formatPrice(price: Double, withSign: Boolean, digits: Int): String =
        if (price == 0.0) EMPTY else format(price, withSign, digits)

    @JvmStatic
    fun formatPrice(price: Float, withSign: Boolean, digits: Int): String = formatPrice(price.toDouble(), withSign, digits)

    /**
     * value is a percent already (1.5 for 1.5%); "%" after it, no sign.
     */
    @JvmStatic
    fun formatPercent(value: Double, flag: Boolean, digits: Int): String = format(value, flag, digits, false)

    /**
     * Signed change percent of last against preClose, e.g. "+1.23%".
     */
    @JvmStatic
    fun formatPercent(last: Float, preClose: Float, digits: Int): String = formatChangePercent(last, preClose, digits)

    // ------------------------------------------------------------------ amounts

    /**
     * 万 from 10,000 and 亿 from 100,000,000 (by absolute value).
     */
    @JvmStatic
    fun formatWithWan(value: Double, digits: Int): String {
        if (value.isNaN() || value.isInfinite()) {
            return EMPTY
        }
        val abs = Math.abs(value)
        return when {
            abs >= YI -> format(value / YI, false, digits) + "亿"
            abs >= WAN -> format(value / WAN, false, digits) + "万"
            else -> format(value, false, digits)
        }
    }

    @JvmStatic
    fun formatAmount(value: Double, digits: Int): String = formatWithWan(value, digits)

    /**
     * withSign puts "+" before a positive amount.
     */
    @JvmStatic
    fun formatAmount(value: Double, withSign: Boolean, digits: Int): String {
        val text = formatWithWan(value, digits)
        return if (withSign && value > 0 && text != EMPTY) "+$text" else text
    }

    @JvmStatic
    fun formatMoney(value: Double, digits: Int): String = formatWithWan(value, digits)

    // ------------------------------------------------------------------ changes

    /**
     * (last - preClose) / preClose as a fraction; 0 while either price is missing.
     */
    @JvmStatic
    fun calculateChangeRate(last: Float, preClose: Float): Double {
        if (last == 0f || preClose == 0f) {
            return 0.0
        }
        return (last.toDouble() - preClose.toDouble()) / preClose.toDouble()
    }

    @JvmStatic
    @JvmOverloads
    fun formatChange(last: Float, preClose: Float, digits: Int = 2): String =
        if (last == 0f || preClose == 0f) EMPTY else signed(last.toDouble() - preClose.toDouble(), true, digits)

    @JvmStatic
    fun formatChange(last: Double, preClose: Double, digits: Int): String = formatChange(last.toFloat(), preClose.toFloat(), digits)

    @JvmStatic
    fun formatChangePercent(last: Float, preClose: Float, digits: Int): String =
        if (last == 0f || preClose == 0f) EMPTY else format(calculateChangeRate(last, preClose) * 100, true, digits, true)

    @JvmStatic
    fun formatChangePercent(last: Double, preClose: Double, digits: Int): String =
        formatChangePercent(last.toFloat(), preClose.toFloat(), digits)

    @JvmStatic
    @JvmOverloads
    fun changePercent(last: Float, preClose: Float, digits: Int = 2): String = formatChangePercent(last, preClose, digits)

    /**
     * (high - low) / preClose in percent.
     */
    @JvmStatic
    fun getAmplitude(high: Float, low: Float, preClose: Float, digits: Int): String {
        if (high == 0f || low == 0f || preClose == 0f) {
            return EMPTY
        }
        return formatPercent((high.toDouble() - low.toDouble()) / preClose.toDouble() * 100, false, digits)
    }

    @JvmStatic
    fun formatAmplitude(high: Double, low: Double, preClose: Double, digits: Int): String =
        getAmplitude(high.toFloat(), low.toFloat(), preClose.toFloat(), digits)

    @JvmStatic
    fun formatUpDownPercent(quotation: Quotation?): String {
        if (quotation == null || quotation.now == 0f) {
            return EMPTY
        }
        return format(quotation.upDownPercent, true, 2, true)
    }

    // ------------------------------------------------------------------ colours

    /**
     * Colour resource of a change: red above 0, green below, black at 0.
     */
    @JvmStatic
    fun getColorBySign(context: Context, change: Float): Int = when {
        change > 0 -> R.color.ggt_stock_red_color
        change < 0 -> R.color.ggt_stock_green_color
        else -> R.color.ggt_stock_black_color
    }

    /**
     * Colour resource of last against preClose; flat while either is missing.
     */
    @JvmStatic
    fun getColorByPrice(context: Context, last: Float, preClose: Float): Int =
        if (last == 0f || preClose == 0f) getColorBySign(context, 0f) else getColorBySign(context, last - preClose)

    /**
     * Colour (ARGB) of a change.
     */
    @JvmStatic
    fun getChangeColor(context: Context, change: Float): Int = ContextCompat.getColor(context, getColorBySign(context, change))

    /**
     * Colour (ARGB) of the quotation's change.
     */
    @JvmStatic
    fun getQuotationColor(context: Context, quotation: Quotation?): Int =
        getChangeColor(context, if (quotation == null || quotation.now == 0f) 0f else quotation.upDown)

    @JvmStatic
    fun getUpDownColor(context: Context, quotation: Quotation?): Int = getQuotationColor(context, quotation)
}
