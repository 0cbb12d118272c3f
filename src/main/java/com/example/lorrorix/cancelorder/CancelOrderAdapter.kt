/*
 * Binds each DelegateOrder into one item_delegate_order row. The tradeWay value picks a buy or
 * sell label and its background. A missing name, time, price or count shows the "- -" placeholder
 * instead. The cancel button is registered as a child click, so a tap reaches the host's
 * OnItemChildClickListener with the row position.
 */
package com.example.lorrorix.cancelorder

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.sina.ggt.httpprovider.data.lorrorix.DelegateOrder
import app.util.DateFormatter
import app.util.NumberFormatUtils
import kotlinx.android.synthetic.main.item_delegate_order.view.*

/**
 * 撤单列表适配器
 */
class CancelOrderAdapter : BaseQuickAdapter<DelegateOrder, BaseViewHolder>(R.layout.item_delegate_order) {

    // Codes matched against DelegateOrder.tradeWay. Any other value, null included, clears the
    // label text and removes its background.
    companion object {
        const val BUY = 0
        const val SELL = 1
    }

    override fun convert(holder: BaseViewHolder, item: DelegateOrder) {
        holder.itemView.run {
            when (item.tradeWay) {
                BUY -> {
                    tv_trade_way.text = "买"
                    tv_trade_way.background = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_trade_way_buy)
                }
                SELL -> {
                    tv_trade_way.text = "卖"
                    tv_trade_way.background = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_trade_way_sell)
                }
                else -> {
                    tv_trade_way.text = ""
                    tv_trade_way.background = null
                }
            }
            tv_name.text = item.stockName ?: "- -"
            // Formatters are called only on non-null values; a null skips formatting and falls
            // through to the placeholder.
            tv_time.text = item.createTime?.let { DateFormatter.formatDate(it) } ?: "- -"
            tv_price.text = item.planTradePrice?.let { NumberFormatUtils.formatThreeDecimals(it) } ?: "- -"
            tv_count.text = item.planTradeNum?.toString() ?: "- -"
        }
        // Only registers the button; the listener must look up the order from the position it
        // receives.
        holder.addOnClickListener(R.id.btn_cancel)
    }

}
