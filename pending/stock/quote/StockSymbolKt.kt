package stock.quote

import com.lorneza.data.Stock
import e40.s_2

fun Stock.toApiSymbol(): String {
    var result = symbol
    if (exchange?.let { s_2.A(it, "HK", false, 2, null) } == true && symbol?.length == 4) {
        // A 4-character symbol gets one leading zero when the exchange check passes, e.g. "0700"
        // becomes "00700".
        result = "0" + symbol
    }
    return result
}

fun Stock.toFullCode(): String {
    // Joins symbol and exchange with a dot, e.g. "00700.HK".
    return "${symbol}.${exchange}"
}
