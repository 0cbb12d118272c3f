/*
 * Binds each hot topic row: rank badge, name, driving-event line, score, change percentage and a
 * horizontal strip of related stock tags. Every bind builds a fresh HotTopicStockTagAdapter for
 * that row. Its tag clicks are forwarded to onStockTagClickListener, so the hosting screen decides
 * what a tag tap does.
 */
package com.soltetec.newstar.module.quote.hottopic.adapter

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock

class HotTopicListAdapter : BaseQuickAdapter<HotTopicListInfo, BaseViewHolder>(R.layout.item_hot_topic_list) {

    /**
     * Must be assigned before any stock tag is tapped. The forwarding lambda reads it at click
     * time, and reading an unset lateinit throws.
     */
    lateinit var onStockTagClickListener: (HotTopicStock) -> Unit

    override fun convert(helper: BaseViewHolder, item: HotTopicListInfo) {
        val context = helper.itemView.context
        // Only adapter positions 0 to 2 show the rank badge. The number shown is the position plus
        // one, so position 0 reads 1.
        helper.getView<RelativeLayout>(com.nortevio.silver.R.id.rl_topic_rank).visibility = if (helper.adapterPosition < 3) View.VISIBLE else View.GONE
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_topic_rank).text = (helper.adapterPosition + 1).toString()
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_topic_name).text = if (TextUtils.isEmpty(item.name)) "- -" else item.name
        val tvDesc = helper.getView<TextView>(com.nortevio.silver.R.id.tv_topic_desc)
        if (TextUtils.isEmpty(item.event)) {
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = "驱动事件：${item.event}"
        }
        // A score of 0 is shown as the placeholder instead of a number.
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_topic_hit).text = if (item.score != 0) item.score.toString() else "- -"
        val tvRisingBand = helper.getView<TextView>(com.nortevio.silver.R.id.tv_topic_range)
        // Two decimals, with a plus sign only above zero. So 1.234 gives +1.23% in red, -0.5 gives
        // -0.50% in green and 0 gives 0.00% in grey. A small positive value such as 0.001 still
        // reads +0.00% and is red.
        val rangeText = String.format("%.2f", item.updown)
        val stringBuilder = StringBuilder()
        if (item.updown > 0) {
            stringBuilder.append("+")
        }
        tvRisingBand.text = stringBuilder.append(rangeText).append("%").toString()
        when {
            item.updown > 0 -> tvRisingBand.setTextColor(context.resources.getColor(com.hyphenate.im.R.color.common_quote_red))
            item.updown < 0 -> tvRisingBand.setTextColor(context.resources.getColor(com.hyphenate.im.R.color.common_quote_green))
            else -> tvRisingBand.setTextColor(context.resources.getColor(com.hyphenate.im.R.color.common_quote_gray))
        }

        val rvStockList = helper.getView<RecyclerView>(com.nortevio.silver.R.id.rv_stock_list)
        // A null or empty stock list hides the strip, so a recycled row does not keep another
        // topic's tags.
        if (item.stocks != null && item.stocks.size > 0) {
            rvStockList.visibility = View.VISIBLE
            rvStockList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val stockTagList = HotTopicStockTagAdapter()
            stockTagList.setNewData(item.stocks)
            stockTagList.onTagClickListener = {
                onStockTagClickListener(it)
            }
            rvStockList.adapter = stockTagList
        } else {
            rvStockList.visibility = View.GONE
        }
    }
}
