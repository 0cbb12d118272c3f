/*
 * View callbacks for the points-redemption screen: redemption success, limit reached, and loaded
 * goods lists.
 */
package app.integral

import com.sina.ggt.httpprovider.data.integral.IntegralConvert
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import integral.IntegralBaseView

interface IntegralConvertView : IntegralBaseView{

    fun onConvertSuccess(goods: IntegralGood)

    fun onConvertLimitReached()

    fun showConvertList(data: IntegralConvert)
}
