/*
 * Wraps a Data whose group holds an int mute. Reading it means calling
 * getData().getGroup().getMute(), and both getData() and getGroup() may return null.
 */
package com.sina.ggt.httpprovider.data.me.message;

public class ChatGroupStatusResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public Group group;

        public Group getGroup() {
            return group;
        }
    }

    public static class Group {
        public int mute;

        public int getMute() {
            return mute;
        }
    }
}
