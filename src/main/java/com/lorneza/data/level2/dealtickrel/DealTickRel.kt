package com.lorneza.data.level2.dealtickrel

/**
 * A deal tick together with the buy and sell orders it belongs to.
 */
data class DealTickRel(
    var tradingDay: Long? = null, var id: Long? = null, var time: Long? = null, var price: Long? = null,
    var volume: Long? = null,
    var inoutFlag: Int? = null, var buyFormId: Long? = null, var buyEntrustVol: Long? = null,
    var buyDealStatus: Int? = null, var sellFormId: Long? = null, var sellEntrustVol: Long? = null, var sellDealStatus: Int? = null
) {
    /**
     * FLAG_ values are for inoutFlag; DEAL_STATUS_ values are for buyDealStatus and
     * sellDealStatus.
     */
    companion object {
        const val FLAG_IN_SELL = 1
        const val FLAG_OUT_BUY = 2
        //首次成交完成
        const val DEAL_STATUS_FIRST_AND_COMPLETED = 1
        //首次成交未完成
        const val DEAL_STATUS_FIRST_AND_NOT_COMPLETED = 2
        //非首次成交未完成
        const val DEAL_STATUS_NOT_FIRST_AND_NOT_COMPLETED = 3
        //非首次成交完成
        const val DEAL_STATUS_NOT_FIRST_AND_COMPLETED = 4
    }
}
