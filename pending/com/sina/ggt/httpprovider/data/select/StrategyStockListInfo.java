package com.sina.ggt.httpprovider.data.select;

public class StrategyStockListInfo {
    private HyPlateName hyPlateName;
    private String inTime;
    private double lastPx;
    private String market;
    private double maxChangeRate;
    private Name name;
    private double pxChangRate;
    private Symbol symbol;
    private TradeDay tradeDay;
    private double ttmPeRate;

    public HyPlateName getHyPlateName() {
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

    public Name getName() {
        return name;
    }

    public double getPxChangRate() {
        return pxChangRate;
    }

    public void setPxChangRate(double pxChangRate) {
        this.pxChangRate = pxChangRate;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public TradeDay getTradeDay() {
        return tradeDay;
    }

    public double getTtmPeRate() {
        return ttmPeRate;
    }

    public static class HyPlateName {

    }

    public static class Name {

    }

    public static class Symbol {

    }

    public static class TradeDay {

    }
}
