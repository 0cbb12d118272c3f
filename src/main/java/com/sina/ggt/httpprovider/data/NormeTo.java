/*
 * Holds a problem statement, its reply and replyDate as a long; all three are private and can only
 * be read through getters.
 */
package com.sina.ggt.httpprovider.data;

public class NormeTo {
    private String problemReply;
    private String problemStatement;
    private long replyDate;

    public String getProblemReply() {
        return problemReply;
    }

    public String getProblemStatement() {
        return problemStatement;
    }

    public long getReplyDate() {
        return replyDate;
    }
}
