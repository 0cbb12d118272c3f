package com.sina.ggt.httpprovider.data;

public class LivePermission {
    private String point_AStock;
    private String point_HStock;

    public String getPoint_AStock() {
        return point_AStock;
    }

    public String getPoint_HStock() {
        return point_HStock;
    }
}
