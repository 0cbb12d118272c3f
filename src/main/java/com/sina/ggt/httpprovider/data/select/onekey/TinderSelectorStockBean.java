package com.sina.ggt.httpprovider.data.select.onekey;

import java.util.List;

public class TinderSelectorStockBean {
    private String lastPx;
    private String market;
    private String name;
    private List<Object> plateList;
    private double pxChangRate;
    private String selectWay;
    private String symbol;

    public String getLastPx() {
        return lastPx;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public List<Object> getPlateList() {
        return plateList;
    }

    public double getPxChangRate() {
        return pxChangRate;
    }

    public String getSelectWay() {
        return selectWay;
    }

    public String getSymbol() {
        return symbol;
    }
}
