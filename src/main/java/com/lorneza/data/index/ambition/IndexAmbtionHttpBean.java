package com.lorneza.data.index.ambition;

/**
 * One day on which the index-ambition signal fired: the stock, the trade date and the time of the
 * signal, both in epoch milliseconds (0 when absent).
 */
public class IndexAmbtionHttpBean {
    public String stockcode;
    public long tradeDate;
    public long tradeTime;
}
