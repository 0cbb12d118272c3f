/*
 * Launcher-side entry point: registers a listener's topic and command filter, subscribes it on the
 * launcher manager singleton and returns a handle for unSub.
 */
package com.sina.ggt.mqttprovider.launcher;

import com.sina.ggt.mqttprovider.common.CommonConnectionApi;
import com.sina.ggt.mqttprovider.common.CommonSubscription;
import com.sina.ggt.mqttprovider.common.IMessageListener;
import com.sina.ggt.mqttprovider.data.MqResult;

public class LauncherConnectionApi extends CommonConnectionApi {


    private static final String MINI_LIVE_COMMON_PUSH_TOPIC = "minilive_common_push_topic";

    /**
     * The filter is set on the listener before subscribing, so every message delivered after
     * subscription is already filtered.
     */
    public static <T> CommonSubscription sub(IMessageListener<MqResult<T>> serverListener, String topic, String... cmd) {
        CommonSubscription commonSubscription = getCommonSubscription(serverListener, topic, cmd);
        LauncherConnectionManager.getInstance().subscribe(serverListener, topic);
        return commonSubscription;
    }


    /**
     * 老师回复提问的回答了你的提问
     */
    public static <T> CommonSubscription teacherReply(IMessageListener<MqResult<T>> serverListener) {
        return sub(serverListener, MINI_LIVE_COMMON_PUSH_TOPIC, LauncherMqEvent.ASK_AND_ANSWER_TEACHER_REPLAY);
    }


    /**
     * unSubscribe clears the listener, so a second call with the same handle does nothing.
     */
    public static void unSub(CommonSubscription commonSubscription) {
        if (commonSubscription != null && commonSubscription.listener != null) {
            LauncherConnectionManager.getInstance().unSubscribe(commonSubscription.listener, commonSubscription.topics);
            commonSubscription.unSubscribe();
        }
    }
}
