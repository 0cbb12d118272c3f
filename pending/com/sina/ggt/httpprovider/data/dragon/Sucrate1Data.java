package com.sina.ggt.httpprovider.data.dragon;

import java.util.List;

public class Sucrate1Data {
    private boolean isup;
    private Key1 key1;

    public boolean getIsup() {
        return isup;
    }

    public Key1 getKey1() {
        return key1;
    }

    public static class Key1 {
        public List<Object> countDays;
        public String date;
        public String name;

        public List<Object> getCountDays() {
            return countDays;
        }

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }
    }
}
