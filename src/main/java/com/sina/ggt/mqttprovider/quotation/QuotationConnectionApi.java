/*
 * Subscribes listeners to quotation topics through the QuotationConnectionManager singleton. Each
 * named method passes a fixed topic and one or more event names to sub. sub builds a
 * CommonSubscription with the inherited getCommonSubscription, then registers the listener for
 * that topic with the manager. unSub takes such a subscription apart again.
 */
package com.sina.ggt.mqttprovider.quotation;

import com.sina.ggt.mqttprovider.common.CommonConnectionApi;
import com.sina.ggt.mqttprovider.common.CommonSubscription;
import com.sina.ggt.mqttprovider.common.IMessageListener;
import com.sina.ggt.mqttprovider.data.MqResult;

public class QuotationConnectionApi extends CommonConnectionApi {

    /**
     * Topic names. For the stock-selector topics the same string is also passed as the event name,
     * matching the values held in QuotationMqEvent.
     */
    public static final String SILVER_QUANTSHAPE_STATUS = "silver_quantShape_status";
    public static final String STOCK_SELECTOR_NORTH = "stock-selector-north";
    public static final String STOCK_SELECTOR_INDEX_SZZS_MIN = "stock-selector-index-szzs-min";
    public static final String STOCK_SELECTOR_NORTH_MIN = "stock-selector-north-min";
    public static final String STOCK_SELECTOR_NORTH_NET_FLOW_MIN = "stock-selector-north-net-flow-min";
    public static final String STOCK_SELECTOR_NORTH_NET_FLOW_REAL = "stock-selector-north-net-flow-real";
    public static final String STOCK_WATCHING_A_SECTOR_ABNORMAL = "stock-watching-a-sector-abnormal";

    /**
     * The only method here that gives two event names, MARKET and STATUS, for a single topic.
     */
    public static <T> CommonSubscription market(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return QuotationConnectionApi.sub(mqResultIMessageListener, STOCK_WATCHING_A_SECTOR_ABNORMAL, QuotationMqEvent.MARKET, QuotationMqEvent.STATUS);
    }

    public static <T> CommonSubscription mainInflow(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return QuotationConnectionApi.sub(mqResultIMessageListener, STOCK_SELECTOR_INDEX_SZZS_MIN, STOCK_SELECTOR_INDEX_SZZS_MIN);
    }

    public static <T> CommonSubscription northCapital(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return QuotationConnectionApi.sub(mqResultIMessageListener, STOCK_SELECTOR_NORTH, STOCK_SELECTOR_NORTH);
    }

    public static <T> CommonSubscription northNetFlowMin(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return QuotationConnectionApi.sub(mqResultIMessageListener, STOCK_SELECTOR_NORTH_NET_FLOW_MIN, STOCK_SELECTOR_NORTH_NET_FLOW_MIN);
    }

    /**
     * Uses the topic whose value QuotationMqEvent stores as NORTH_SH.
     */
    public static <T> CommonSubscription northHSCapital(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return QuotationConnectionApi.sub(mqResultIMessageListener, STOCK_SELECTOR_NORTH_MIN, STOCK_SELECTOR_NORTH_MIN);
    }

    public static <T> CommonSubscription northNetFlowReal(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return QuotationConnectionApi.sub(mqResultIMessageListener, STOCK_SELECTOR_NORTH_NET_FLOW_REAL, STOCK_SELECTOR_NORTH_NET_FLOW_REAL);
    }

    /**
     * The topic string equals StareTopic.getTradeStatusTopicClient(), but this subscription goes
     * through QuotationConnectionManager rather than the stare manager.
     */
    public static <T> CommonSubscription tradeStatus(IMessageListener<MqResult<T>> mqResultIMessageListener) {
        return QuotationConnectionApi.sub(mqResultIMessageListener, SILVER_QUANTSHAPE_STATUS, QuotationMqEvent.QUANT_SHAPE_STATUS);
    }

    /**
     * Only the topic reaches the manager; the events go only to getCommonSubscription, which is
     * called first.
     */
    public static <T> CommonSubscription sub(IMessageListener<MqResult<T>> listener, String topic, String... events) {
        CommonSubscription commonSubscription = getCommonSubscription(listener, topic, events);
        QuotationConnectionManager.getInstance().subscribe(listener, topic);
        return commonSubscription;
    }

    /**
     * Ignores a null subscription or one with no listener. Otherwise the manager removes the
     * listener and its topics before the subscription's own unSubscribe runs.
     */
    public static void unSub(CommonSubscription subscription) {
        if (subscription != null && subscription.listener != null) {
            QuotationConnectionManager.getInstance().unSubscribe(subscription.listener, subscription.topics);
            subscription.unSubscribe();
        }
    }

}
