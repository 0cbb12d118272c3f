/*
 * Holds an adviser's WeChat id and a QR code type and URL, each with a getter and a setter.
 */
package com.sina.ggt.httpprovider.data;

/**
 * qrcodeType and qrcodeUrl are public, so they can also be set directly, bypassing the setters.
 */
public class AdviserWechat {
    public String qrcodeType;
    public String qrcodeUrl;
    private String wechat;

    public String getQrcodeType() {
        return qrcodeType;
    }

    public void setQrcodeType(String qrcodeType) {
        this.qrcodeType = qrcodeType;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
