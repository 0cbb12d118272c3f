/*
 * Wraps a single, possibly null, Stock in a read-only property.
 */
package app.stock.holder

import com.lorneza.data.Stock

class StockHolder(val stock: Stock?)
