package com.sina.ggt.httpprovider.data;

import org.joda.time.DateTime;

/**
 * A trade date together with the last trade date before it.
 */
public class TradeDateBundle {
    public final DateTime tradeDate;
    public final DateTime lastTradeDate;

    public TradeDateBundle(DateTime tradeDate, DateTime lastTradeDate) {
        this.tradeDate = tradeDate;
        this.lastTradeDate = lastTradeDate;
    }
}
