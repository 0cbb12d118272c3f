package com.sina.ggt.httpprovider.data.optional.hotstock;

public class HotStockNew<T> {
    private String data;

    public String getData() {
        return data;
    }
}
