package com.sina.ggt.httpprovider.data;

public class Product {
    private String asset_type;
    private double avg_cost;
    private double contract_unit;
    private String derivative_type;
    private String ei;
    private String exchange;
    private String future_type;
    private String level;
    private double loan_percent;
    private String market;
    private String name;
    private String qty;
    private double rate;
    private String stock;
    private String symbol;
    private boolean fuExchange;

    public String getAsset_type() {
        return asset_type;
    }

    public double getAvg_cost() {
        return avg_cost;
    }

    public double getContract_unit() {
        return contract_unit;
    }

    public String getDerivative_type() {
        return derivative_type;
    }

    public String getEi() {
        return ei;
    }

    public String getExchange() {
        return exchange;
    }

    public String getFuture_type() {
        return future_type;
    }

    public String getLevel() {
        return level;
    }

    public double getLoan_percent() {
        return loan_percent;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public String getQty() {
        return qty;
    }

    public double getRate() {
        return rate;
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

    public boolean isFuExchange() {
        return fuExchange;
    }
}
