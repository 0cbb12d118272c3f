package numberformat

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils

/** Receiver form of QuotationFormatUtils.formatPercent: the value is already in percent (1.5 -> "1.50%"). */
fun Double.formatPercent(signed: Boolean, digits: Int): String = QuotationFormatUtils.formatPercent(this, signed, digits)
