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
}
