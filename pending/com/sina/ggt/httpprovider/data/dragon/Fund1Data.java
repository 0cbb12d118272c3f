package com.sina.ggt.httpprovider.data.dragon;

public class Fund1Data {
    private boolean isBuy;
    private String key1;
    private String key2;
    private String key3;

    public boolean isBuy() {
        return isBuy;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }

    public String getKey3() {
        return key3;
    }
}
