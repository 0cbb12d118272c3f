/*
 * Pairs a LiveRoomType with a LiveType, both enums from the e package, as public fields; either
 * reads null when unset.
 */
package com.sina.ggt.httpprovider.data;

import com.sina.ggt.httpprovider.data.e.LiveRoomType;
import com.sina.ggt.httpprovider.data.e.LiveType;

public class LiveRoom {
    /** TEXT or VIDEO room. */
    public LiveRoomType liveRoomType;
    /** LIVE or RECORDED. */
    public LiveType type;

    public LiveRoomType getLiveRoomType() {
        return liveRoomType;
    }

    public LiveType getType() {
        return type;
    }
}
