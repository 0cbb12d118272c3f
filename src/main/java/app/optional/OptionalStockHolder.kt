/*
 * Wraps one Stock as stockInfo for a list row holder.
 */
package app.optional

import com.lorneza.data.Stock

class OptionalStockHolder(val stockInfo: Stock)
