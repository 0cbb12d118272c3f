/*
 * Response for a page of live comments with a server timestamp. Its two success checks compare the
 * same code field against different values.
 */
package com.sina.ggt.httpprovider.data.live;

import com.google.gson.annotations.SerializedName;
import com.sina.ggt.httpprovider.data.NewLiveComment;

import java.util.List;

public class NewCommentResult {

    @SerializedName("timestamp")
    public long timestamp;
    public int code;
    public String msg;
    public String message;//上滑接口

    public List<NewLiveComment> list;

    /**
     * Code 1 counts as success here but 0 in isSuccess, so a response passes at most one check;
     * use the one matching the endpoint.
     */
    public boolean isNewSuccess() {
        return code == 1;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
