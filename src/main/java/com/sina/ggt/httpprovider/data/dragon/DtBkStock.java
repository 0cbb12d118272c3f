package com.sina.ggt.httpprovider.data.dragon;

public class DtBkStock {
    private String market;
    private String name;
    private String symbol;

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }
}
