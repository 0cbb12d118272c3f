package com.sina.ggt.httpprovider.data.optional.optionalManager;

public class OptionalSyncRequestBean {
    public Json json;
    public String serverId;
    public String token;

    public Json getJson() {
        return json;
    }

    public void setJson(Json json) {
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

    public static class Json {

    }
}
