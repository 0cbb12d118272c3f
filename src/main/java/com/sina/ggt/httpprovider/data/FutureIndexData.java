package com.sina.ggt.httpprovider.data;

public class FutureIndexData {
    private String stock;

    public String getStock() {
        return stock;
    }
}
