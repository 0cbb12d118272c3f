package com.sina.ggt.httpprovider.data;

public class TradeDateBundle {
    public String lastTradeDate;
    public String tradeDate;

    public String getLastTradeDate() {
        return lastTradeDate;
    }

    public String getTradeDate() {
        return tradeDate;
    }
}
