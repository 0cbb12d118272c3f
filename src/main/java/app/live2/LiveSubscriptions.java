/*
 * Builds live-room subscriptions. Each method derives a topic from its two strings, registers that
 * topic and the events of interest on the listener, records the topic and listener in a new
 * LiveSubscription, and subscribes through the shared connection manager. The two methods differ
 * only in which events the listener is told to accept.
 */
package app.live2;

import com.sina.ggt.mqttprovider.live.Event;
import com.sina.ggt.mqttprovider.live.LiveConnectionManager;
import com.sina.ggt.mqttprovider.live.LiveMessageListener;
import com.sina.ggt.mqttprovider.live.LiveSubscription;
import com.sina.ggt.mqttprovider.live.Topic;

public class LiveSubscriptions {

    public static LiveSubscription subscribeWithEvents(String liveId, String updateTopic, LiveMessageListener listener) {
        String topic = Topic.getTopicClient(liveId, updateTopic);
        listener.addTopics(topic);
        // Besides the Event constants, this accepts the raw event name sendgift, the same one
        // subscribeTopic uses.
        listener.addEvents(Event.MESSAGE,
                Event.DELETE,
                Event.DELINTERACT,
                Event.USER_COUNT,
                Event.ROOM_PERIOD_DYNAMIC,
                "sendgift");
        LiveSubscription subscription = new LiveSubscription();
        subscription.add(topic);
        subscription.setListener(listener);
        // Subscribing comes last, so the listener already holds its topic and events by the time
        // messages can start arriving.
        LiveConnectionManager.getInstance().subscribe(listener, topic);
        return subscription;
    }

    //订阅topic，只监听sendgift事件
    public static LiveSubscription subscribeTopic(String targetType, String updateTopic, LiveMessageListener listener) {
        String topic = Topic.getTopicClient(targetType, updateTopic);
        listener.addTopics(topic);
        listener.addEvents("sendgift");
        LiveSubscription subscription = new LiveSubscription();
        subscription.add(topic);
        subscription.setListener(listener);
        LiveConnectionManager.getInstance().subscribe(listener, topic);
        return subscription;
    }
}
