package com.lorneza.trade.event;

import com.lorneza.data.Stock;

/**
 * Posted on the EventBus when a stock was picked to trade.
 */
public class TradeSearchEvent {
    public final Stock stock;

    public TradeSearchEvent(Stock stock) {
        this.stock = stock;
    }
}
