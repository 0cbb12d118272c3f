/*
 * Binds each news row with its title, source site and publish date.
 */
package com.soltetec.newstar.module.quote.hottopic.adapter

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicDetailNewsInfo
import app.util.DateFormatter

class HotTopicNewsListAdapter : BaseQuickAdapter<HotTopicDetailNewsInfo, BaseViewHolder>(R.layout.item_hot_topic_detail_news_list) {

    override fun convert(helper: BaseViewHolder, item: HotTopicDetailNewsInfo) {
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_title).text = item.newsTitle
        // When DateFormatter.isSameYear accepts publishTime, the date is shown with
        // monthDayFormat; otherwise it uses the full dateFormat.
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_date).text =
                if (DateFormatter.isSameYear(item.publishTime)) {
                    DateFormatter.monthDayFormat.format(item.publishTime)
                } else {
                    DateFormatter.dateFormat.format(item.publishTime)
                }
        // The source text is set from newsPulishSite with no placeholder when it is empty.
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_source).text = item.newsPulishSite
    }
}
