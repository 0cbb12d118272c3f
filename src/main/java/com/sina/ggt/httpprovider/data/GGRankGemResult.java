/*
 * Models a ranking response in two branches: result.data holds the GGRankGemStock rows, while data
 * is a tree of nested Data nodes whose list entries are untyped Objects. No field is initialized,
 * so any level may be null.
 */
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
        public List<Data> datas;
        public List<Object> list;

        public List<Data> getDatas() {
            return datas;
        }

        public List<Object> getList() {
            return list;
        }
    }

    public static class Result {
        public List<GGRankGemStock> data;

        public List<GGRankGemStock> getData() {
            return data;
        }
    }
}
