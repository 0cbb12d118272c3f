/*
 * Quote figures for one stock: open, high, low, close and previous close kept as Strings, a close
 * color, change rates as doubles, and an int isDt.
 */
package com.sina.ggt.httpprovider.data.quote;

public class DragonQuote {
    private String closeColor;
    /**
     * Prices stay as text, so any arithmetic must parse them first, and a missing price is null
     * rather than 0.
     */
    private String closePx;
    private String highPx;
    /**
     * isDt is an int, not a boolean, so callers compare it with a number.
     */
    private int isDt;
    private String lowPx;
    private String market;
    private String openPx;
    private String preClosePx;
    private double pxChangeRate;
    private double rate;
    private String symbol;
    private String time;

    public String getCloseColor() {
        return closeColor;
    }

    public String getClosePx() {
        return closePx;
    }

    public String getHighPx() {
        return highPx;
    }

    public int getIsDt() {
        return isDt;
    }

    public String getLowPx() {
        return lowPx;
    }

    public String getMarket() {
        return market;
    }

    public String getOpenPx() {
        return openPx;
    }

    public String getPreClosePx() {
        return preClosePx;
    }

    public double getPxChangeRate() {
        return pxChangeRate;
    }

    public double getRate() {
        return rate;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTime() {
        return time;
    }
}
