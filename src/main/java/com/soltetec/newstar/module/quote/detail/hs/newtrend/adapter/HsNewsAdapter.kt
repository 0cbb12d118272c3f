/*
 * Binds a stock news row with its title, source media and relative time, and registers the whole
 * row for child-click handling.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter

import app.util.DateFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews

/**
 * 趋势页面个股新闻adapter
 */
class HsNewsAdapter  : BaseQuickAdapter<HkUsQuoteNews, BaseViewHolder>(R.layout.item_news_smart_choose) {

    override fun convert(helper: BaseViewHolder, data: HkUsQuoteNews) {
        helper.setVisible(R.id.tv_from, true)
        // A null title or media becomes an empty string, so a recycled row does not keep text from
        // an earlier item.
        helper.setText(R.id.tv_name, if (data.title == null) "" else data.title)
        helper.setText(R.id.tv_from, if (data.media != null) data.media else "")
        helper.setText(R.id.tv_time, DateFormatter.formatRelativeString(data.ctime_str))
        helper.addOnClickListener(R.id.cl_main_layout)
    }
}
