/*
 * Holds one stock's detail row: market, name, symbol, closePx, the buy, sale and net sums, and
 * four change rates named pxChangeRate, pxChangeRate2, pxChangeRate3 and pxChangeRate5. The
 * numbers are primitive doubles that read 0.0 when unset. Only tradingDay, a boxed Long, stays
 * null when missing, so it is the one field that shows absence.
 */
package com.sina.ggt.httpprovider.data.dragon;

public class DtDetailData {
    private double buySum;
    private double closePx;
    private String market;
    private String name;
    private double netSum;
    private double pxChangeRate;
    private double pxChangeRate2;
    private double pxChangeRate3;
    private double pxChangeRate5;
    private double saleSum;
    private String symbol;
    private Long tradingDay;

    public double getBuySum() {
        return buySum;
    }

    public double getClosePx() {
        return closePx;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public double getNetSum() {
        return netSum;
    }

    public double getPxChangeRate() {
        return pxChangeRate;
    }

    public double getPxChangeRate2() {
        return pxChangeRate2;
    }

    public double getPxChangeRate3() {
        return pxChangeRate3;
    }

    public double getPxChangeRate5() {
        return pxChangeRate5;
    }

    public double getSaleSum() {
        return saleSum;
    }

    public String getSymbol() {
        return symbol;
    }

    public Long getTradingDay() {
        return tradingDay;
    }
}
