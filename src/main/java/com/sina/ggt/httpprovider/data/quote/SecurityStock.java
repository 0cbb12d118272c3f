/*
 * Holds one security's prices and sums as boxed Double, so any unset field reads null and must be
 * checked before unboxing to double. The prices are closePx, highPx, lowPx, openPx and preClosePx;
 * netSum, buySum and saleSum sit beside pxChangeRate. Nothing here derives pxChangeRate from the
 * prices.
 */
package com.sina.ggt.httpprovider.data.quote;

public class SecurityStock {
    private Double closePx;
    private Double highPx;
    private Double lowPx;
    private String market;
    private String name;
    private Double netSum;
    private Double buySum;
    private Double saleSum;
    private Double openPx;
    private Double preClosePx;
    private Double pxChangeRate;
    private String symbol;

    public Double getClosePx() {
        return closePx;
    }

    public Double getHighPx() {
        return highPx;
    }

    public Double getLowPx() {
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

    public Double getOpenPx() {
        return openPx;
    }

    public Double getPreClosePx() {
        return preClosePx;
    }

    public Double getPxChangeRate() {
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
