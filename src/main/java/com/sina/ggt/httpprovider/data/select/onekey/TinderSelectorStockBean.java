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
    /** Whether the stock is in one of the user's watchlist groups; set by the screen, not sent by the server. */
    private transient boolean hasAddOptionalSelected;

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

    public boolean getHasAddOptionalSelected() {
        return hasAddOptionalSelected;
    }

    public void setHasAddOptionalSelected(boolean hasAddOptionalSelected) {
        this.hasAddOptionalSelected = hasAddOptionalSelected;
    }

    /** Market and symbol joined, e.g. "sh600000" (a missing part counts as ""); TinderSelectorPlate.generateId gives the same key. */
    public String generateId() {
        return (market == null ? "" : market) + (symbol == null ? "" : symbol);
    }
}
