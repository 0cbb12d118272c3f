/*
 * Holds one stock of a theme: its name, marketCode, lastPrice and profit. The two numbers are
 * primitive doubles that read 0.0 when unset, so a zero can't be told apart from a missing value.
 */
package com.sina.ggt.httpprovider.data;

public class ThemeStock {
    private double lastPrice;
    private String marketCode;
    private String name;
    private double profit;

    public double getLastPrice() {
        return lastPrice;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getName() {
        return name;
    }

    public double getProfit() {
        return profit;
    }
}
