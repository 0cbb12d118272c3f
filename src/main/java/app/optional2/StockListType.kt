/*
 * Holds List<Stock> as a runtime type for Gson serialization.
 */
package app.optional2

import com.lorneza.data.Stock
import com.google.gson.reflect.TypeToken

class StockListType : TypeToken<List<Stock>>()
