/*
 * Shows a load-more quote list and opens the quote detail screen when a row is tapped. The base
 * fragment takes its presenter and row delegate from the two factory methods below.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.starmarket

import app.quote3.BaseLoadMorePresenter
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import delegate.BaseQuoteDelegate
import zenrimex.ZenriMexItemDelegate
import quotes.SimpleQuote
import obtador.ObtaDorPresenter

/**
 * Load-more quote list. Rows use ZenriMexItemDelegate and data comes from ObtaDorPresenter.
 */
class KCPercentListFragment : BaseLoadMoreFragment() {
    companion object {

    }

    override fun createPresenter(): BaseLoadMorePresenter {
        return ObtaDorPresenter(this)
    }

    /**
     * Taps on anything other than a SimpleQuote are ignored; the quote's name, code, market and
     * exchange are copied into a Stock for the detail screen.
     */
    override fun onNewsClick(item: Any?) {
        if (item is SimpleQuote) {
            val stock = Stock().apply {
                name = item.name
                symbol = item.code
                market = item.market
                exchange = item.exchange
            }
            // context!! throws if the fragment is no longer attached when the tap arrives.
            context!!.startActivity(QuotationDetailActivity.buildIntent(context, stock, "other"))
        }
    }

    override fun createModel(): BaseQuoteDelegate<*> {
        return ZenriMexItemDelegate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
