package com.sina.ggt.httpprovider.data.optional.lannoTro;

public class LannoTroStockBean {
    private String market;
    private String symbol;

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
