package com.lorneza.trade.event;

import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;

/**
 * Posted on the EventBus when bid and ask levels of a stock the trade screens show arrive.
 */
public class TradeMmpEvent {
    public final Stock stock;
    public final Mmp mmp;

    public TradeMmpEvent(Stock stock, Mmp mmp) {
        this.stock = stock;
        this.mmp = mmp;
    }
}
