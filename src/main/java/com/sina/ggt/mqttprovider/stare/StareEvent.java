/*
 * Event command strings that StareConnectionApi assigns to listeners and that
 * IStareMessageListener compares against each message's cmd field before delivering it.
 */
package com.sina.ggt.mqttprovider.stare;

public class StareEvent {

    /**
     * 关注话题消息
     */
    public static final String STARE_TRADING_EVENT = "inTrading";

    /**
     * 技术形态信息消息
     */
    public static final String QUANT_SHAPE = "quantShape";

    /**
     * 技术形态状态变更消息
     */
    public static final String QUANT_SHAPE_STATUS = "quantShapeStatus";

    /**
     * 服务器对时信息
     */
    public static final String SERVER_TIME = "serverTime";

    /**
     * 异动信息
     */
    public static final String STOCK_CHANGE = "stockChange";

    /**
     * 异动状态信息
     */
    public static final String STOCK_STATUS = "stockStatus";
}
