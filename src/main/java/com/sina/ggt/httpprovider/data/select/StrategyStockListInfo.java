/*
 * Holds one stock row of a strategy list: name, symbol, market, hyPlateName, inTime as a string,
 * tradeDay as a boxed Long, and primitive lastPx, pxChangRate, maxChangeRate and ttmPeRate.
 * tradeDay reads null when unset, while the doubles read 0.0. Unlike BoardListInfo, inTime is a
 * string here. lastPx and pxChangRate have setters, so a caller can overwrite them.
 */
package com.sina.ggt.httpprovider.data.select;

public class StrategyStockListInfo {
    private String hyPlateName;
    private String inTime;
    private double lastPx;
    private String market;
    private double maxChangeRate;
    private String name;
    private double pxChangRate;
    private String symbol;
    private Long tradeDay;
    private double ttmPeRate;

    public String getHyPlateName() {
        return hyPlateName;
    }

    public String getInTime() {
        return inTime;
    }

    public double getLastPx() {
        return lastPx;
    }

    public void setLastPx(double lastPx) {
        this.lastPx = lastPx;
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

    public double getPxChangRate() {
        return pxChangRate;
    }

    public void setPxChangRate(double pxChangRate) {
        this.pxChangRate = pxChangRate;
    }

    public String getSymbol() {
        return symbol;
    }

    public Long getTradeDay() {
        return tradeDay;
    }

    public double getTtmPeRate() {
        return ttmPeRate;
    }
}
