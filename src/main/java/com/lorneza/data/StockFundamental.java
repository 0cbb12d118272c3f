package com.lorneza.data;

/**
 * Fundamental data of one stock as the fd stock-detail API sends it; the figures sit in data.
 */
public class StockFundamental {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** Total share capital, as text (e.g. "1234567890"). */
        public String totalShare;

        public String getTotalShare() {
            return totalShare;
        }
    }
}
