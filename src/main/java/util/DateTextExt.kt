package util

import app.util.DateFormatter

/** Receiver form of landalix.formatMonthDayTime. */
fun Long.formatMonthDayTime(): String = landalix.formatMonthDayTime(this)

/** Receiver form of DateFormatter.formatMonthDayOrDash. */
fun Long.formatMonthDayOrDash(): String = DateFormatter.formatMonthDayOrDash(this)
