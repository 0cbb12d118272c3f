package com.sina.ggt.httpprovider.data.dragon;

public class Gene1Data {
    private String key1;
    private String key2;
    private double key2Origin;
    private String key3;
    private String key4;
    private int pos;

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }

    public double getKey2Origin() {
        return key2Origin;
    }

    public String getKey3() {
        return key3;
    }

    public String getKey4() {
        return key4;
    }

    public int getPos() {
        return pos;
    }
}
