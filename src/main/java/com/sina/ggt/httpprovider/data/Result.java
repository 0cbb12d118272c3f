/*
 * Generic envelope for a server response. The payload may arrive under data or under result, and a
 * set of predicates compares the integer code against fixed values. Each predicate tests one
 * distinct value, so at most one of them is true for a given response. isSuccess means code 0 and
 * isNewSuccess means code 1, so the two are never true together.
 */
package com.sina.ggt.httpprovider.data;

import com.google.gson.annotations.SerializedName;

public class Result<T> {

    public T data;
    public int code;
    public String message;
    public String msg;

    @SerializedName("timestamp")
    public long timestamp;
    public long currentTime;

    public T result;

    public long total;
    public long totalCount;
    public boolean isShow;

    /**
     * Prefers data over result. For example, data null with result set returns result, and both
     * null returns null.
     */
    public T getResultData() {
        if (data != null) {
            return data;
        }
        if (result != null) {
            return result;
        }
        return null;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    // 禁言用户
    public boolean isMuted() {
        return code == -3028;
    }

    public boolean isOurTradeTime() {
        return code == -12;
    }

    private static final int ERROR_10008 = -10008;

    public boolean isGiftLimit() {
        return code == ERROR_10008;
    }

    public boolean isNewSuccess() {
        return code == 1;
    }

    public boolean hasClockIn() {
        return code == -10004;
    }

    public boolean isCommentLimit() {
        return code == -3032;
    }

    private static final int ERROR_200012 = -200012;

    public boolean isIntegralConvertLimit() {
        return code == ERROR_200012;
    }

    // 禁言用户集合
    public boolean isLiveRoomMuted() {
        return code == -3;
    }
}
