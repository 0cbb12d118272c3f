/*
 * Enumerates market trading states, each built with a code and label.
 */
package com.nortevio.stock.vachart.util

//交易状态
enum class TradeStatus(code: Int, label: String) {
    TradeInvalid(1, ""),
    TradeStart(2, "开盘"),
    TradeIng(3, "盘中"),
    TradeClose(4, "收盘"),
    TradeRest(5, "休盘"),
}
