/*
 * Binds each search result to a row showing the fund name and code. When a keyword is set, every
 * case-sensitive occurrence in both fields is wrapped in a coloured font tag and rendered with
 * Html.fromHtml. Taps on the row's main layout are reported as child clicks, so the owning
 * fragment's item-child listener handles them.
 */
package com.soltetec.newstar.module.fund.search

import android.text.Html
import android.text.TextUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.search.StockBean

class FundSearchResultAdapter : BaseQuickAdapter<StockBean, BaseViewHolder>(R.layout.item_fund_search_result_view) {

    /**
     * An empty keyword takes the plain-text branch. The fragment sets this before each page of
     * results is bound.
     */
    var keyword: String = ""
    override fun convert(helper: BaseViewHolder, item: StockBean) {
        helper.addOnClickListener(R.id.cl_main_layout)
        if (!TextUtils.isEmpty(keyword)) {
            // replace wraps every literal match. For example, with the name "ABC" and the keyword
            // "B", the text becomes "A<font color=#346AF1>B</font>C".
            val matchName = item.name?.replace(
                keyword,
                "<font color=#346AF1>$keyword</font>"
            )
            val matchCode = item.symbol?.replace(
                keyword,
                "<font color=#346AF1>$keyword</font>"
            )
            helper.setText(R.id.tv_fund_name, Html.fromHtml(matchName))
            helper.setText(R.id.tv_fund_code, Html.fromHtml(matchCode))
        } else {
            helper.setText(R.id.tv_fund_name, item.name)
            helper.setText(R.id.tv_fund_code, item.symbol)
        }
    }
}
