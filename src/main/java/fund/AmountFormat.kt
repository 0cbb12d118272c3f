@file:JvmName("AmountFormat")

package fund

/**
 * An amount sent as text (e.g. a fund account's total assets "1234567.8") in 万/亿 units with two
 * decimals, e.g. "123.46万"; "--" when it is missing or no number.
 */
fun formatAmount(amount: String?): String = hp.formatAmount(amount?.trim()?.toDoubleOrNull())

@JvmName("formatAmountOf")
fun String?.formatAmount(): String = formatAmount(this)
