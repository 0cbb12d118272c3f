package com.sina.ggt.httpprovider.data;

public class BKPlateRequest {
    private int plateType;

    public int getPlateType() {
        return plateType;
    }
}
