/*
 * Models a detail answer whose Result bundles blacklist rows, categories and a Permission object.
 */
package com.sina.ggt.httpprovider.data.nordebex;

import java.util.List;

public class NordeBexDetailBlackListResult {
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        public List<Blacklist> blacklist;
        public List<Category> category;
        public Permission permission;

        public List<Blacklist> getBlacklist() {
            return blacklist;
        }

        public List<Category> getCategory() {
            return category;
        }

        public Permission getPermission() {
            return permission;
        }
    }

    /**
     * Each row carries its own categoryCode as a String, and updateTime is kept as text rather
     * than parsed.
     */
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
        /**
         * riskCount is a primitive, so a missing value reads as 0 rather than null.
         */
        public int riskCount;
        public String code;
    }
}
