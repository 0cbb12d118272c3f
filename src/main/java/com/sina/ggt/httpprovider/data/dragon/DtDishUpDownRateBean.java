/*
 * Holds three boxed Float values, v1, v2 and v3, each null when absent, so callers must check them
 * before unboxing.
 */
package com.sina.ggt.httpprovider.data.dragon;

public class DtDishUpDownRateBean {
    private Float v1;
    private Float v2;
    private Float v3;

    public Float getV1() {
        return v1;
    }

    public Float getV2() {
        return v2;
    }

    public Float getV3() {
        return v3;
    }
}
