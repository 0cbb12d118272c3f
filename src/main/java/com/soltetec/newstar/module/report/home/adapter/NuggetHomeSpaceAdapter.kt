/*
 * Binds a research-report item into the shared "space" row layout, labelled "套利空间". The straddle
 * value is shown as a percentage beside the organisation name and title.
 */
package com.soltetec.newstar.module.report.home.adapter

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo

/**
 * 首页-套利空间
 */
class NuggetHomeSpaceAdapter: BaseQuickAdapter<ResearchReportNuggetInfo, BaseViewHolder>(R.layout.item_research_nugget_home_space_list) {


    override fun convert(helper: BaseViewHolder, item: ResearchReportNuggetInfo) {
        val context = helper.itemView.context
        helper.getView<TextView>(R.id.tv_type).text = "套利空间"
       val textPrice = helper.getView<TextView>(R.id.tv_price)
        // The straddle string is parsed and shown with two decimals plus a percent sign, so "12.3"
        // becomes "12.30%".
        textPrice.text = "${String.format("%.2f", item.straddle.toFloat())}%"
        helper.getView<TextView>(R.id.tv_source).text = item.orgName
        helper.getView<TextView>(R.id.tv_title).text = item.title
    }
}
