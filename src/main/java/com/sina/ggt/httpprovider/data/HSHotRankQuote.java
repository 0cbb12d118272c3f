/*
 * Holds a quote row of seventeen private fields exposed by getters only. All but formatVolume are
 * strings, so open, highest, lowest, prevClose and price need parsing before arithmetic;
 * formatVolume is a double that reads 0.0 when never filled, and every string reads null.
 */
package com.sina.ggt.httpprovider.data;

public class HSHotRankQuote {
    private String amount;
    private String changeAmount;
    private String code;
    private String exchange;
    /**
     * The only numeric field, so a missing volume and a true zero both give 0.0.
     */
    private double formatVolume;
    private String highest;
    private String inst;
    private String lowest;
    private String market;
    private String marketCode;
    private String name;
    private String open;
    private String prevClose;
    /**
     * price and prevClose are both strings, so a change computed from them needs both parsed
     * first.
     */
    private String price;
    private String priceLimit;
    private String stock_id;
    private String symbol;

    public String getAmount() {
        return amount;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getCode() {
        return code;
    }

    public String getExchange() {
        return exchange;
    }

    public double getFormatVolume() {
        return formatVolume;
    }

    public String getHighest() {
        return highest;
    }

    public String getInst() {
        return inst;
    }

    public String getLowest() {
        return lowest;
    }

    public String getMarket() {
        return market;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getName() {
        return name;
    }

    public String getOpen() {
        return open;
    }

    public String getPrevClose() {
        return prevClose;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceLimit() {
        return priceLimit;
    }

    public String getStock_id() {
        return stock_id;
    }

    public String getSymbol() {
        return symbol;
    }
}
