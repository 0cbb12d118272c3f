/*
 * Mutable holder of a description, a return code and four totals, all kept as nullable strings
 * that default to empty.
 */
package com.sina.ggt.httpprovider.data.fund

data class Body (
        var description : String? = "",
        var returnCode : String? = "",
        var totalAccumIncome : String? = "",   //总累计收益
        var totalAmt : String? = "",           //总市值
        var totalDayProfit : String? = "",     //总日盈亏
        var totalDayProfitDate : String? = ""  //总日盈亏时间

)
