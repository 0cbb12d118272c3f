/*
 * A banner response whose success test is code equal to 1; it also carries a Data holding a web
 * string and an untyped list.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class BannerDataResult {
    public int code;
    private Data data;
    private List<Object> list;

    public Data getData() {
        return data;
    }

    public boolean isNewSuccess() {
        return code == 1;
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
