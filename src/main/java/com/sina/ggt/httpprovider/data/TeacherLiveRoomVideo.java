package com.sina.ggt.httpprovider.data;

public class TeacherLiveRoomVideo {

    public static final int VIDEO_ACTIVE_LIVING = 1;

    public int status;
// 离线类型(0:未开始    1:已开始    2:已结束)
    public int videoActive;
    //    视频状态类型(0:离线     (注意：视频状态已结束也属于离线)1:直播中     2:已取消)

    public boolean getIsLive() {
        // Live only when status is 1 and videoActive is VIDEO_ACTIVE_LIVING; any other pair is not live.
        return status == 1 && videoActive == VIDEO_ACTIVE_LIVING;
    }
}
