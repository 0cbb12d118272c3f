/*
 * Request body for syncing the watchlist: the data as a JSON string, a server id and a token.
 * Because json holds serialized text, the caller has to encode the data before setting it.
 */
package com.sina.ggt.httpprovider.data.optional.optionalManager;

public class OptionalSyncRequestBean {
    public String json;
    public String serverId;
    public String token;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
