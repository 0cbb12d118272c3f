package com.lorneza.socketprovider;

import app.quote.net.Task;

/**
 * The subscription of one stock's time-share (minute) data.
 */
public class StockSubscription extends QuoteSubscription {
    public StockSubscription(Task task) {
        super(task);
    }
}
