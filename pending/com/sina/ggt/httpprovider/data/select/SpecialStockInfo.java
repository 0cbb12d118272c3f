package com.sina.ggt.httpprovider.data.select;

import java.util.List;

public class SpecialStockInfo {
    private String code;
    private CoverImage coverImage;
    private boolean isSubscribe;
    private List<Object> labels;
    private List<Object> latestList;
    private List<Object> list;
    private String market;
    private String name;
    private String strategyDesc;
    private String symbol;
    private TradeDay tradeDay;

    public String getCode() {
        return code;
    }

    public CoverImage getCoverImage() {
        return coverImage;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public List<Object> getLabels() {
        return labels;
    }

    public List<Object> getLatestList() {
        return latestList;
    }

    public List<Object> getList() {
        return list;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrategyDesc() {
        return strategyDesc;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public TradeDay getTradeDay() {
        return tradeDay;
    }

    public static class CoverImage {

    }

    public static class TradeDay {

    }
}
