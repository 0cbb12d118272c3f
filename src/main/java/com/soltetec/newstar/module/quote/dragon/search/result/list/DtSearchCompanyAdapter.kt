/*
 * Binds each DepartmentData row. Every occurrence of the row's keyword in the name is wrapped in a
 * blue font tag, with "--" passed to orDefault as the fallback, and Html.fromHtml renders the
 * result into tvCompany. Tapping rlContainer opens DtBusiDetailActivity with the department code,
 * the "sales" type, the name and the search-page source tag.
 */
package com.soltetec.newstar.module.quote.dragon.search.result.list

import android.text.Html
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity
import com.sina.ggt.httpprovider.data.search.DepartmentData
import app.ext.orDefault

class DtSearchCompanyAdapter: BaseQuickAdapter<DepartmentData, BaseViewHolder>(R.layout.item_search_company) {

    override fun convert(helper: BaseViewHolder, item: DepartmentData?) {
        if (helper.itemView.context == null) return
        if (item != null) {
            val keyWord = item.currentKeyWord?:""
            item.name.orDefault { "--" }
                .replace(keyWord,"<font color=#3D7DFF>$keyWord</font>")
                .let {
                    helper.getView<TextView>(R.id.tvCompany).text = Html.fromHtml(it)
                }
            helper.getView<View>(R.id.rlContainer).setOnClickListener {
                DtBusiDetailActivity.start(mContext, item.code, "sales", item.name, "winner_market_search_page")
            }
        }
    }
}
