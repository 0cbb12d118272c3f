/*
 * Groups the newest entry of each message category for display. Seven category fields each hold a
 * Message with id, title and created_time as plain strings, and a separate Toutiao holds one
 * end-time string. There is no logic here: every field stays null until its setter is called, and
 * the nested classes are static, so they can be built without an outer instance.
 */
package com.lorneza.trade.model.user;

/**
 * @Description 各消息类型显示model
 */
public class MessageInfo {

    /**
     * The category fields are independent of one another and nothing initializes them, so callers
     * must null-check any category that may be absent.
     */
    private Message trade;
    private Message reference;
    private Message notice;
    private Message video;
    private Message activity;
    private Message reminder;
    private Message saxo_message;
    private Toutiao toutiao;

    public Message getTrade() {
        return trade;
    }

    public void setTrade(Message trade) {
        this.trade = trade;
    }

    public Message getReference() {
        return reference;
    }

    public void setReference(Message reference) {
        this.reference = reference;
    }

    public Message getNotice() {
        return notice;
    }

    public void setNotice(Message notice) {
        this.notice = notice;
    }

    public Message getVideo() {
        return video;
    }

    public void setVideo(Message video) {
        this.video = video;
    }

    public Message getActivity() {
        return activity;
    }

    public void setActivity(Message activity) {
        this.activity = activity;
    }

    public Message getReminder() {
        return reminder;
    }

    public void setReminder(Message reminder) {
        this.reminder = reminder;
    }

    public Message getSaxo_message() {
        return saxo_message;
    }

    public void setSaxo_message(Message saxo_message) {
        this.saxo_message = saxo_message;
    }

    public Toutiao getToutiao() {
        return toutiao;
    }

    public void setToutiao(Toutiao toutiao) {
        this.toutiao = toutiao;
    }

    /**
     * One entry summary per category. created_time is kept as a raw string, so any parsing,
     * ordering or time-zone handling must happen in the caller.
     */
    public static class Message {

        private String id;
        private String title;
        private String created_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }
    }

    /**
     * Holds only tou_tiao_red_ended_time as an unparsed string. Comparing it with the current time
     * is left to whoever reads it.
     */
    public static class Toutiao {
        private String tou_tiao_red_ended_time;

        public String getTou_tiao_red_ended_time() {
            return tou_tiao_red_ended_time;
        }

        public void setTou_tiao_red_ended_time(String tou_tiao_red_ended_time) {
            this.tou_tiao_red_ended_time = tou_tiao_red_ended_time;
        }
    }
}
