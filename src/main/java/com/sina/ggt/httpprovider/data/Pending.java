/*
 * Holds a response with an int status, an info text, a boolean pending flag and a nested Data
 * part.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class Pending {
    public Data data;
    private boolean pending;
    public String info;
    public int status;

    public Data getData() {
        return data;
    }

    public boolean getPending() {
        return pending;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Carries an order number, a trade token and a list of Product entries; every field is private
     * and has only a getter.
     */
    public static class Data {
        private String order_no;
        private List<Product> products;
        private String tradeToken;

        public String getOrder_no() {
            return order_no;
        }

        public List<Product> getProducts() {
            return products;
        }

        public String getTradeToken() {
            return tradeToken;
        }
    }
}
