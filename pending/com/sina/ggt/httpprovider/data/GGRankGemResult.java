package com.sina.ggt.httpprovider.data;

import java.util.List;

public class GGRankGemResult {
    private Data data;
    private Result result;

    public Data getData() {
        return data;
    }

    public Result getResult() {
        return result;
    }

    public static class Data {
        public List<Object> datas;
        public String list;

        public List<Object> getDatas() {
            return datas;
        }

        public String getList() {
            return list;
        }
    }

    public static class Result {
        public String data;

        public String getData() {
            return data;
        }
    }
}
