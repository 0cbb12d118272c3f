package com.sina.ggt.httpprovider.data.quote.select;

public class StarStock {
    private String description;
    public String profit;
    private String score;
    public String stock;
    public String symbol;
    public String market;

    public String getDescription() {
        return description;
    }

    public String getProfit() {
        return profit;
    }

    public String getScore() {
        return score;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
