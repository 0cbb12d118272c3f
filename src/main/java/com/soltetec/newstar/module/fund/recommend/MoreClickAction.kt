/*
 * Used as the title bar's "more" action: each call opens a fixed recommendation web page and then
 * sends the more-click tracking event.
 */
package com.soltetec.newstar.module.fund.recommend

import android.content.Context
import app.webview.WebViewActivityUtil
import com.sina.ggt.sensorsdata.clickFundRecommendMoreEvent

class MoreClickAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            WebViewActivityUtil.buildHowbuyIntent(
                context,
                "https://trade.ehowbuy.com/newpig/index.html#/customzone/recommended?coopId=COOP_ID_PLACEHOLDER&corpId=CORP_ID_PLACEHOLDER&useReplacePage=1"
            )
        )
        clickFundRecommendMoreEvent()
    }

}
