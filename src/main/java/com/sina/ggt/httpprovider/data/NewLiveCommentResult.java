/*
 * Wraps a Data object that carries the list of NewLiveComment entries; callers reach it through
 * getData, then getList.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class NewLiveCommentResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<NewLiveComment> list;

        public List<NewLiveComment> getList() {
            return list;
        }
    }
}
