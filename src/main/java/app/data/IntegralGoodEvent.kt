package app.data

import com.sina.ggt.httpprovider.data.integral.IntegralGood

/**
 * EventBus event: a good of the points shop was redeemed; goodsType names its list ("热门兑换",
 * "优质股单"), whose item is updated.
 */
data class IntegralGoodEvent(val goodsType: String, val integralData: IntegralGood)
