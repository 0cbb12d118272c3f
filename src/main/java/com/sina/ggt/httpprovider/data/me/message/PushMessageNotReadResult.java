/*
 * Wraps a list of unread push messages together with a total count and a status code.
 */
package com.sina.ggt.httpprovider.data.me.message;

import java.util.List;

public class PushMessageNotReadResult {
    public int code;
    private List<PushMessageResult.PushMessageBean> data;
    private int total;

    public List<PushMessageResult.PushMessageBean> getData() {
        return data;
    }

    /**
     * Only a code of exactly 1 counts as success; the int default of 0, or any other code, returns
     * false.
     */
    public boolean isNewSuccess() {
        return code == 1;
    }

    public int getTotal() {
        return total;
    }
}
