package com.sina.ggt.httpprovider.data.search;

public class StockBean {
    private String name;
    private String symbol;
    private double exchange;
    private String market;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setExchange(double exchange) {
        this.exchange = exchange;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
