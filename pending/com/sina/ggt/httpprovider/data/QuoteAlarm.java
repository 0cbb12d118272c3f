package com.sina.ggt.httpprovider.data;

import java.util.List;

public class QuoteAlarm {
    public String AlarmTime;
    public boolean Stocks;
    public boolean display;
    public boolean isSelected;
    private String up;
    public String prodCode;
    public String prodName;
    private String stockFlag;
    public List<Object> stocksMap;

    public boolean getDisplay() {
        return display;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String isUp() {
        return up;
    }

    public String getProdCode() {
        return prodCode;
    }

    public String getProdName() {
        return prodName;
    }

    public void setStockFlag(String stockFlag) {
        this.stockFlag = stockFlag;
    }

    public List<Object> getStocksMap() {
        return stocksMap;
    }
}
