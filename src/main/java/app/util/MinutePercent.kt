package app.util

import java.util.Locale

/**
 * A percent value of a minute chart axis with two decimals and no sign or "%" (the caller adds
 * it), e.g. 1.5f gives "1.50"; NaN and the infinities give "--".
 */
fun formatMinutePercent(value: Float): String {
    if (value.isNaN() || value.isInfinite()) {
        return "--"
    }
    return String.format(Locale.US, "%.2f", value)
}
