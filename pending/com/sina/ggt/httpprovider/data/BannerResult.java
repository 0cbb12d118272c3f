package com.sina.ggt.httpprovider.data;

import java.util.List;

public class BannerResult {
    public Data data;
    private boolean isNewSuccess;

    public Data getData() {
        return data;
    }

    public boolean isNewSuccess() {
        return isNewSuccess;
    }

    public static class Data {
        public boolean isCompleted;
        public List<Object> list;

        public boolean isCompleted() {
            return isCompleted;
        }

        public List<Object> getList() {
            return list;
        }
    }
}
