/*
 * Market states with a display text; CLOSE_MARKET, the only constant, carries the text for a
 * closed market.
 */
package com.nortevio.ngt.quotation.data;

/**
 * 市场状态（NBApplication.marketStatus 持有，AppUtils2 判断是否休市）
 */
public enum MarketStatus {
    /** 休市 */
    CLOSE_MARKET("休市");

    private final String desc;

    MarketStatus(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
