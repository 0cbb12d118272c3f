/*
 * A stock reference made of market, symbol and name; name is public but has no accessor, unlike
 * market and symbol.
 */
package com.sina.ggt.httpprovider.data.optional.lannoTro;

public class LannoTroStockBean {
    public String market;
    public String symbol;
    public String name;

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
