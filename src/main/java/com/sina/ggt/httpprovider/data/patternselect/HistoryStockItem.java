package com.sina.ggt.httpprovider.data.patternselect;

import java.util.List;

public class HistoryStockItem {
    private List<Object> market;
    private String prodName;
    private List<Object> symbol;
    private String highestGain;
    private String openTime;
    private String selectStack;
    private String shapeName;
    private String startTime;
    private String stock;

    public List<Object> getMarket() {
        return market;
    }

    public String getProdName() {
        return prodName;
    }

    public List<Object> getSymbol() {
        return symbol;
    }

    public String getHighestGain() {
        return highestGain;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getSelectStack() {
        return selectStack;
    }

    public String getShapeName() {
        return shapeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStock() {
        return stock;
    }
}
