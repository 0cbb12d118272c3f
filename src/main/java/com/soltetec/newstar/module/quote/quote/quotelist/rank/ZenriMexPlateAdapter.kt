/*
 * Binds one row of a plate rank list: the name, the signed change rate, the top name, and a code
 * view. The code view's tag comes from the quote and is visible only when itemIconShow is true.
 * The percent text is colored from the rate.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import quotes.PlateQuote

/**
 * 板块rank适配器
 */
class ZenriMexPlateAdapter(val itemIconShow: Boolean = true) :
    BaseZenriMexAdapter<PlateQuote>(R.layout.item_quote_rank_plate) {
    lateinit var clickListener: (PlateQuote, position: Int) -> Unit
    override fun convert(helper: BaseViewHolder, item: PlateQuote) {
        val context = helper.itemView.context
        helper.itemView.setOnClickListener {
            // The position is read at tap time, not bind time, so a row that has moved reports its
            // current index. It can be -1 (NO_POSITION) while the row is being removed.
            clickListener(item, helper.adapterPosition)
        }
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_percent, StockFormatter.formatSignedPercent(item.rate))
        helper.setText(R.id.tv_top_name, item.topName)
        val tvCode = helper.getView<StockCodeWithTagView>(R.id.tv_code)
        tvCode.setQuoteTag(item)
        tvCode.setTagVisible(itemIconShow)
        val color = StockFormatter.getChangeColor(context, item.rate)
        helper.setTextColor(R.id.tv_percent, color)
    }
}
