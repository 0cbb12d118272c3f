/*
 * A banner response whose Data holds the list of BannerData and a completion flag.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

/**
 * The activity banners of one position. Code 1 means success.
 */
public class BannerResult {
    public int code;
    public Data data;

    public Data getData() {
        return data;
    }

    public boolean isNewSuccess() {
        return code == 1;
    }

    public static class Data {
        /**
         * isCompleted is a public field that is also read through isCompleted(); a missing value
         * reads as false.
         */
        public boolean isCompleted;
        public List<BannerData> list;

        public boolean isCompleted() {
            return isCompleted;
        }

        public List<BannerData> getList() {
            return list;
        }
    }
}
