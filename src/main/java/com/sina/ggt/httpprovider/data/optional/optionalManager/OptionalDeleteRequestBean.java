/*
 * Request body for deleting from the watchlist: a delete type, the group name, a server id, the
 * stocks to remove and a token. The fields are public and also have getters and setters, so direct
 * access and the accessors read and write the same values.
 */
package com.sina.ggt.httpprovider.data.optional.optionalManager;

import java.util.List;

public class OptionalDeleteRequestBean {
    /**
     * deleteType is an int, so it is 0 if it is never set.
     */
    public int deleteType;
    public String groupName;
    public String serverId;
    public List<Object> stockList;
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

    public List<Object> getStockList() {
        return stockList;
    }

    public void setStockList(List<Object> stockList) {
        this.stockList = stockList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
