/*
 * Each String overload goes through one of two private parsers: parse for Double and Float
 * results, parseWhole for Long and Int results. Each Number overload uses Kotlin's own conversion,
 * which drops any fraction for whole-number results. The names within a group are interchangeable:
 * every String overload in a group calls the same parser, and every Number overload does the same
 * conversion.
 */
package app.ext

import java.util.Locale

/**
 * Null-safe number conversions for values from the servers, which come as nullable numbers or as
 * strings: a null, empty or unparsable value counts as 0. The screens name the same conversion in
 * several ways (toDouble / safeDouble / doubleOrZero ...); each name is one of the groups below.
 * The format* functions give the text of a value and "--" for a missing one.
 */
object NumberUtils {

    /**
     * Null, empty or blank text gives 0.0, as does text that still fails after trimming and
     * dropping every comma; e.g. " 1,234.5 " gives 1234.5 and "abc" gives 0.0.
     */
    private fun parse(value: String?): Double {
        if (value.isNullOrBlank()) return 0.0
        return value.trim().replace(",", "").toDoubleOrNull() ?: 0.0
    }

    /**
     * Tries a Long first, so long ids keep every digit that a Double would round away, then falls
     * back to a decimal cut toward zero: "1,024" gives 1024, "3.9" gives 3, "-3.9" gives -3 and
     * "x" gives 0.
     */
    private fun parseWhole(value: String?): Long {
        if (value.isNullOrBlank()) return 0L
        val text = value.trim().replace(",", "")
        return text.toLongOrNull() ?: text.toDoubleOrNull()?.toLong() ?: 0L
    }

    /**
     * The orZero overloads only unbox and keep the type: a null Long gives 0L, a null Double 0.0.
     */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0

    @JvmStatic
    fun orZero(value: Float?): Float = value ?: 0f

    // ---- to Double, 0 for a missing value ----

    @JvmStatic
    fun toDouble(value: Number?): Double = value?.toDouble() ?: 0.0

    /**
     * This and every other Double-from-String name through normalize call parse, so they all give
     * identical results.
     */
    @JvmStatic
    fun toDouble(value: String?): Double = parse(value)

    @JvmStatic
    fun toDoubleOrZero(value: Number?): Double = value?.toDouble() ?: 0.0

    @JvmStatic
    fun toDoubleOrZero(value: String?): Double = parse(value)

    @JvmStatic
    fun safeDouble(value: Number?): Double = value?.toDouble() ?: 0.0

    @JvmStatic
    fun safeDouble(value: String?): Double = parse(value)

    @JvmStatic
    fun toSafeDouble(value: Number?): Double = value?.toDouble() ?: 0.0

    @JvmStatic
    fun toSafeDouble(value: String?): Double = parse(value)

    @JvmStatic
    fun doubleOrZero(value: Number?): Double = value?.toDouble() ?: 0.0

    @JvmStatic
    fun doubleOrZero(value: String?): Double = parse(value)

    @JvmStatic
    fun toDoubleValue(value: Number?): Double = value?.toDouble() ?: 0.0

    @JvmStatic
    fun toDoubleValue(value: String?): Double = parse(value)

    @JvmStatic
    fun parseDouble(value: Number?): Double = value?.toDouble() ?: 0.0

    @JvmStatic
    fun parseDouble(value: String?): Double = parse(value)

    @JvmStatic
    fun toValue(value: Number?): Double = value?.toDouble() ?: 0.0

    @JvmStatic
    fun toValue(value: String?): Double = parse(value)

    @JvmStatic
    fun normalize(value: Number?): Double = value?.toDouble() ?: 0.0

    @JvmStatic
    fun normalize(value: String?): Double = parse(value)

    // ---- to Long, 0 for a missing value ----

    @JvmStatic
    fun toLongOrZero(value: Number?): Long = value?.toLong() ?: 0L

    /**
     * Every Long-from-String name through toCount calls parseWhole, so decimal text is truncated
     * rather than rejected: "12.7" gives 12.
     */
    @JvmStatic
    fun toLongOrZero(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun toLongValue(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun toLongValue(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun toLong(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun toLong(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun parseLong(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun parseLong(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun longOrZero(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun longOrZero(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun safeLong(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun safeLong(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun parseLongOrZero(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun parseLongOrZero(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun toSafeLong(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun toSafeLong(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun parseId(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun parseId(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun parseTime(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun parseTime(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun unbox(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun unbox(value: String?): Long = parseWhole(value)

    @JvmStatic
    fun toCount(value: Number?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun toCount(value: String?): Long = parseWhole(value)

    // ---- to Int, 0 for a missing value ----

    @JvmStatic
    fun toInt(value: Number?): Int = value?.toInt() ?: 0

    /**
     * Narrows parseWhole's Long by keeping its low 32 bits, so "3000000000" gives -1294967296;
     * text within Int range is unchanged.
     */
    @JvmStatic
    fun toInt(value: String?): Int = parseWhole(value).toInt()

    @JvmStatic
    fun safeInt(value: Number?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun safeInt(value: String?): Int = parseWhole(value).toInt()

    @JvmStatic
    fun intOrZero(value: Number?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun intOrZero(value: String?): Int = parseWhole(value).toInt()

    @JvmStatic
    fun toIntOrZero(value: Number?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun toIntOrZero(value: String?): Int = parseWhole(value).toInt()

    @JvmStatic
    fun toIntValue(value: Number?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun toIntValue(value: String?): Int = parseWhole(value).toInt()

    // ---- to Float, 0 for a missing value ----

    @JvmStatic
    fun toFloat(value: Number?): Float = value?.toFloat() ?: 0f

    /**
     * Parses to Double first and then narrows, so digits past Float precision are lost.
     */
    @JvmStatic
    fun toFloat(value: String?): Float = parse(value).toFloat()

    @JvmStatic
    fun safeFloat(value: Number?): Float = value?.toFloat() ?: 0f

    @JvmStatic
    fun safeFloat(value: String?): Float = parse(value).toFloat()

    // ---- text ----

    /** A whole number as text, "--" when missing. */
    @JvmStatic
    fun formatCount(value: Number?): String = value?.toLong()?.toString() ?: "--"

    /**
     * Same as formatCount: a Double such as 2.9 shows "2", and null shows "--".
     */
    @JvmStatic
    fun toDisplayText(value: Number?): String = formatCount(value)

    /** A whole number as text, "0" when missing. */
    @JvmStatic
    fun formatNumber(value: Number?): String = (value?.toLong() ?: 0L).toString()

    /** A change rate given in percent as signed text with two decimals, e.g. "+1.23%"; "--" when missing. */
    @JvmStatic
    fun formatChangeRate(value: Number?): String {
        // A null returns "--" at once; otherwise the fraction is kept, unlike formatCount, which
        // drops it.
        val rate = value?.toDouble() ?: return "--"
        // Only a positive rate gets an added "+", even one that rounds to zero, so 0.004 shows
        // "+0.00%"; a negative keeps the format's own minus, e.g. -0.5 gives "-0.50%".
        val sign = if (rate > 0) "+" else ""
        // Locale.CHINA fixes "." as the decimal mark whatever the device locale; e.g. 1.234 gives
        // "+1.23%".
        return sign + String.format(Locale.CHINA, "%.2f", rate) + "%"
    }

    /**
     * formatRate, formatPercent and formatPercentText all return exactly what formatChangeRate
     * does.
     */
    @JvmStatic
    fun formatRate(value: Number?): String = formatChangeRate(value)

    @JvmStatic
    fun formatPercent(value: Number?): String = formatChangeRate(value)

    @JvmStatic
    fun formatPercentText(value: Number?): String = formatChangeRate(value)
}
