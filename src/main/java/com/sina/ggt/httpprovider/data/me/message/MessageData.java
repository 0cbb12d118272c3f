/*
 * Holds one chat message as it is received: a body list, chat type, direction, id, timestamp and
 * numeric type, plus an Ext of string extras and a ChatMessage payload. No field has a setter, so
 * the object's state comes only from whoever builds or fills it.
 */
package com.sina.ggt.httpprovider.data.me.message;

import java.util.List;

public class MessageData {
    private List<Object> bodies;
    private String chatType;
    /**
     * Unlike the other fields, to is public and has no getter, so callers read it directly.
     */
    public String to;
    private String direction;
    private Ext ext;
    private String msgId;
    private ChatMessage payload;
    private long timestamp;
    private int type;

    public List<Object> getBodies() {
        return bodies;
    }

    public String getChatType() {
        return chatType;
    }

    public String getDirection() {
        return direction;
    }

    public Ext getExt() {
        return ext;
    }

    public String getMsgId() {
        return msgId;
    }

    public ChatMessage getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    /**
     * Ext keeps every extra as a plain String, including the user and live-bean infos, so a caller
     * that needs structure has to parse them itself.
     */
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
        public String type;

        public String getAction() {
            return action;
        }

        public String getType() {
            return type;
        }
    }
}
