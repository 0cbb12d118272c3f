/*
 * Exposes six string fields through getters only; price and formatChange stay unparsed strings, so
 * any number formatting or parsing is left to callers, and unset fields read null.
 */
package com.sina.ggt.httpprovider.data;

/**
 * A Hong Kong stock in a ranking.
 */
public class GGRankStock {
    private String name;
    private String symbol;
    private String market;
    private String exchange;
    private String price;
    private String formatChange;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getMarket() {
        return market;
    }

    public String getExchange() {
        return exchange;
    }

    public String getPrice() {
        return price;
    }

    public String getFormatChange() {
        return formatChange;
    }
}
