/*
 * Reuses the stock search fragment's data and search word but swaps in a row layout that
 * highlights the query in name and symbol, appends a market code to the symbol, and hides the
 * divider under the last row. The adapter registers tv_nordebex as a child-click target and
 * forwards those child clicks to onItemClick. onItemClick records the stock in search history,
 * opens NordeBexDetailActivity built from the stock, and sends a tracking event. Only the adapter
 * and the click handler are overridden, so inherited behaviour such as showSearchResult and the
 * source string stays as in the parent.
 */
package com.soltetec.newstar.module.search.result.list

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity
import app.stock.format.StockFormatter
import app.util2.SearchHistory
import app.util2.labelIconForStock
import tracker.EventTracker

/**
 * Stock search list whose rows open the god-eye detail page instead of the stock page. Only the
 * tv_nordebex child view is clickable.
 */
class SearchResultNORDEBEXFragment : SearchResultStockFragment() {

    override fun onCreateAdapter(): BaseQuickAdapter<Stock, BaseViewHolder> {
        return object : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.search_result_nordebex_item) {
            override fun convert(helper: BaseViewHolder, item: Stock) {
                // Rows missing a name or symbol are shown with blank text and no icon.
                if (item.name.isNullOrEmpty() || item.symbol.isNullOrEmpty()) {
                    helper.getView<TextView>(R.id.tv_stock_name).text = ""
                    helper.getView<TextView>(R.id.tv_stock_code).text = ""
                    helper.getView<ImageView>(R.id.iv).setImageDrawable(null)
                    return
                }
                //股票名字。高亮关键词
                val stockName: String = item.name.replace(searchingWord, "<font color=#0A7FFE>${searchingWord}</font>")
                //股票代码。高亮关键词
                val stockSymbol: String = item.symbol.replace(searchingWord, "<font color=#0A7FFE>${searchingWord}</font>") +
                        "." + StockFormatter.getMarketCode(item.market, item.exchange)
                // Html.fromHtml turns the inserted font tags into coloured spans; replace is
                // case-sensitive, so for the query "ab" a name "ABab" only gets its second pair
                // coloured.
                helper.getView<TextView>(R.id.tv_stock_name).text = Html.fromHtml(stockName)
                // The market code is appended after the replace, so the dot and market suffix are
                // never highlighted, even when they contain the query.
                helper.getView<TextView>(R.id.tv_stock_code).text = Html.fromHtml(stockSymbol)
                helper.getView<ImageView>(R.id.iv).setImageResource(labelIconForStock(item))
                val divider = helper.getView<View>(com.igexin.hwp.R.id.divider)
                // Only the final row matches itemCount - 1, so with 3 results rows 0 and 1 show
                // the divider and row 2 hides it; INVISIBLE keeps the row height unchanged.
                val visibility = if (helper.layoutPosition == itemCount - 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                divider.visibility = visibility
                // This is the only child view this adapter registers, so the child-click listener
                // set below fires only for tv_nordebex.
                helper.addOnClickListener(R.id.tv_nordebex)
            }
        }.apply {
            // Child clicks on tv_nordebex are routed to onItemClick with the row position.
            setOnItemChildClickListener { adapter, view, position ->
                this@SearchResultNORDEBEXFragment.onItemClick(adapter, view, position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null or non-Stock item makes the as? cast yield null, and then nothing happens.
        val item = adapter!!.getItem(position)
        (item as? Stock)?.run {
            // Once the fragment is detached, activity is null and the click is ignored.
            activity?.let {
                SearchHistory.addHistory(it, this)
                // The intent is built from the clicked view's context, so view must be non-null
                // here.
                startActivity(NordeBexDetailActivity.createIntent(view!!.context, NordeBexDetailActivity.fromStock(this)))
                EventTracker.trackEvent("riskpage_search", this.name)
            }
        }

    }


}
