/*
 * Binds each NewsDeliver item into one item_quote_news_deliver row, showing its date, category
 * name and body text.
 */
package com.soltetec.newstar.module.quote.detail.adapter

import android.text.TextUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.NewsDeliver

class NewsDeliverAdapter : BaseQuickAdapter<NewsDeliver, BaseViewHolder>(R.layout.item_quote_news_deliver) {
    override fun convert(helper: BaseViewHolder, item: NewsDeliver) {
        helper.setText(R.id.tv_time, item.date)
        helper.setText(R.id.tv_name, item.catename)
        // Falls back to the title when content is null or empty, so a recycled row is always given
        // fresh text.
        if (!TextUtils.isEmpty(item.content)) {
            helper.setText(R.id.tv_content, item.content)
        } else {
            helper.setText(R.id.tv_content, item.title)
        }

    }
}
