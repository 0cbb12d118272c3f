/*
 * Holds three boxed Integer counts read as public fields; each stays null when absent.
 */
package com.sina.ggt.httpprovider.data.integral;

public class IntegralUnreadCount {
    public Integer signStockSlipCount; // 签到股票券数
    public Integer myStockSlipCount;   // 我的股票券数
    public Integer cashedGoodsCount;   // 已兑换商品数
}
