package fund

/*
 * Receiver form of formatSignedNumber (StockNumberFormat.kt); a file of its own, since both take
 * (String?, Boolean) on the JVM.
 */

/** "1234.5".formatSignedNumber(true) gives "+1,234.50"; null or empty gives "--". */
fun String?.formatSignedNumber(addPrefix: Boolean = false): String = formatSignedNumber(this, addPrefix)
