package com.sina.ggt.mqttprovider.live;

/**
 * The cmd values of live-room MQTT messages; a listener handles only the cmds it registered with
 * addEvents, compared exactly.
 */
public class Event {

    /** 直播间新消息 */
    public static final String MESSAGE = "message";

    /** 删除消息 */
    public static final String DELETE = "delete";

    /** 删除互动消息 */
    public static final String DELINTERACT = "delInteract";

    /** 在线人数 */
    public static final String USER_COUNT = "userCount";

    /** 直播间信息 */
    public static final String ROOMINFO = "roomInfo";

    /** 直播间推送信息 */
    public static final String ROOMPUSHINFO = "roomPushInfo";

    /** 红包 */
    public static final String RED_ENVELOPE = "redEnvelope";

    /** 点赞数 */
    public static final String ZAN_COUNT = "zanCount";

    /** 直播期次动态 */
    public static final String ROOM_PERIOD_DYNAMIC = "roomPeriodDynamic";

    private Event() {
    }
}
