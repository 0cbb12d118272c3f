/*
 * Models a ranking page response whose MGRankPageStock rows are reached as result.data.symbol, so
 * the list sits under a field named symbol. The data branch is a tree of nested Data nodes with
 * untyped list entries, and any level may be null.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class MGRankPageResult {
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
        public ResultData data;

        public ResultData getData() {
            return data;
        }
    }

    public static class ResultData {
        public List<MGRankPageStock> symbol;

        public List<MGRankPageStock> getSymbol() {
            return symbol;
        }
    }
}
