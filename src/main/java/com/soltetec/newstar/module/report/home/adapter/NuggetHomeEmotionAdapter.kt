/*
 * Binds a research-report item into the shared "space" row layout, labelling it "研报情感". It shows
 * the item's score, organisation name and title. NuggetHomeSpaceAdapter uses the same layout with
 * a different label and value.
 */
package com.soltetec.newstar.module.report.home.adapter

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo

class NuggetHomeEmotionAdapter: BaseQuickAdapter<ResearchReportNuggetInfo, BaseViewHolder>(R.layout.item_research_nugget_home_space_list) {
    override fun convert(helper: BaseViewHolder, item: ResearchReportNuggetInfo) {
        val context = helper.itemView.context
        helper.getView<TextView>(R.id.tv_type).text = "研报情感"
        // The score string is parsed to a float and shown with two decimals, so "3.456" becomes
        // "3.46".
        helper.getView<TextView>(R.id.tv_price).text = "${String.format("%.2f", item.score.toFloat())}"
        helper.getView<TextView>(R.id.tv_source).text = item.orgName
        helper.getView<TextView>(R.id.tv_title).text = item.title
    }
}
