/*
 * Builds live-message subscriptions. Each public helper derives a topic through Topic, then
 * registers that topic and the events it wants on the listener. It then hands off to
 * subscribeTopic, which records the topic and listener in a new LiveSubscription and subscribes
 * the listener through the shared LiveConnectionManager. The listener is fully configured before
 * the manager subscribes it.
 */
package app.live6

import com.sina.ggt.mqttprovider.live.Event
import com.sina.ggt.mqttprovider.live.LiveConnectionManager
import com.sina.ggt.mqttprovider.live.LiveMessageListener
import com.sina.ggt.mqttprovider.live.LiveSubscription
import com.sina.ggt.mqttprovider.live.Topic

object LiveSubscriber {
    /**
     * 注册主题订阅
     */
    fun subscribeTopic(listener: LiveMessageListener<*>, topic: String): LiveSubscription {
        val subscription = LiveSubscription()
        subscription.add(topic)
        subscription.listener = listener
        LiveConnectionManager.getInstance().subscribe(listener, topic)
        return subscription
    }

    /**
     * 订阅大消息
     */
    fun subscribeBigInfo(
        time: String, programId: String, listener: LiveMessageListener<*>
    ): LiveSubscription {
        val topic = Topic.getTopicBigInfo(time, programId)
        listener.addTopics(topic)
        listener.addEvents("LIVE_STATUS_SWITCH")
        return subscribeTopic(listener, topic)
    }

    /**
     * 订阅客户端相关的消息
     */
    fun subscribeClientMessages(
        roomId: String, periodNo: String, listener: LiveMessageListener<*>
    ): LiveSubscription {
        // The client, room-info and user-count helpers share the same getTopicClient topic for a
        // room and period; they differ only in the events they add.
        val topic = Topic.getTopicClient(roomId, periodNo)
        listener.addTopics(topic)
        // Mixes Event constants with the raw event name sendgift for gift messages.
        listener.addEvents(
            Event.MESSAGE,
            Event.USER_COUNT,
            Event.ROOM_PERIOD_DYNAMIC,
            Event.ROOMPUSHINFO,
            Event.RED_ENVELOPE,  // 红包消息
            "sendgift",  //礼物消息
        )
        return subscribeTopic(
            listener, topic
        )
    }

    /**
     * 订阅对应直播间消息
     */
    fun subscribeRoomInfo(
        roomId: String, periodNo: String, listener: LiveMessageListener<*>
    ): LiveSubscription {
        val topic = Topic.getTopicClient(roomId, periodNo)
        listener.addTopics(topic)
        listener.addEvents(Event.ROOMINFO)
        return subscribeTopic(listener, topic)
    }

    /**
     * 订阅人数更新消息
     */
    fun subscribeUserCount(
        roomId: String, periodNo: String, listener: LiveMessageListener<*>
    ): LiveSubscription {
        val topic = Topic.getTopicClient(roomId, periodNo)
        listener.addTopics(topic)
        listener.addEvents(Event.USER_COUNT)
        return subscribeTopic(listener, topic)
    }
}
