package com.sina.ggt.httpprovider.data.optional.optionalManager;

public class OptionalDeleteRequestBean {
    public int deleteType;
    public String groupName;
    public String serverId;
    public StockList stockList;
    public String token;

    public int getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public StockList getStockList() {
        return stockList;
    }

    public void setStockList(StockList stockList) {
        this.stockList = stockList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class StockList {

    }
}
