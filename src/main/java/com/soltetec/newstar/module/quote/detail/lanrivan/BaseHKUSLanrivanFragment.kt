/*
 * Base fragment for the Hong Kong and US quote header. It inflates the common lanrivan layout and,
 * once the view exists, builds a LanriVanView over common_lanrivan_layout. It gives subclasses two
 * entry points: setLanrivanItems pushes grid cells into that controller, and updatePrices writes
 * the price line. Subclasses must let onViewCreated run before calling either, since both touch
 * views and the controller.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import app.base.arch.BaseRxPresenter
import app.quote.detail.LanriVanData
import app.quote.detail.LanriVanView
import kotlinx.android.synthetic.main.fragment_lanrivan_common_new.*

/**
 * 港美股的盘口
 */
open class BaseHKUSLanrivanFragment : NBBaseFragment<BaseRxPresenter<*, *>>() {

    override fun getLayoutResource(): Int {
        return R.layout.fragment_lanrivan_common_new
    }

    // Public and mutable so that subclasses can assign their own controller in an override of
    // initLanrivanController.
    var lanrivanController: LanriVanView? = null

    // Open so subclasses can build LanriVanView with a callback. lanrivanController stays null when no
    // FragmentManager is present, and setLanrivanItems then throws.
    open fun initLanrivanController() {
        lanrivanController = fragmentManager?.let {
            LanriVanView(
                common_lanrivan_layout, it
            )
        }
        ll_deliver_news.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLanrivanController()
    }

    fun setLanrivanItems(mutableList: MutableList<LanriVanData>) {
        lanrivanController!!.setBuyList(mutableList)
    }


    // The same text and color go to two parallel sets of views, the tv_ group and the hk_ group,
    // so both always show identical values.
    fun updatePrices(
        price: String,
        change: String,
        changePercent: String,
        changeColor: Int
    ) {

        tv_current_price.text = price
        tv_current_price.setTextColor(changeColor)

        tv_change.text = change
        tv_change.setTextColor(changeColor)

        tv_change_percent.text = changePercent
        tv_change_percent.setTextColor(changeColor)


        hk_tv_current_price.text = price
        hk_tv_current_price.setTextColor(changeColor)

        hk_tv_change.text = change
        hk_tv_change.setTextColor(changeColor)

        hk_tv_change_percent.text = changePercent
        hk_tv_change_percent.setTextColor(changeColor)



        // Long prices get a smaller font. "12345.678" has 9 characters and gets 25sp, while
        // "12.345" has 6 and gets 28sp.
        if (price.length > 7) {
            tv_current_price.textSize = 25F
            hk_tv_current_price.textSize = 25F
        } else {
            tv_current_price.textSize = 28F
            hk_tv_current_price.textSize = 28F
        }
    }
}
