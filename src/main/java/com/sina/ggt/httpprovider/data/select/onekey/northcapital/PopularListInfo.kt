package com.sina.ggt.httpprovider.data.select.onekey.northcapital

/**
 * PopularListInfo类
 *
 * @param market 市场
 * @param symbol 股票代码
 * @param name 名称
 * @param endDate 截止时间
 * @param  adjustedHoldRatio 收盘持仓占比(%)
 * @param continuedIncreaseRatio 持仓占比变化(%)
 * @param sharesHolding 持有股票数[单位：股]
 * @param holdChangeRatio 增持占比(%)
 * @param increaseRatio 连增占比(%)
 * @param increaseRatioDays 持仓占比变化(天)
 * @param sharesHoldingChange 连续变动股票[单位：股]
 * @param holdMarketValueChange 连续买入市值[单位：股]
 *  @param holdMarketValue 持股市值(元)
 *  @param realPxChangeRate 价格日涨幅(%)
 *  @param bTradeValue 买入金额(元)
 *  @param netTradeValue 净买入额(元)
 *   @param sTradeValue 卖出金额(元)
 *    @param tTradeValue 总成交额(元)
 *
 */
data class PopularListInfo(
        //市场
        var market: String? = "",
        //股票代码
        var symbol: String? = "",
        //名称
        var name: String? = "",
        //截止时间
        var endDate: Long? = 0,
        //收盘持仓占比(%)
        var adjustedHoldRatio: Double? = 0.0,
        //持仓占比变化(%)
        var continuedIncreaseRatio: Double? = 0.0,
        //持有股票数[单位：股]
        var sharesHolding: Long? = 0,
        //增持占比(%)
        val holdChangeRatio: Double? = 0.0,
        //连增占比(%)
        val increaseRatio: Double? = 0.0,
        //持仓占比变化(天)
        val increaseRatioDays: Int? = 0,
        //连续变动股票[单位：股]
        val sharesHoldingChange: Long? = 0,
        //连续买入市值[单位：股]
        val holdMarketValueChange: Double? = 0.0,
        //  持股市值(元)
        val holdMarketValue: Double? = 0.0,
        //  价格日涨幅(%)
        var realPxChangeRate: Double? = 0.0,
        //买入金额(元)
        var bTradeValue: Long? = 0,
        //净买入额(元)
        var netTradeValue: Long? = 0,
        //卖出金额(元)
        var sTradeValue: Long? = 0,
        //总成交额(元)
        var tTradeValue: Long? = 0

)
