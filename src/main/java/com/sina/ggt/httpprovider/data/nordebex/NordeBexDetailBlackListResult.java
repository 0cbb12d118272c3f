package com.sina.ggt.httpprovider.data.nordebex;

import java.util.List;

public class NordeBexDetailBlackListResult {
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        public List<Object> blacklist;
        public String category;
        public String permission;

        public List<Object> getBlacklist() {
            return blacklist;
        }

        public String getCategory() {
            return category;
        }

        public String getPermission() {
            return permission;
        }
    }

    public static class Blacklist {
        public String categoryCode;
        public String listImage;
        public String listTitle;
        public String updateTime;
        public String content;
    }

    public static class Category {
        public String image;
        public String name;
        public int riskCount;
        public String code;
    }
}
