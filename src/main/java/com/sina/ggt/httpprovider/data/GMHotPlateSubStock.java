/*
 * Holds one stock row under a plate in private fields read through getters only. Identity fields,
 * price, diff and lasttrade are strings; formatProfit, lastPrice and profit are doubles that
 * default to 0.0 when never filled.
 */
package com.sina.ggt.httpprovider.data;

public class GMHotPlateSubStock {
    private String cn_name;
    private String code;
    private String diff;
    private String exchange;
    private double formatProfit;
    private double lastPrice;
    private String lasttrade;
    private String market;
    private String name;
    private String price;
    private String symbol;

    public String getCn_name() {
        return cn_name;
    }

    public String getCode() {
        return code;
    }

    public String getDiff() {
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

    public String getPrice() {
        return price;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Declared after the getters but still a plain field; profit and formatProfit are separate
     * values with no link between them in this class.
     */
    private double profit;

    public double getProfit() {
        return profit;
    }
}
