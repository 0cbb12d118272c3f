/*
 * Holds an int code and data as a plain string; the nested HsCompanyMaster groups five public
 * string fields and has no getters.
 */
package com.sina.ggt.httpprovider.data;

public class HsCompanyMasterResult {
    public int code;
    public String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public static class HsCompanyMaster {
        public String name;
        public String duty;
        public String holdStockNum;
        public String introduction;
        public String reward;
    }
}
