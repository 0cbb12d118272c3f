/*
 * Subclass of the hot-stock adapter whose row tap opens the default stock diagnosis screen for the
 * tapped quotation, with the source tag "other".
 */
package com.soltetec.newstar.module.search.home

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util2.StockNavigator
import app.util2.StockUtils

class AIWelmeVanAdapter: WelmeVanAdapter() {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        StockNavigator.diagnoseStockDefault(view!!.context!! as Activity,
            StockUtils.fromQuotation(getItem(position)), "other")
    }
}
