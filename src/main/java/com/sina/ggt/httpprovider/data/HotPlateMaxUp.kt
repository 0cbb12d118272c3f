package com.sina.ggt.httpprovider.data

/**
 * desc: 热点板块# 盈利效应# 板块联动# 热点个股
 */
data class HotPlateMaxUp(
        val maxUpInstru:String="",//代码
        val maxUpExchang:String="",
        val maxUpValue:Double=0.0,//涨跌幅度
        val maxUp:Double=0.0,
        val maxUpInstruName:String="",//名字
        val maxUpLastPrice:Double=0.0 //价格
){
    /**
     * Recomputed on each read: a maxUpValue of 0.0523 yields 5.23.
     */
    val formatProfit: Double
        get() = maxUpValue * 100
}
