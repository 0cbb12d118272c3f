package util

import app.util.DateFormatter

/** Seconds as "hh:mm:ss", e.g. 3725 gives "01:02:05" (see DateFormatter.formatHhMmSs). */
fun Long.formatHhMmSs(): String = DateFormatter.formatHhMmSs(this)
