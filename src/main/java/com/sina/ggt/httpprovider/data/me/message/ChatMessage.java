/*
 * Models one chat message: its type and action, a list of Body parts each with filename, url and
 * msg, a Payload with its own action, and an Ext of extra data. Ext holds file details, user info
 * as strings, live info both as a string and as a typed LiveBean, and mentions, mute, duration and
 * platform. The action appears in three separate fields, on the message, in Ext and in Payload,
 * and each is filled on its own.
 */
package com.sina.ggt.httpprovider.data.me.message;

import java.util.List;

public class ChatMessage {
    private List<Body> bodies;
    private Ext ext;
    private Payload payload;
    private String type;
    public String action;

    public List<Body> getBodies() {
        return bodies;
    }

    public Ext getExt() {
        return ext;
    }

    public Payload getPayload() {
        return payload;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public static class Ext {
        public String fileName;
        public String fromUserInfo;
        /**
         * liveBeanInfo is a string form, while liveBean is a typed LiveBean. They are separate
         * fields, so either can be null or differ from the other.
         */
        public String liveBeanInfo;
        public String toUserInfo;
        public String url;
        public long size;
        public String miniProgramPath;
        public String miniProgramUrl;
        public int duration;
        public String action;
        public boolean mute;
        public String msgId;
        public String msg;
        public String platform;
        public List<String> mentions;
        public LiveBean liveBean;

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

    public static class Body {
        public String filename;
        public String url;
        public String msg;
    }

    public static class ExtUserInfo {
        public String userName;
        public String nickname;
        public String avatar;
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
