package com.sina.ggt.httpprovider.data.quote;

public class SecurityStock {
    private String closePx;
    private String highPx;
    private String lowPx;
    private String market;
    private String name;
    private Double netSum;
    private Double buySum;
    private Double saleSum;
    private String openPx;
    private String preClosePx;
    private String pxChangeRate;
    private String symbol;

    public String getClosePx() {
        return closePx;
    }

    public String getHighPx() {
        return highPx;
    }

    public String getLowPx() {
        return lowPx;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public Double getNetSum() {
        return netSum;
    }

    public String getOpenPx() {
        return openPx;
    }

    public String getPreClosePx() {
        return preClosePx;
    }

    public String getPxChangeRate() {
        return pxChangeRate;
    }

    public String getSymbol() {
        return symbol;
    }

    public Double getBuySum() {
        return buySum;
    }

    public Double getSaleSum() {
        return saleSum;
    }
}
