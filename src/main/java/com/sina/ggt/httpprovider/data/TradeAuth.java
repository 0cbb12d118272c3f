/*
 * Holds a trade authorization answer with an int status and info text, plus tradeToken and
 * random_code both at top level and inside the nested Data. The two copies are separate fields, so
 * a caller must read whichever level was filled; the other stays null.
 */
package com.sina.ggt.httpprovider.data;

public class TradeAuth {
    public Data data;
    private String tradeToken;
    private String random_code;
    public String info;
    public int status;

    public Data getData() {
        return data;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public String getRandom_code() {
        return random_code;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public static class Data {
        private String random_code;
        private String tradeToken;

        public String getRandom_code() {
            return random_code;
        }

        public String getTradeToken() {
            return tradeToken;
        }
    }
}
