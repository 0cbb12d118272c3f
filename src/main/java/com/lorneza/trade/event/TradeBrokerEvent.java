package com.lorneza.trade.event;

import com.lorneza.data.Broker;
import com.lorneza.data.Stock;

/**
 * Posted on the EventBus when the broker queue of a stock the trade screens show arrives.
 */
public class TradeBrokerEvent {
    public final Stock stock;
    public final Broker broker;

    public TradeBrokerEvent(Stock stock, Broker broker) {
        this.stock = stock;
        this.broker = broker;
    }
}
