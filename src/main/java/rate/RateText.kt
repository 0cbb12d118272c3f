package rate

/** A rate given as a fraction, as percent text: 0.625 gives "62.50%", null gives "--". */
fun Double?.formatRate(): String = hp.formatPercentValue(this)
