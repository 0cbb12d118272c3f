/*
 * Each static method subscribes one listener to one fixed stare topic for one event. It sets the
 * listener's topic and event filters and records the topic and listener in a new
 * StareSubscription. It then asks the StareConnectionManager singleton to subscribe, which
 * connects if needed and adds the listener to its broadcast set. The caller later unsubscribes
 * through the returned subscription.
 */
package com.sina.ggt.mqttprovider.stare;

public class StareConnectionApi {

    public static StareSubscription subscribeStareMarketInfo(IStareMessageListener listener) {
        final String topic = StareTopic.getStareTopicClient();
        // The filters are set before subscribing so the listener can already match the first
        // message delivered. These calls replace earlier values, so a listener reused for two of
        // these methods keeps only the last topic and event.
        listener.addTopics(topic);
        listener.addEvents(StareEvent.STARE_TRADING_EVENT);
        StareSubscription stareSubscription = new StareSubscription();
        stareSubscription.add(topic);
        stareSubscription.setListener(listener);
        StareConnectionManager.getInstance().subscribe(listener, topic);
        return stareSubscription;
    }

    public static StareSubscription subscribeStockChangeInfo(IStareMessageListener listener) {
        final String topic = StareTopic.getStockChangeTopicClient();
        listener.addTopics(topic);
        listener.addEvents(StareEvent.STOCK_CHANGE);
        StareSubscription stareSubscription = new StareSubscription();
        stareSubscription.add(topic);
        stareSubscription.setListener(listener);
        StareConnectionManager.getInstance().subscribe(listener, topic);
        return stareSubscription;
    }

    /**
     * Filters the status topic on the same STOCK_CHANGE event that subscribeStockChangeInfo uses.
     */
    public static StareSubscription subscribeStockChangeStatus(IStareMessageListener listener) {
        final String topic = StareTopic.getStockChangeStatusTopicClient();
        listener.addTopics(topic);
        listener.addEvents(StareEvent.STOCK_CHANGE);
        StareSubscription stareSubscription = new StareSubscription();
        stareSubscription.add(topic);
        stareSubscription.setListener(listener);
        StareConnectionManager.getInstance().subscribe(listener, topic);
        return stareSubscription;
    }

    public static StareSubscription subscribeTechnicalInfo(IStareMessageListener listener) {
        final String topic = StareTopic.getTechnicalFormTopicClient();
        listener.addTopics(topic);
        listener.addEvents(StareEvent.QUANT_SHAPE);
        StareSubscription stareSubscription = new StareSubscription();
        stareSubscription.add(topic);
        stareSubscription.setListener(listener);
        StareConnectionManager.getInstance().subscribe(listener, topic);
        return stareSubscription;
    }

    public static StareSubscription subscribeTodayMarketServerTime(IStareMessageListener listener) {
        final String topic = StareTopic.getServerTimeTopicClient();
        listener.addTopics(topic);
        listener.addEvents(StareEvent.SERVER_TIME);
        StareSubscription stareSubscription = new StareSubscription();
        stareSubscription.add(topic);
        stareSubscription.setListener(listener);
        StareConnectionManager.getInstance().subscribe(listener, topic);
        return stareSubscription;
    }

    /**
     * Its topic string equals QuotationConnectionApi.SILVER_QUANTSHAPE_STATUS, but this path
     * subscribes through the stare manager.
     */
    public static StareSubscription subscribeTradeStatusInfo(IStareMessageListener listener) {
        final String topic = StareTopic.getTradeStatusTopicClient();
        listener.addTopics(topic);
        listener.addEvents(StareEvent.QUANT_SHAPE_STATUS);
        StareSubscription stareSubscription = new StareSubscription();
        stareSubscription.add(topic);
        stareSubscription.setListener(listener);
        StareConnectionManager.getInstance().subscribe(listener, topic);
        return stareSubscription;
    }

}
