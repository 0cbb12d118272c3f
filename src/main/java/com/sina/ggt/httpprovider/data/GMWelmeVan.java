/*
 * Holds a stock row whose diff and price are doubles, unlike the string versions in the other row
 * classes here, alongside formatProfit, lastPrice and profit. exchange and name start as empty
 * strings, so their getters return non-null unless overwritten; the other strings start null.
 */
package com.sina.ggt.httpprovider.data;

public class GMWelmeVan {
    private String cn_name;
    private String code;
    private double diff;
    private String exchange = "";
    private double formatProfit;
    private double lastPrice;
    private String lasttrade;
    private String market;
    private String name = "";
    /**
     * As a double, a missing price reads 0.0 rather than a placeholder string.
     */
    private double price;
    private double profit;
    private String symbol;

    public String getCn_name() {
        return cn_name;
    }

    public String getCode() {
        return code;
    }

    public double getDiff() {
        return diff;
    }

    public String getExchange() {
        return exchange;
    }

    public double getFormatProfit() {
        return formatProfit;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public String getLasttrade() {
        return lasttrade;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getProfit() {
        return profit;
    }

    public String getSymbol() {
        return symbol;
    }
}
