package numberformat

/** Receiver form of pattern.select.formatNumber. */
fun Double.formatNumber(zeroAsNoData: Boolean, scale: Int): String = pattern.select.formatNumber(this, zeroAsNoData, scale)
