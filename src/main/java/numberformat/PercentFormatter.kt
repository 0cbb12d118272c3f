package numberformat

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils

/**
 * Quote-list number texts with 万/亿 units (by absolute value): volumes, market values, amounts.
 */
object PercentFormatter {

    /** Two decimals with unit, e.g. 123456789.0 -> "1.23亿". */
    @JvmStatic
    fun format(value: Double): String = QuotationFormatUtils.formatWithUnit(value, 2)

    /** Volume with unit and the given decimals. */
    @JvmStatic
    fun formatVolume(volume: Double, digits: Int): String = QuotationFormatUtils.formatWithUnit(volume, digits)

    /** Amount with unit and two decimals. */
    @JvmStatic
    fun formatAmount(amount: Double): String = QuotationFormatUtils.formatAmount(amount)
}
