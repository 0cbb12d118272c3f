package com.sina.ggt.httpprovider.data;

public class LiveRoom {
    public int liveRoomType;
    public int type;

    public int getLiveRoomType() {
        return liveRoomType;
    }

    public int getType() {
        return type;
    }
}
