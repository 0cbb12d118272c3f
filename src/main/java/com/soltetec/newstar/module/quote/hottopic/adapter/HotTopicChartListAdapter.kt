/*
 * Binds one row per market-breadth category: a colour swatch, a label and the count from
 * HotTopicChartListInfo.
 */
package com.soltetec.newstar.module.quote.hottopic.adapter

import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicChartListInfo
import org.jetbrains.anko.backgroundColor

class HotTopicChartListAdapter : BaseQuickAdapter<HotTopicChartListInfo, BaseViewHolder>(R.layout.item_hot_topic_chart_list) {

    override fun convert(helper: BaseViewHolder, item: HotTopicChartListInfo) {
        val context = helper.itemView.context
        val tagColor = helper.getView<View>(com.nortevio.silver.R.id.tag_color)
        val tagName = helper.getView<TextView>(com.nortevio.silver.R.id.tag_name)
        // The type string picks the swatch colour and label: up is red with the rising-count
        // label, down is green with falling, flat is a light divider colour with unchanged, and
        // stop is grey with suspended. Any other type matches no branch and leaves both views as
        // they were.
        when {
            item.type == "up" -> {
                tagColor.backgroundColor = context.resources.getColor(com.hyphenate.im.R.color.common_quote_red)
                tagName.text = "涨家数："
            }
            item.type == "down" -> {
                tagColor.backgroundColor = context.resources.getColor(com.hyphenate.im.R.color.common_quote_green)
                tagName.text = "跌家数："
            }
            item.type == "flat" -> {
                tagColor.backgroundColor = context.resources.getColor(com.hyphenate.im.R.color.common_pager_divide_light)
                tagName.text = "持平家数："
            }
            item.type == "stop" -> {
                tagColor.backgroundColor = context.resources.getColor(com.hyphenate.im.R.color.common_quote_title_grey)
                tagName.text = "停牌家数："
            }
        }
        // The count is written on every row, whatever its type.
        helper.getView<TextView>(com.nortevio.silver.R.id.tag_count).text = item.count.toString()
    }
}
