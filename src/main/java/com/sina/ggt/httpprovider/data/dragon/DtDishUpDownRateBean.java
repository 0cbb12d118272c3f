package com.sina.ggt.httpprovider.data.dragon;

public class DtDishUpDownRateBean {
    private String v1;
    private String v2;
    private String v3;

    public String getV1() {
        return v1;
    }

    public String getV2() {
        return v2;
    }

    public String getV3() {
        return v3;
    }
}
