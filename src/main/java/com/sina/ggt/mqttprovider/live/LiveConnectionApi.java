/*
 * Static entry points that turn room ids into topics, register those topics and the wanted event
 * types on the listener, record them in a returned LiveSubscription and then subscribe the
 * listener with LiveConnectionManager. Room and room-info subscriptions build the same topic for a
 * room and differ only in the events the listener is given.
 */
package com.sina.ggt.mqttprovider.live;

import com.sina.ggt.mqttprovider.listener.LiveRoomMessageListener;

import java.util.Arrays;
import java.util.List;

/**
 * 直播推送Api入口
 */

public class LiveConnectionApi {


    /**
     * 订阅直播间
     * @param roomId
     * @param roomEventListener
     */
    public static LiveSubscription subscribeLiveRoom(String roomId, LiveRoomMessageListener roomEventListener) {
        String topic = Topic.getTopicClientRoom(roomId);
        roomEventListener.addTopics(topic);
        roomEventListener.addEvents(Event.MESSAGE,Event.DELETE,Event.DELINTERACT);
        LiveSubscription liveSubscription = new LiveSubscription();
        liveSubscription.add(topic);
        liveSubscription.setListener(roomEventListener);
        LiveConnectionManager.getInstance().subscribe(roomEventListener,new String[]{topic});
        return liveSubscription;
    }

    /**
     * 订阅直播间信息
     * @param roomId
     * @param roomEventListener
     */
    public static LiveSubscription subscribeLiveRoomInfo(String roomId, LiveRoomMessageListener roomEventListener) {
        // Arrays.asList wraps the single id as a one-element list, so one room goes through the
        // same path as many.
        return subscribeLiveRoomInfo(Arrays.asList(roomId),roomEventListener);
    }

    /**
     * 订阅多个直播间状态
     * @param roomListIds
     * @param roomEventListener
     */
    public static LiveSubscription subscribeLiveRoomInfo(List<String> roomListIds, LiveRoomMessageListener roomEventListener) {
        // One topic is built per id, in list order. An empty list subscribes with an empty array.
        String[] topics = new String[roomListIds.size()];
        for (int i = 0; i < roomListIds.size(); i++) {
            topics[i] = Topic.getTopicClientRoom(roomListIds.get(i));
        }
        roomEventListener.addTopics(topics);
        roomEventListener.addEvents(Event.ROOMINFO);
        LiveSubscription liveSubscription = new LiveSubscription();
        liveSubscription.add(topics);
        liveSubscription.setListener(roomEventListener);
        LiveConnectionManager.getInstance().subscribe(roomEventListener, topics);
        return liveSubscription;
    }

}
