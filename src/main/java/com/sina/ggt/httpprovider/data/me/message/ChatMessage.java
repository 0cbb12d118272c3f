package com.sina.ggt.httpprovider.data.me.message;

import java.util.List;

public class ChatMessage {
    private List<Object> bodies;
    private Ext ext;
    private Payload payload;
    private int type;

    public List<Object> getBodies() {
        return bodies;
    }

    public Ext getExt() {
        return ext;
    }

    public Payload getPayload() {
        return payload;
    }

    public int getType() {
        return type;
    }

    public static class Ext {
        public String fileName;
        public String fromUserInfo;
        public String liveBeanInfo;
        public String toUserInfo;
        public String url;

        public String getFileName() {
            return fileName;
        }

        public String getFromUserInfo() {
            return fromUserInfo;
        }

        public String getLiveBeanInfo() {
            return liveBeanInfo;
        }

        public String getToUserInfo() {
            return toUserInfo;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Payload {
        public String action;

        public String getAction() {
            return action;
        }
    }

    public static class ExtUserInfo {
        public String userName;
        public String nickname;
    }

    public static class LiveBean {
        public int status;
        public String coverImage;
        public String periodName;
        public String introduction;
        public String roomNo;
        public String periodNo;
    }
}
