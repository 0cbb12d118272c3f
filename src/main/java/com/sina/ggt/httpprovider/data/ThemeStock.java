package com.sina.ggt.httpprovider.data;

public class ThemeStock {
    private int lastPrice;
    private boolean marketCode;
    private String name;
    private int profit;

    public int getLastPrice() {
        return lastPrice;
    }

    public boolean getMarketCode() {
        return marketCode;
    }

    public String getName() {
        return name;
    }

    public int getProfit() {
        return profit;
    }
}
