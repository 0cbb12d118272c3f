package com.sina.ggt.httpprovider.data.e;

public class LiveRoomType {
}
