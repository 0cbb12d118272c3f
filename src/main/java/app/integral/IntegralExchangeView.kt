/*
 * View contract for a redemption screen with goods detail display and a load-error state.
 */
package app.integral

import com.sina.ggt.httpprovider.data.integral.IntegralGood
import integral.IntegralBaseView

interface IntegralExchangeView : IntegralBaseView{
    fun onConvertSuccess(goods: IntegralGood)

    fun onConvertLimitReached()

    fun showLoadError()

    fun showGoodsDetail(goods: IntegralGood)
}
