/*
 * Adds range and stock-identity strings on top of Stock, with no methods of its own.
 */
package com.sina.ggt.httpprovider.data;

import com.lorneza.data.Stock;

public class SpecialTopicStock extends Stock {

    public String range;
    public String stockName;
    public String stockMarket;
    public String stockSymbol;
    public String stockCode;
    public String stockExchange;
}
