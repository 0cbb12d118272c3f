/*
 * Binds deal records to the rows of a list, filling time, date, name, code, price, quantity and
 * buy/sell tag, with "- -" for any missing field. Two flags, set by the host fragment through
 * their setters, decide whether the last row shows the tv_more footer. convert reads both flags at
 * every bind, so the host must notify a row change after setting them for the footer to update.
 */
package com.example.lorrorix.queryorder.deal

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import date.DateFormatter
import app.util.NumberFormatUtils

class QueryDealAdapter : BaseQuickAdapter<Any, BaseViewHolder> {
    private var isLoadingMore = false
    private var showMore = false

    constructor() : super(R.layout.item_query_deal)

    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(helper: BaseViewHolder, item: Any) {
        // 只处理成交记录 DealOrder
        if (item !is DealOrder) {
            // Rows for other item types are left unbound, so they keep whatever their recycled
            // views last showed.
            return
        }

        // 最后一个item显示“加载...”按钮
        helper.setGone(
                R.id.tv_more,
                showMore && isLoadingMore && helper.layoutPosition == getData().size - 1
        )

        val view = helper.itemView

        // 根据 Item 展示样式
        view.findViewById<TextView>(R.id.tv_time)
                .text = item.dealTime
                ?.let { timestamp -> DateFormatter.formatTime(timestamp.toLong()) }
                ?: "- -"
        view.findViewById<TextView>(R.id.tv_date)
                .text = item.dealTime
                ?.let { timestamp -> DateFormatter.formatDate(timestamp.toLong()) }
                ?: "- -"
        view.findViewById<MediumBoldTextView>(R.id.tv_name)
                .text = item.stockName ?: "- -"
        view.findViewById<TextView>(R.id.tv_code)
                .text = item.stockCode ?: "- -"
        view.findViewById<DinMediumCompatTextView>(R.id.tv_price)
                .text = item.dealPrice
                ?.let { price -> NumberFormatUtils.formatThreeDecimals(price.toDouble()) }
                ?: "- -"
        view.findViewById<DinMediumCompatTextView>(R.id.tv_count)
                .text = item.dealNum?.toString() ?: "- -"
        // A tradeWay of 0 gets the buy label and drawable, and 1 gets the sell ones. Any other
        // value, including null, clears both, so a recycled row never keeps the previous tag.
        when (item.tradeWay) {
            0 -> view.findViewById<TextView>(R.id.tv_trade_way)
                    .apply {
                        text = "买"
                        background = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_trade_way_buy)
                    }
            1 -> view.findViewById<TextView>(R.id.tv_trade_way)
                    .apply {
                        text = "卖"
                        background = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_trade_way_sell)
                    }
            else -> view.findViewById<TextView>(R.id.tv_trade_way)
                    .apply {
                        text = ""
                        background = null
                    }
        }
    }

    /**
     * This only stores the flag and does not rebind anything. Callers follow it with
     * notifyItemChanged or notifyDataSetChanged.
     */
    fun setLoadingMore(isLoadingMore: Boolean) {
        this.isLoadingMore = isLoadingMore
    }

    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
    }
}
