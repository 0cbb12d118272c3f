package format

import app.util2.formatFixed as formatFixedLength

/** The amount with 2 fixed decimals ("- -" when null). */
fun Double?.formatFixed(): String = formatFixedLength(2)

/** The amount with 万 / 亿 units (hp.formatAmount). */
fun Double?.formatAmount(): String = hp.formatAmount(this)
