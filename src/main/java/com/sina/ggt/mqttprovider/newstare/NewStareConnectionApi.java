/*
 * Subscribes listeners to two fixed live-status topics through the NewStartConnectionManager
 * singleton. Each named method passes a topic and one event name to sub. sub builds a
 * CommonSubscription with the inherited getCommonSubscription, then registers the listener for
 * that topic with the manager. unSub undoes this for a subscription that carries a listener.
 */
package com.sina.ggt.mqttprovider.newstare;

import com.sina.ggt.mqttprovider.common.CommonConnectionApi;
import com.sina.ggt.mqttprovider.common.CommonSubscription;
import com.sina.ggt.mqttprovider.common.IMessageListener;
import com.sina.ggt.mqttprovider.data.MqResult;

public class NewStareConnectionApi extends CommonConnectionApi {

    private static final String NEW_LIVE_FILE_BOX_STATUS = "silver_minilive_file_box_status";
    private static final String SILVER_MINILIVE_VIDEO_STATUS = "silver_minilive_video_status";

    public static <T> CommonSubscription livingStatus(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return NewStareConnectionApi.sub(mqResultIMessageListener, SILVER_MINILIVE_VIDEO_STATUS, LiveStatusMqEvent.LIVE_STATUS);
    }

    public static <T> CommonSubscription newLiveBoxStatus(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return NewStareConnectionApi.sub(mqResultIMessageListener, NEW_LIVE_FILE_BOX_STATUS, LiveStatusMqEvent.LIVE_BOX_STATUS);
    }

    public static <T> CommonSubscription sub(IMessageListener<MqResult<T>> listener, String topic, String... events) {
        CommonSubscription commonSubscription = getCommonSubscription(listener, topic, events);
        NewStartConnectionManager.getInstance().subscribe(listener, topic);
        return commonSubscription;
    }

    /**
     * Does nothing for a null subscription or one without a listener. Otherwise the manager
     * unregisters the stored listener and topics before the subscription's own unSubscribe runs.
     */
    public static void unSub(CommonSubscription subscription) {
        if (subscription != null && subscription.listener != null) {
            NewStartConnectionManager.getInstance().unSubscribe(subscription.listener, subscription.topics);
            subscription.unSubscribe();
        }
    }
}
