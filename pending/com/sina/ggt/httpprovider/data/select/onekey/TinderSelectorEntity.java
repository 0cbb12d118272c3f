package com.sina.ggt.httpprovider.data.select.onekey;

import java.util.List;

public class TinderSelectorEntity {
    private String date;
    private List<Object> list;

    public String getDate() {
        return date;
    }

    public List<Object> getList() {
        return list;
    }

    public static class List {

    }
}
