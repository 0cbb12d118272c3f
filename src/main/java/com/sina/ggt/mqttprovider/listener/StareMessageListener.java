/*
 * Market-watch listener that, after the inherited filter, maps six "cmd" values to typed callbacks
 * that subclasses override. Five decode the "data" field with Gson into their model; "serverTime"
 * reads a long from inside "data". Unknown commands are ignored.
 */
package com.sina.ggt.mqttprovider.listener;

import com.google.gson.Gson;
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo;
import com.sina.ggt.httpprovider.data.aisignal.TradeStatusData;
import com.sina.ggt.httpprovider.data.stare.StareMarketModel;
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo;
import com.sina.ggt.httpprovider.data.stockchange.TradingStatus;
import com.sina.ggt.mqttprovider.stare.IStareMessageListener;

import org.json.JSONObject;

public class StareMessageListener extends IStareMessageListener {

    public void onStareMqttMessage(StareMarketModel stareMarketModel) {

    }

    public void onTechnicalFormMessage(SignalRadarInfo signalRadarInfo) {

    }

    public void onTradeStatusMessage(TradeStatusData tradeStatusData) {

    }

    public void onStockChangeMessage(StockChangeInfo stockChange) {

    }

    public void onStockChangeStatusMessage(TradingStatus tradingStatus) {

    }

    public void onTodayMarketServerTimeMessage(Long serverTime) {

    }

    /**
     * String literals are compared with equals on the literal, so a null cmd matches nothing.
     */
    @Override
    public void onMessageReceived(String topic, JSONObject message) {
        if (shouldProcess(topic, message)) {
            try {
                String cmd = message.getString("cmd");
                if ("inTrading".equals(cmd)) {
                    StareMarketModel stareMarketModel = new Gson().fromJson(message.get("data").toString(), StareMarketModel.class);
                    onStareMqttMessage(stareMarketModel);
                } else if ("quantShape".equals(cmd)) {
                    SignalRadarInfo signalRadarInfo = new Gson().fromJson(message.get("data").toString(), SignalRadarInfo.class);
                    onTechnicalFormMessage(signalRadarInfo);
                } else if ("quantShapeStatus".equals(cmd)) {
                    TradeStatusData technicalFormData = new Gson().fromJson(message.get("data").toString(), TradeStatusData.class);
                    onTradeStatusMessage(technicalFormData);
                } else if ("stockChange".equals(cmd)) {
                    StockChangeInfo stockChange = new Gson().fromJson(message.get("data").toString(), StockChangeInfo.class);
                    onStockChangeMessage(stockChange);
                } else if ("stockStatus".equals(cmd)) {
                    TradingStatus tradingStatus = new Gson().fromJson(message.get("data").toString(), TradingStatus.class);
                    onStockChangeStatusMessage(tradingStatus);
                } else if ("serverTime".equals(cmd)) {
                    JSONObject dataObject = message.getJSONObject("data");
                    // Reads data.serverTime as a long and boxes it for the callback.
                    onTodayMarketServerTimeMessage(dataObject.getLong("serverTime"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Final and empty, so typed callbacks replace the generic one.
     */
    @Override
    public final void onMessage(Object object) {

    }
}
