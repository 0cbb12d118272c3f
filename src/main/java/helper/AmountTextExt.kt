package helper

/**
 * Receiver forms of hp's amount and percent texts, e.g. `item.netSum.formatAmount(true)`.
 */
fun Double?.formatAmount(needSign: Boolean = false): String = hp.formatAmount(this, needSign)

/** The fraction as a percent text, e.g. 0.0123 gives "1.23%". */
fun Double?.formatPercentValue(needSign: Boolean = false): String = hp.formatPercentValue(this, needSign)
