package com.lorneza;

import com.lorneza.data.Stock;

/**
 * Price figures of a quoted stock.
 */
public class QuoteUtils {

    /**
     * The last traded price; 0 when the stock or its quotation is missing.
     */
    public static double getLastPrice(Stock stock) {
        if (stock == null || stock.dynaQuotation == null) {
            return 0;
        }
        return stock.dynaQuotation.lastPrice;
    }

    /**
     * The current price: the last traded price, or the previous close before the first trade.
     */
    public static double getPrice(Stock stock) {
        double lastPrice = getLastPrice(stock);
        if (lastPrice == 0 && stock != null && stock.statistics != null) {
            return stock.statistics.preClosePrice;
        }
        return lastPrice;
    }

    /**
     * The change against the previous close; 0 before the first trade or without statistics.
     */
    public static double getChange(Stock stock) {
        double lastPrice = getLastPrice(stock);
        if (lastPrice == 0 || stock.statistics == null) {
            return 0;
        }
        return lastPrice - stock.statistics.preClosePrice;
    }
}
