package com.sina.ggt.httpprovider.data;

import java.util.List;

public class MarketCloud {
    public List<Object> clouds;

    public List<Object> getClouds() {
        return clouds;
    }

    public static class Cloud {
        public String word;
        public String hot;
    }
}
