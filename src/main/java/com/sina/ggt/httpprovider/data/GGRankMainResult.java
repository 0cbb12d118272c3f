/*
 * Models a ranking response whose GGRankMainStock rows are reached as result.data.data, through
 * Page, while the separate data branch is a tree of nested Data nodes with untyped list entries.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class GGRankMainResult {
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
        public Page data;

        public Page getData() {
            return data;
        }
    }

    /**
     * Extra wrapper level on the path to the rows: a null Page or a null data list ends that path.
     */
    public static class Page {
        public List<GGRankMainStock> data;

        public List<GGRankMainStock> getData() {
            return data;
        }
    }
}
