/*
 * One past stock pick: its market, name and symbol, the pattern and stack it came from, its
 * highest gain, and its open and start times.
 */
package com.sina.ggt.httpprovider.data.patternselect;

import com.lorneza.data.Stock;

public class HistoryStockItem {
    private String market;
    private String prodName;
    private String symbol;
    private float highestGain;
    private long openTime;
    /**
     * Here selectStack is a single String, while ClassicalPatternItem holds a list of SelectStack
     * objects.
     */
    private String selectStack;
    private String shapeName;
    private long startTime;
    /** The stock the presenter pairs with the row. */
    private Stock stock;

    public String getMarket() {
        return market;
    }

    public String getProdName() {
        return prodName;
    }

    public String getSymbol() {
        return symbol;
    }

    public float getHighestGain() {
        return highestGain;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getSelectStack() {
        return selectStack;
    }

    public String getShapeName() {
        return shapeName;
    }

    public long getStartTime() {
        return startTime;
    }

    public Stock getStock() {
        return stock;
    }

    /**
     * setStock is the only setter, so the quote is the only part a caller can attach after the row
     * arrives.
     */
    public void setStock(Stock stock) {
        this.stock = stock;
    }
}
