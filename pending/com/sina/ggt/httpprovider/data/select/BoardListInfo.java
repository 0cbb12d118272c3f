package com.sina.ggt.httpprovider.data.select;

public class BoardListInfo {
    private double inTime;
    private String market;
    private double maxChangeRate;
    private String name;
    private String symbol;
    private double tradeDay;

    public double getInTime() {
        return inTime;
    }

    public String getMarket() {
        return market;
    }

    public double getMaxChangeRate() {
        return maxChangeRate;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getTradeDay() {
        return tradeDay;
    }
}
