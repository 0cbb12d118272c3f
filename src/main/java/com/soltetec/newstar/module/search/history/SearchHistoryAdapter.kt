/*
 * Shows each search-history stock as a single name cell, using the stock's display name with the
 * orDoubleDash fallback.
 */
package com.soltetec.newstar.module.search.history

import app.ext.orDoubleDash
import app.util2.StockUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock

class SearchHistoryAdapter :
    BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.search_history_stock_item) {

    override fun convert(helper: BaseViewHolder, stock: Stock?) {
        // A null item returns early and leaves the cell's text unchanged.
        stock ?: return
        helper.setText(R.id.item_name, StockUtils.getDisplayName(stock).orDoubleDash())
    }
}
