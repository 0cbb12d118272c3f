/*
 * Does arithmetic and comparisons on decimals given as strings or as an Editable's text, going
 * through BigDecimal so that the results avoid binary floating-point error. Each Editable variant
 * handles null or empty text itself, then passes the text on to the matching String variant. The
 * String variant parses the text with BigDecimal. The ceil and floor variants first round the text
 * to a hundred using Double math, then add or subtract. No state is kept.
 */
package app.text.decimal

import android.text.Editable

import java.math.BigDecimal
import java.math.RoundingMode

import util.MathUtils

/**
 * 用于解决两个 String 类型的小数计算出现精度误差
 */
object DecimalCalculator : MathUtils() {

    /**
     * With no text, the result is a minus sign placed before number as text, so "5" gives "-5";
     * otherwise the text is parsed and subtracted exactly.
     */
    fun subtractFromEditable(editable: Editable?, number: String, scale: Int): String {
        return if (editable.isNullOrEmpty()) {
            "-$number"
        } else {
            subtractDecimalStrings("$editable", number, scale)
        }
    }

    fun subtractDecimalStrings(first: String?, second: String, scale: Int): String {
        return if (first.isNullOrEmpty()) {
            "-$second"
        } else {
            // setScale without a rounding mode throws ArithmeticException when digits would be
            // lost. With scale 1, "1.25" minus "0.05" gives "1.2", but "1.25" minus "0" throws.
            // Non-numeric text throws NumberFormatException.
            BigDecimal(first).subtract(BigDecimal(second)).setScale(scale).toString()
        }
    }

    fun subtractCeiledEditable(editable: Editable?, number: String, scale: Int = 0): String {
        return if (editable.isNullOrEmpty()) {
            "-$number"
        } else {
            // The text is rounded up to a hundred first, so with scale 0, "250" minus "100"
            // becomes "300.0" minus "100", giving "200".
            subtractDecimalStrings(ceilEditableToHundred(editable), number, scale)
        }
    }

    /**
     * Values above 100 that are not whole hundreds round up to the next hundred, so 250 gives
     * "300.0" from Double.toString. Values up to 100 and exact hundreds are returned as typed.
     */
    private fun ceilEditableToHundred(editable: Editable): String =
        if (editable.toString().toDouble() > 100 && editable.toString().toDouble() % 100 > 0) {
            (100 + (editable.toString().toDouble() - editable.toString().toDouble() % 100)).toString()
        } else {
            editable.toString()
        }

    fun addToEditable(editable: Editable?, number: String, scale: Int): String {
        return if (editable.isNullOrEmpty()) number else addDecimalStrings("$editable", number, scale)
    }

    fun addDecimalStrings(first: String?, second: String, scale: Int): String {
        return if (first.isNullOrEmpty()) second else BigDecimal(first).add(BigDecimal(second)).setScale(scale).toString()
    }

    fun addFlooredEditable(editable: Editable?, number: String, scale: Int = 0): String {
        return if (editable.isNullOrEmpty()) {
            number
        } else {
            // With scale 0, "250" plus "100" becomes "200.0" plus "100", giving "300".
            addDecimalStrings(floorEditableToHundred(editable), number, scale)
        }
    }

    /**
     * Drops the remainder below a hundred for any value, so 50 gives "0.0" and 250 gives "200.0".
     * Kotlin's % keeps the sign, so -250 gives "-200.0".
     */
    private fun floorEditableToHundred(editable: Editable): String =
        (editable.toString().toDouble() - editable.toString().toDouble() % 100).toString()

    fun compareEditableWithDouble(editable: Editable?, compare: Double?): Int {
        // Missing text or a missing comparison value returns -1, the same result as less than, so
        // callers cannot tell the two cases apart.
        return if (editable.isNullOrEmpty() || compare == null) {
            -1
        } else {
            compareStringWithDouble("$editable", compare)
        }
    }

    fun compareEditableWithDecimal(editable: Editable?, compare: BigDecimal?): Int {
        return if (editable.isNullOrEmpty() || compare == null) {
            -1
        } else {
            compareStringWithDecimal("$editable", compare)
        }
    }

    fun compareStringWithDouble(first: String?, second: Double?): Int {
        return if (first.isNullOrEmpty() || second == null) {
            -1
        } else {
            // The Double is turned into a string before BigDecimal parses it, so 0.1 compares as
            // exactly 0.1 rather than as its binary expansion.
            compareStringWithDecimal(first, BigDecimal(second.toString()))
        }
    }

    fun compareStringWithDecimal(first: String?, second: BigDecimal?): Int {
        return if (first.isNullOrEmpty() || second == null) {
            -1
        } else {
            // compareTo ignores scale, so "1.0" against 1 gives 0.
            BigDecimal(first).compareTo(second)
        }
    }

    fun isEditablePositive(editable: Editable?): Boolean {
        return if (editable.isNullOrEmpty()) {
            false
        } else {
            isStringPositive("$editable")
        }
    }

    fun isStringPositive(value: String?): Boolean {
        return if (value.isNullOrEmpty()) {
            false
        } else {
            // ZERO.compareTo(value) is -1 only when value is above zero, so zero and negatives
            // give false.
            BigDecimal.ZERO.compareTo(BigDecimal(value)) == -1
        }
    }

    fun floorDecimalToHundred(value: BigDecimal?): BigDecimal? = floorDecimalToMultiple(value, 100)

    fun floorDecimalToMultiple(value: BigDecimal?, multiple: Int): BigDecimal? {
        // Null input yields ZERO, not null.
        return if (value == null) {
            BigDecimal.ZERO
        } else {
            // Division keeps no decimals and rounds toward zero. With multiple 100, 250 becomes 2
            // and then 200, and -250 becomes -200.
            value.divide(BigDecimal(multiple), 0, RoundingMode.DOWN).multiply(BigDecimal(100))
        }
    }
}
