/*
 * Holds one stock's flow row: market, name, symbol, countBuy and countSale kept as strings, and
 * four double sums named inSum, outSum, netInSum and netOutSum. The sums are primitives that
 * default to 0.0, so an absent sum looks the same as a zero one.
 */
package com.sina.ggt.httpprovider.data.dragon;

public class DtStocklikeData {
    private String countBuy;
    private String countSale;
    private double inSum;
    private String market;
    private String name;
    private double netInSum;
    private double netOutSum;
    private double outSum;
    private String symbol;

    public String getCountBuy() {
        return countBuy;
    }

    public String getCountSale() {
        return countSale;
    }

    public double getInSum() {
        return inSum;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public double getNetInSum() {
        return netInSum;
    }

    public double getNetOutSum() {
        return netOutSum;
    }

    public double getOutSum() {
        return outSum;
    }

    public String getSymbol() {
        return symbol;
    }
}
