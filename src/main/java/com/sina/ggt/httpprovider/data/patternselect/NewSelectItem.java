package com.sina.ggt.httpprovider.data.patternselect;

import java.util.List;

public class NewSelectItem {
    private String market;
    private String prodName;
    private List<Object> symbol;
    private String highestD;
    private String highestGain;
    private double identify;
    private boolean isExpand;
    private boolean isOptional;
    private String openTime;
    private String startTime;
    /** The quote the presenter attaches. */
    private com.lorneza.data.Stock stock;

    public String getMarket() {
        return market;
    }

    public String getProdName() {
        return prodName;
    }

    public List<Object> getSymbol() {
        return symbol;
    }

    public String getHighestD() {
        return highestD;
    }

    public String getHighestGain() {
        return highestGain;
    }

    public void setHighestGain(String highestGain) {
        this.highestGain = highestGain;
    }

    public double getIdentify() {
        return identify;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public com.lorneza.data.Stock getStock() {
        return stock;
    }

    public void setStock(com.lorneza.data.Stock stock) {
        this.stock = stock;
    }
}
