package com.sina.ggt.mqttprovider.live;

/**
 * Topic names of the live-room MQTT pushes. Incoming topics are matched exactly against these.
 */
public class Topic {

    private static final String PREFIX = "silver_live";

    private Topic() {
    }

    /** Messages and info of one room. */
    public static String getTopicClientRoom(String roomId) {
        return PREFIX + "_room_" + roomId;
    }

    /** Messages of one period (programme) of a room, or of a target type's update channel. */
    public static String getTopicClient(String roomId, String periodNo) {
        return PREFIX + "_room_" + roomId + "_" + periodNo;
    }

    /** Big-event pushes of one programme on one day. */
    public static String getTopicBigInfo(String time, String programId) {
        return PREFIX + "_bigInfo_" + programId + "_" + time;
    }
}
