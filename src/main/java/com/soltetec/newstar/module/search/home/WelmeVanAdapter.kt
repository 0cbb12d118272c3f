/*
 * Recycler adapter that binds each Quotation to a row showing its name and its code joined with a
 * market suffix, and serves as its own click listener. A tap turns the quotation into a stock,
 * saves it to search history and opens the quotation detail screen tagged "search_resoubang".
 * Subclasses replace only that tap step.
 */
package com.soltetec.newstar.module.search.home

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.nortevio.ngt.quotation.data.Quotation
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import app.stock.format.StockFormatter
import app.util2.SearchHistory
import app.util2.StockUtils

/**
 * Description: 热点股票列表适配器
 */
open class WelmeVanAdapter : BaseQuickAdapter<Quotation, BaseViewHolder>(R.layout.search_hot_stock_item), BaseQuickAdapter.OnItemClickListener {

    init {
        // Because the adapter registers itself here, onItemClick handles every row, and subclasses
        // change the tap behaviour by overriding it.
        onItemClickListener = this
    }

    override fun convert(helper: BaseViewHolder, item: Quotation) {
        helper.getView<TextView>(R.id.tv_stock_name).text = item.name
        helper.getView<TextView>(R.id.tv_stock_code).text = item.code + "." + StockFormatter.getMarketCode(item.market, item.exchange)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val quotation = getItem(position)!!
        // The conversion depends on whether exchange is set. A non-empty exchange goes through
        // fromQuotation, and an empty or null one goes through fromQuotationCopy.
        if (!TextUtils.isEmpty(quotation.exchange)) {
            val stock = StockUtils.fromQuotation(quotation)
            SearchHistory.addHistory(mContext, stock)
            mContext.startActivity(QuotationDetailActivity.buildIntent(mContext, stock, "search_resoubang"))
        } else {
            val stock = StockUtils.fromQuotationCopy(quotation)
            SearchHistory.addHistory(mContext, stock)
            mContext.startActivity(QuotationDetailActivity.buildIntent(mContext, stock, "search_resoubang"))
        }
    }
}
