/*
 * Holds a username and a list of Cash entries, each giving a currency code, a currency name and an
 * available amount.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class CashOut {
    private List<Cash> list;
    private String username;

    public List<Cash> getList() {
        return list;
    }

    public String getUsername() {
        return username;
    }

    public static class Cash {
        private String ccy;
        private String ccy_name;
        /**
         * avail_amt is a String, so callers must parse it before doing arithmetic with it.
         */
        private String avail_amt;

        public String getCcy() {
            return ccy;
        }

        public String getCcy_name() {
            return ccy_name;
        }

        public String getAvail_amt() {
            return avail_amt;
        }
    }
}
