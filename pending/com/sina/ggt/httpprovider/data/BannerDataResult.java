package com.sina.ggt.httpprovider.data;

import java.util.List;

public class BannerDataResult {
    private Data data;
    private boolean newSuccess;
    private List<Object> list;

    public Data getData() {
        return data;
    }

    public boolean isNewSuccess() {
        return newSuccess;
    }

    public List<Object> getList() {
        return list;
    }

    public static class Data {
        public String web;

        public String getWeb() {
            return web;
        }
    }
}
