/*
 * Pads a four-character symbol on an exchange starting with "HK" to five characters ("1234"
 * becomes "01234"); toFullCode joins symbol and exchange with a dot.
 */
package stock.quote

import com.lorneza.data.Stock

fun Stock.toApiSymbol(): String {
    var result = symbol
    if (exchange?.let { it.startsWith("HK") } == true && symbol?.length == 4) {
        result = "0" + symbol
    }
    return result
}

fun Stock.toFullCode(): String {
    return "${symbol}.${exchange}"
}
