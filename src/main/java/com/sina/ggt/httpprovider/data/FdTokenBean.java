/*
 * Carries two public strings, broker and loginToken, with plain getters and setters that store and
 * return values unchanged and never check for null.
 */
package com.sina.ggt.httpprovider.data;

public class FdTokenBean {
    public String broker;
    public String loginToken;

    public String getBroker() {
        return broker;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
