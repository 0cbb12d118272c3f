/*
 * Binds the newest research reports into list rows. Each row shows the title, organisation, a
 * rating icon at the end of the organisation text, an optional target price and a formatted
 * publish date. Every branch sets its view state explicitly. This matters because recycled rows
 * keep whatever the previous item left.
 */
package com.soltetec.newstar.module.report.home.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DateFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo

class NuggetHomeNewestAdapter :
        BaseQuickAdapter<ResearchReportNuggetInfo, BaseViewHolder>(R.layout.item_research_nugget_home_newest_list) {

    override fun convert(helper: BaseViewHolder, item: ResearchReportNuggetInfo) {
        val context = helper.itemView.context

        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.title

        val tvSource = helper.getView<TextView>(R.id.tv_source)
        tvSource.text = item.orgName
        // 按评级显示对应图标，未知或为空时不显示
        when (item.ratingId) {
            "1" ->{
                // The icon goes in the right-hand slot of the compound drawables, after the
                // organisation name. The other slots are cleared.
                tvSource.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.mipmap.ic_research_report_sell, 0
                )
            }
            "2"-> {
                tvSource.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.mipmap.ic_research_report_reduction, 0
                )
            }
            "3"-> {
                tvSource.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.mipmap.ic_research_report_neutral, 0
                )
            }
            "5"-> {
                tvSource.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.mipmap.ic_research_report_overweight, 0
                )
            }
            "7"-> {
                tvSource.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.mipmap.ic_research_report_buy, 0
                )
            }
            else ->{
                // This covers rating IDs 4 and 6 and any other value. Clearing the icon stops a
                // recycled row from keeping the previous item's rating.
                tvSource.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        // A zero or non-numeric target price hides the whole price block. Both branches set
        // visibility so that a recycled row never keeps a stale state.
        val targetPrice = item.tarPrice.toFloatOrNull()
        if (targetPrice == null || targetPrice==0f){
            helper.getView<LinearLayout>(R.id.ll_price).visibility = View.GONE
        }else{
            helper.getView<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
            // The parsed price is shown with two decimals, so "12.5" becomes "12.50".
            helper.getView<TextView>(R.id.tv_price).text = "${String.format("%.2f", targetPrice)}"
        }

        val tvDate = helper.getView<TextView>(R.id.tv_date)
        // The publish date passes through DateFormatter rather than being shown raw.
        tvDate.text = DateFormatter.formatTimestampDayOrDateAlt(item.publishDate)
    }
}
