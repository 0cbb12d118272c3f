package com.sina.ggt.httpprovider.data.me.message;

public class ChatGroupStatusResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String group;

        public String getGroup() {
            return group;
        }
    }
}
