/*
 * Binds each NewStockBean row. The item's own keyword is wrapped in a blue font tag inside both
 * the name and the symbol, and Html.fromHtml renders that markup. The exchange badge background
 * comes from StockFormatter for the item's market. A tap builds a Stock from name, symbol and
 * market and opens IndividualDragonActivity with it.
 */
package com.soltetec.newstar.module.quote.dragon.search.result.list

import android.text.Html
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.sina.ggt.httpprovider.data.search.NewStockBean
import app.stock.format.StockFormatter

class DtSearchStockAdapter: BaseQuickAdapter<NewStockBean, BaseViewHolder>(R.layout.item_search_stock) {

    override fun convert(helper: BaseViewHolder, item: NewStockBean?) {
        // Returns early when the view has no context; otherwise this context is the one captured
        // later to start the activity.
        val context = helper.itemView.context ?: return
        if (item != null) {
            val keyWord = item.currentKeyWord?:""
            // 字符串换色
            helper.getView<TextView>(R.id.tv_stock_name).text = Html.fromHtml(
                item.name?.replace(keyWord,"<font color=#3D7DFF>$keyWord</font>") ?: ""
            )
            helper.getView<TextView>(R.id.tv_stock_code).text = Html.fromHtml(
                (item.symbol ?: "").replace(keyWord,"<font color=#3D7DFF>$keyWord</font>")
            )
            helper.setBackgroundRes(R.id.iv_sh, StockFormatter.getExchangeLabelRes(item.market ?: ""))
            helper.getView<View>(R.id.rlContainer).setOnClickListener {
                IndividualDragonActivity.start(context, Stock().apply {
                    name = item.name
                    symbol = item.symbol
                    market = item.market
                }, "winner_market_search_page")
            }
        }
    }
}
