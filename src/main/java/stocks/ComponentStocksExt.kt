package stocks

import com.lorneza.data.Stock
import quotes.SimpleQuote

/** Receiver form of app.quote.componentsToStocks. */
fun List<SimpleQuote>?.componentsToStocks(): List<Stock> = app.quote.componentsToStocks(this)
