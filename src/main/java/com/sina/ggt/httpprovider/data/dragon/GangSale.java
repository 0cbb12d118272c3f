package com.sina.ggt.httpprovider.data.dragon;

public class GangSale {
    private String name;

    public String getName() {
        return name;
    }
}
