/*
 * Binds each row of an order list from a DelegateOrder: date, stock name, planned and dealt prices
 * and counts, state text and a trade-way label. Absent fields show a "- -" placeholder, and prices
 * go through a three-decimal formatter. The label and its background are chosen from the tradeWay
 * code.
 */
package com.example.lorrorix.queryorder.delegate

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.soltetec.newstar.base.support.widget.DinBoldTextView
import com.sina.ggt.httpprovider.data.lorrorix.DelegateOrder

import app.util.NumberFormatUtils

import date.DateFormatter

class QueryDelegateAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_query_delegate) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // The list is typed Any, so a row holding any other type returns here without its views
        // being touched.
        if (item !is DelegateOrder) return
        helper.itemView.run {
            findViewById<TextView>(R.id.tv_date).text =
                item.createTime?.let { DateFormatter.formatYYMMDD(it.toLong()) } ?: "- -"
            findViewById<TextView>(R.id.tv_name).text = item.stockName ?: "- -"
            findViewById<DinBoldTextView>(R.id.tv_delegate_price).text =
                item.planTradePrice?.let { NumberFormatUtils.formatThreeDecimals(it.toDouble()) }
                    ?: "- -"
            findViewById<DinBoldTextView>(R.id.tv_deal_price).text =
                item.dealPrice?.let { NumberFormatUtils.formatThreeDecimals(it.toDouble()) } ?: "- -"
            findViewById<DinBoldTextView>(R.id.tv_deal_count).text =
                item.dealNum?.toString() ?: "- -"
            findViewById<DinBoldTextView>(R.id.tv_delegate_count).text =
                item.planTradeNum?.toString() ?: "- -"
            findViewById<TextView>(R.id.tv_state).text = item.getTradeStateText()
            // Code 0 gets the buy text and drawable, 1 the sell ones, and any other value,
            // including null, falls to else.
            when (item.tradeWay) {
                0 -> {
                    findViewById<TextView>(R.id.tv_trade_way).apply {
                        text = "买"
                        background = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.shape_bg_trade_way_buy
                        )
                    }
                }
                1 -> {
                    findViewById<TextView>(R.id.tv_trade_way).apply {
                        text = "卖"
                        background = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.shape_bg_trade_way_sell
                        )
                    }
                }
                else -> {
                    // Rows are recycled, so the text and background are cleared here to stop a
                    // reused buy or sell row from keeping its old look.
                    findViewById<TextView>(R.id.tv_trade_way).apply {
                        text = ""
                        background = null
                    }
                }
            }
        }
    }
}
