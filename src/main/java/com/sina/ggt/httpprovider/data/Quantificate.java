package com.sina.ggt.httpprovider.data;

public class Quantificate {

    public static class DataBean {
        public String marketCode;
        public String open;
    }
}
