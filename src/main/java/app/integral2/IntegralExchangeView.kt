/*
 * Declares the callbacks a points-redeem screen implements to show a good's detail, its exchange
 * records and the redeem result, and to end loading.
 */
package app.integral2

import com.sina.ggt.httpprovider.data.integral.IntegralGood
import integral.IntegralBaseView

/**
 * 积分商城兑换 mvp接口
 */
interface IntegralExchangeView : IntegralBaseView {

    fun showGoodDetail(data: IntegralGood)

    fun showExchangeRecords()

    fun showRedeemResult(result: IntegralGood)

    fun hideLoading()
}
