/*
 * Static entry points that register listeners for live question-and-answer events. A subscription
 * object is built for a room id and its event names, and the shared NewLiveConnectionManager
 * subscribes the listener to that room. unSub reverses both steps.
 */
package com.sina.ggt.mqttprovider.newlive;

import com.sina.ggt.mqttprovider.common.CommonConnectionApi;
import com.sina.ggt.mqttprovider.common.CommonSubscription;
import com.sina.ggt.mqttprovider.common.IMessageListener;
import com.sina.ggt.mqttprovider.data.MqResult;

public class NewLiveConnectionApi extends CommonConnectionApi {

    private static final String NEW_LIVE_SILVER_ASK_AND_ANSWER = "silver_askAndAnswer";

    /**
     * Subscribes to the six question-and-answer events under the "silver_askAndAnswer" room.
     */
    public static <T> CommonSubscription newLiveAskAndAnswer(IMessageListener<MqResult<T>> listener) {
        //名师问答播报
        return sub(listener, NEW_LIVE_SILVER_ASK_AND_ANSWER,
                NewLiveMqEvent.ASK_AND_ANSWER_ASK,
                NewLiveMqEvent.ASK_AND_ANSWER_ASK_COUNT,
                NewLiveMqEvent.ASK_AND_ANSWER_MENTION,
                NewLiveMqEvent.ASK_AND_ANSWER_ON_THRE_LIST,
                NewLiveMqEvent.ASK_AND_ANSWER_PROBLEM_ADD,
                NewLiveMqEvent.ASK_AND_ANSWER_THRESHOLD_UPDATE);
    }

    /*-------------common-------------*/

    public static <T> CommonSubscription sub(IMessageListener<MqResult<T>> listener, String roomId, String... events) {
        // The subscription object is built first, then the manager subscribes the listener to the
        // room.
        CommonSubscription commonSubscription = getCommonSubscription(listener,roomId,events);
        NewLiveConnectionManager.getInstance().subscribe(listener,roomId);
        return commonSubscription;
    }

    public static void unSub(CommonSubscription commonSubscription) {
        //防空判断
        if (null == commonSubscription ||
                null == commonSubscription.listener) {
            return;
        }
        // The manager unsubscribes first, then the subscription object tears itself down; a null
        // subscription or listener makes this a no-op.
        NewLiveConnectionManager.getInstance().unSubscribe(commonSubscription.listener,commonSubscription.topics);
        commonSubscription.unSubscribe();
    }
}
