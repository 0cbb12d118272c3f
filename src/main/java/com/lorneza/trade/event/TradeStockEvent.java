package com.lorneza.trade.event;

import com.lorneza.data.Stock;

/**
 * Posted on the EventBus when a quote push has updated a stock the trade screens show. type is
 * the kind of data pushed (1 dyna, 4 mmp, 5 statistics, ...); pushType the same for senders
 * that tell the two apart.
 */
public class TradeStockEvent {
    public final Stock stock;
    public final int type;
    public final int pushType;

    public TradeStockEvent(Stock stock, int type) {
        this(stock, type, type);
    }

    public TradeStockEvent(Stock stock, int type, int pushType) {
        this.stock = stock;
        this.type = type;
        this.pushType = pushType;
    }
}
