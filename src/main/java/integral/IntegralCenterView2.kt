/*
 * Callbacks the presenter uses to push tips and pendants to the widget host.
 */
package integral

import mvp.BaseView
import com.sina.ggt.httpprovider.data.integral.IntegralPendant

interface IntegralCenterView2 : BaseView {
    fun showIntegralTip(integralTip: String)
    fun showPendant(integralPendant: IntegralPendant)
    fun hideWidget()
}
