/*
 * Holds one history row of a stock: name, symbol, market, hyPlateName, tradeDay, inPrice and
 * lastPx, plus the rates maxChangeRate, pxChangRate and ttmPeRate. inPrice and lastPx are boxed
 * Double and read null when unset, while the three rates are primitives that read 0.0. Only lastPx
 * and pxChangRate have setters, so a caller can overwrite those two after loading.
 */
package com.sina.ggt.httpprovider.data.select;

public class HistoryListItem {
    private String hyPlateName;
    private Double inPrice;
    private Double lastPx;
    private String market;
    private double maxChangeRate;
    private String name;
    private double pxChangRate;
    private String symbol;
    private String tradeDay;
    private double ttmPeRate;

    public String getHyPlateName() {
        return hyPlateName;
    }

    public Double getInPrice() {
        return inPrice;
    }

    public Double getLastPx() {
        return lastPx;
    }

    public void setLastPx(Double lastPx) {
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

    public String getTradeDay() {
        return tradeDay;
    }

    public double getTtmPeRate() {
        return ttmPeRate;
    }
}
