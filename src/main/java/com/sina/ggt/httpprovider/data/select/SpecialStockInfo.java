/*
 * Holds one strategy: code, name, symbol, market, coverImage, strategyDesc, tradeDay, a
 * subscription flag, labels, a latestList of StrategyStockListInfo rows and a list of
 * BoardListInfo entries. The lists are null when unset, so callers check them before iterating.
 * isSubscribe, market, name and symbol have setters, so a caller can change the subscription flag
 * or the identity fields in place after loading.
 */
package com.sina.ggt.httpprovider.data.select;

import com.sina.ggt.httpprovider.data.Label;
import java.util.List;

public class SpecialStockInfo {
    private String code;
    private String coverImage;
    /**
     * A primitive, so it reads false until set; its getter is isSubscribe and its setter is
     * setSubscribe.
     */
    private boolean isSubscribe;
    private List<Label> labels;
    private List<StrategyStockListInfo> latestList;
    private List<BoardListInfo> list;
    private String market;
    private String name;
    private String strategyDesc;
    private String symbol;
    private String tradeDay;

    public String getCode() {
        return code;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public List<StrategyStockListInfo> getLatestList() {
        return latestList;
    }

    public List<BoardListInfo> getList() {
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

    public String getTradeDay() {
        return tradeDay;
    }
}
