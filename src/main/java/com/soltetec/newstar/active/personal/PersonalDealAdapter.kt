/*
 * Binds trade records into the rows of a BaseQuickAdapter whose items are typed Any. Only
 * DealOrder items fill the time, date, name, code, price, quantity and trade-direction views, and
 * any field missing on the order shows the placeholder "- -".
 */
package com.soltetec.newstar.active.personal

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.active.R
import com.soltetec.newstar.base.support.widget.DinBoldTextView
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import date.DateFormatter

class PersonalDealAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_game_query_deal) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of any other type are left unbound, so a reused row keeps whatever it showed
        // before.
        when (item) {
            is DealOrder -> {
                helper.itemView.run {
                    findViewById<TextView>(R.id.tv_time)!!.text = item.dealTime?.let { DateFormatter.formatTime(it.toLong()) } ?: "- -"
                    findViewById<TextView>(R.id.tv_date)!!.text = item.dealTime?.let { DateFormatter.formatDate(it.toLong()) } ?: "- -"
                    findViewById<TextView>(R.id.tv_name)!!.text = item.stockName ?: "- -"
                    findViewById<DinBoldTextView>(R.id.tv_code)!!.text = item.stockCode ?: "- -"
                    // The price is converted to a double and formatted with 2 as the fixed digit
                    // count.
                    findViewById<DinBoldTextView>(R.id.tv_price)!!.text = item.dealPrice?.let { NumberFormatUtils.formatFixed(it.toDouble(), 2) }
                            ?: "- -"
                    findViewById<DinBoldTextView>(R.id.tv_count)!!.text = item.dealNum?.toString() ?: "- -"

                    // 0 shows the buy label "买" with the buy drawable, and 1 shows the sell label
                    // "卖" with the sell drawable.
                    when (item.tradeWay) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_trade_way)!!.text = "买"
                            findViewById<TextView>(R.id.tv_trade_way)!!.background = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_trade_way_buy)
                        }
                        1 -> {
                            findViewById<TextView>(R.id.tv_trade_way)!!.text = "卖"
                            findViewById<TextView>(R.id.tv_trade_way)!!.background = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_trade_way_sell)
                        }
                        else -> {
                            // Clearing both the text and the background keeps a reused row from
                            // showing the previous order's direction.
                            findViewById<TextView>(R.id.tv_trade_way)!!.text = ""
                            findViewById<TextView>(R.id.tv_trade_way)!!.background = null
                        }
                    }
                }
                // Clicks on tv_op go to the adapter's child click listener rather than to the
                // row's own click listener.
                helper.addOnClickListener(R.id.tv_op)
            }
        }
    }

    companion object {
    }
}
