package com.sina.ggt.httpprovider.data;

public class NormeTo {
    private String problemReply;
    private String problemStatement;
    private String replyDate;

    public String getProblemReply() {
        return problemReply;
    }

    public String getProblemStatement() {
        return problemStatement;
    }

    public String getReplyDate() {
        return replyDate;
    }
}
