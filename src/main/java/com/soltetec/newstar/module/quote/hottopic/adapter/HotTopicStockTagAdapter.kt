/*
 * Binds each hot-topic stock to a tag label that shows the stock name, with text color and
 * background set by the sign of updown. A tap on the label passes the bound stock to
 * onTagClickListener, which the owner assigns.
 */
package com.soltetec.newstar.module.quote.hottopic.adapter

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock

class HotTopicStockTagAdapter() : BaseQuickAdapter<HotTopicStock, BaseViewHolder>(R.layout.item_hot_topic_stock_tag) {

    /**
     * Must be assigned before any tag is tapped, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onTagClickListener: (HotTopicStock) -> Unit

    override fun convert(helper: BaseViewHolder, item: HotTopicStock) {
        val context = helper.itemView.context
        val title: TextView = helper.getView(R.id.tv_tag_name)
        title.text = item.name
        // The sign of updown picks the style: for example 1.2 gives red, -0.5 gives green, and
        // exactly 0 gives gray.
        when {
            (item.updown > 0) -> {
                title.setTextColor(context.resources.getColor(R.color.common_quote_red))
                title.background = context.resources.getDrawable(R.drawable.bg_hot_topic_stock_tag_red)
            }
            (item.updown < 0) -> {
                title.setTextColor(context.resources.getColor(R.color.common_quote_green))
                title.background = context.resources.getDrawable(R.drawable.bg_hot_topic_stock_tag_green)
            }
            else -> {
                title.setTextColor(context.resources.getColor(R.color.common_quote_gray))
                title.background = context.resources.getDrawable(R.drawable.bg_hot_topic_stock_tag_gray)
            }
        }

        // Set on every bind so a recycled label reports the item it now shows, not one it showed
        // earlier.
        title.setOnClickListener {
            onTagClickListener(item)
        }
    }

}
