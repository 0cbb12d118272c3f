package text

/** The number text with "%" after it; "--" (no value) stays as it is. */
fun String.appendPercent(): String = if (this == "--" || isEmpty()) this else "$this%"
