/*
 * Binds SimpleQuote items to item_quote_list_gold rows, starting from an empty list, and sends
 * each row tap to clickListener together with the quote and the row's layout position.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import android.view.View
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import quotes.SimpleQuote

class QuoteListGoldAdapter() :
    BaseQuickAdapter<SimpleQuote, BaseViewHolder>(R.layout.item_quote_list_gold, mutableListOf()) {
    /**
     * Must be assigned before any row is tapped, or reading this lateinit property throws.
     */
    lateinit var clickListener: (SimpleQuote, Int) -> Unit

    override fun convert(helper: BaseViewHolder, item: SimpleQuote) {
        val context = helper.itemView.context
        helper.itemView.setOnClickListener {
            clickListener.invoke(item, helper.layoutPosition)
        }

        helper.getView<View>(R.id.view_wave)
        helper.setText(R.id.tv_stock_name, "")
        helper.setText(R.id.tv_stock_id, "")
        helper.setText(R.id.tv_lastest_quoted_price, "")
        helper.setTextColor(R.id.tv_lastest_quoted_price, 1)
        helper.setText(R.id.tv_quoted_price_change, "")
        helper.setTextColor(R.id.tv_quoted_price_change, 1)
    }
}
