package com.soltetec.newstar.module.integral

import androidx.fragment.app.Fragment
import app.webview.WebViewActivityUtil
import app.widget3.IntegralPopupWindow
import com.soltetec.newstar.module.integral.redeemed.RedeemedActivity

/**
 * The welfare center's "more" menu: each row closes the menu and opens its page, in the order
 * IntegralPopupWindow numbers them (0 points rules, 1 points detail, 2 my stock list, 3 redeemed gifts).
 */
class PopupItemListener(
    private val popupWindow: IntegralPopupWindow,
    private val fragment: Fragment
) : IntegralPopupWindow.ItemClickListener {

    override fun onItemClick(position: Int) {
        popupWindow.dismiss()
        val context = fragment.context ?: return
        when (position) {
            0 -> fragment.startActivity(WebViewActivityUtil.buildIntegralRuleIntent(context))
            1 -> fragment.startActivity(WebViewActivityUtil.buildIntegralDetailIntent(context))
            2 -> fragment.startActivity(WebViewActivityUtil.buildStockListIntent(context))
            3 -> RedeemedActivity.start(context)
        }
    }
}
