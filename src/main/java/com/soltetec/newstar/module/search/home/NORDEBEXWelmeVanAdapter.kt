/*
 * Variant of the hot-stock adapter for row taps. A tap saves the tapped stock to search history
 * and opens the NordeBexDetailActivity screen for it. It then logs a "riskpage_search" event with
 * the quotation's name.
 */
package com.soltetec.newstar.module.search.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity
import app.util2.SearchHistory
import app.util2.StockUtils
import tracker.EventTracker

class NORDEBEXWelmeVanAdapter: WelmeVanAdapter() {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val context = view!!.context!!
        val quotation = getItem(position)
        val stock = StockUtils.fromQuotation(quotation)
        SearchHistory.addHistory(context, stock)

        context.startActivity(NordeBexDetailActivity.createIntent(context, NordeBexDetailActivity.fromStock(stock)))
        EventTracker.trackEvent("riskpage_search", quotation!!.name)
    }
}
