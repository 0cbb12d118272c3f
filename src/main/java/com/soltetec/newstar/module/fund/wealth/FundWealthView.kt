/*
 * Shows three fund wealth entries, each of which opens a fixed web page and then reports a click
 * event. The binding comes from a delegate on the view group and is used once in init to attach
 * the three click handlers. Each handler builds a plain-URL intent from its companion constant and
 * starts it on the view's context. It then sends the event with the shared action name, the
 * entry's title string and its position.
 */
package com.soltetec.newstar.module.fund.wealth

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutFundWealthViewBinding
import com.sina.ggt.sensorsdata.clickFundNoviceOrWealthGuideEvent
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.viewbinding.ViewGroupViewBindingDelegate
import app.webview.WebViewActivityUtil

/**
 * 基金-理财观点-我要赚钱
 */
class FundWealthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding by ViewGroupViewBindingDelegate(LayoutFundWealthViewBinding::class.java)

    init {
        mViewBinding.run {
            fundWealthFirst.onClick {
                context.startActivity(WebViewActivityUtil.buildPlainUrlIntent(context, FUND_WEALTH_FIRST_URL))
                // The third argument is the entry's 1-based position as a string, so the three
                // handlers send "1", "2" and "3".
                clickFundNoviceOrWealthGuideEvent(
                    "click_fortune_list",
                    context.getString(R.string.fund_wealth_first_title),
                    "1"
                )
            }
            fundWealthSecond.onClick {
                context.startActivity(WebViewActivityUtil.buildPlainUrlIntent(context, FUND_WEALTH_SECOND_URL))
                clickFundNoviceOrWealthGuideEvent(
                    "click_fortune_list",
                    context.getString(R.string.fund_wealth_second_title),
                    "2"
                )
            }
            fundWealthThird.onClick {
                context.startActivity(WebViewActivityUtil.buildPlainUrlIntent(context, FUND_WEALTH_THIRD_URL))
                clickFundNoviceOrWealthGuideEvent(
                    "click_fortune_list",
                    context.getString(R.string.fund_wealth_third_title),
                    "3"
                )
            }
        }
    }

    /**
     * The three URLs differ only in their pagetype query value. Each entry picks its URL by
     * constant name, not by the order of that value.
     */
    companion object {
        const val FUND_WEALTH_FIRST_URL =
            "https://trade.ehowbuy.com/acs/mzt/xctebd2106/index.html?pagetype=1&coopId=YOUR_COOP_ID&corpId=YOUR_CORP_ID&useReplacePage=1"
        const val FUND_WEALTH_SECOND_URL =
            "https://trade.ehowbuy.com/acs/mzt/xctebd2106/index.html?pagetype=3&coopId=YOUR_COOP_ID&corpId=YOUR_CORP_ID&useReplacePage=1"
        const val FUND_WEALTH_THIRD_URL =
            "https://trade.ehowbuy.com/acs/mzt/xctebd2106/index.html?pagetype=2&coopId=YOUR_COOP_ID&corpId=YOUR_CORP_ID&useReplacePage=1"
    }

}
