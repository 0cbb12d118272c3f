package app.quote

import android.content.Context
import com.lorneza.data.Stock

/**
 * Opens the detail page of [stock] with [stocks] to page through. When the list is empty or does
 * not hold the stock (same market code), the stock opens on its own, as openStockDetail does with
 * no list.
 */
fun openStockDetailOrDefault(stock: Stock, stocks: List<Stock>?, context: Context, source: String?) {
    val list = stocks?.takeIf { list -> list.any { it.marketCode.equals(stock.marketCode, ignoreCase = true) } }
    openStockDetail(stock, list?.let { ArrayList(it) }, context, source)
}
