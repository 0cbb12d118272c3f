package ext

/** The number as a Long, 0 when it is null. */
fun Number?.toLong(): Long = this?.toLong() ?: 0L

/** This Long, or defaultValue (0 unless given) when it is null. */
fun Long?.toLongOrDefault(defaultValue: Long = 0L): Long = this ?: defaultValue
