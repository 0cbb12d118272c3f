package com.sina.ggt.httpprovider.data;

import java.util.List;

public class NewLiveCommentResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Object> list;

        public List<Object> getList() {
            return list;
        }
    }
}
