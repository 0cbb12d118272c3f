/*
 * Holds one nullable, default-empty technical-pattern signal record for a stock.
 */
package com.sina.ggt.httpprovider.data.aisignal

/**
 * @desc 战法信息，其中orderSide字段是操作动作字段【long：偏多/买入】
 **/
data class TechnicalFormInfo(
    val signalType: String? = "",
    val shapeCode: String? = "",
    val market: String? = "",
    val symbol: String? = "",
    val tradingDay: String? = "",
    val prodName: String? = "",
    val signalTime: Long? = 0,
    var orderSide:String? = ""
){
    /**
     * True only for orderSide exactly "long"; null or any other value gives false.
     */
    fun isUp():Boolean{
        return orderSide == "long"
    }
}
