/*
 * Builds a subscription handle by recording one topic and its accepted command names on a
 * listener, so that listener's filter later passes only those topic and command pairs.
 */
package com.sina.ggt.mqttprovider.common;

public abstract class CommonConnectionApi {

    /**
     * 将主题和事件登记到监听器上，并包装成订阅对象返回。
     */
    public static CommonSubscription getCommonSubscription(IMessageListener serverListener, String topic, String... cmd) {
        serverListener.addTopics(topic);
        serverListener.addEvents(cmd);
        CommonSubscription commonSubscription = new CommonSubscription();
        commonSubscription.add(topic);
        commonSubscription.setListener(serverListener);
        return commonSubscription;
    }
}
