/*
 * Converts numeric market status codes to TradeStatus and records the latest status for each
 * market under a short key.
 */
package com.nortevio.stock.vachart.util

import com.lorneza.data.Stock
import java.util.HashMap

object TradeStatusManager {
    private val marketStatusMap = HashMap<String, TradeStatus>()

    /**
     * Codes 1 to 5 map in order to the enum entries; null or any other value yields TradeInvalid.
     */
    fun toTradeStatus(mixMarketStatus: Int?): TradeStatus {
        return when (mixMarketStatus) {
            1 -> TradeStatus.TradeInvalid  //交易异常
            2 -> TradeStatus.TradeStart  //开盘
            3 -> TradeStatus.TradeIng  //盘中
            4 -> TradeStatus.TradeClose  //收盘
            5 -> TradeStatus.TradeRest  //休盘
            else -> TradeStatus.TradeInvalid
        }
    }

    /**
     * 记录交易市场状态
     *
     * @param stock
     * @param mixMarketStatus
     */
    fun updateMarketStatus(stock: Stock?, mixMarketStatus: Int?) {
        // A null stock is ignored. Each market test is separate, so a stock that matches more than
        // one writes the same status under each key, replacing any earlier value.
        stock?.let {
            if (stock.isHsMarket()) {
                marketStatusMap["hs"] = toTradeStatus(mixMarketStatus)
            }
            if (stock.isHkMarket()) {
                marketStatusMap["hk"] = toTradeStatus(mixMarketStatus)
            }
            if (stock.isUsMarket()) {
                marketStatusMap["us"] = toTradeStatus(mixMarketStatus)
            }
        }
    }
}
