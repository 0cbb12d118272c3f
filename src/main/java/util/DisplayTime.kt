package util

import app.util.DateFormatter

/**
 * Feed time of a news item: "1分钟前" / "n分钟前" within the hour, "HH:mm" later today,
 * "MM-dd HH:mm" this year and "yyyy-MM-dd HH:mm" before.
 */
fun Long.formatDisplayTime(): String = DateFormatter.formatRelativeMinute(this)
