/*
 * Binds a research report item to the shared report row: title, organization, formatted publish
 * time, and a percentage labeled 套利空间 taken from the straddle field.
 */
package app.report.adapter

import android.graphics.Color
import app.dialog8.ViewHolder
import app.util.DateFormatter
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import delegate.BaseQuoteDelegate

class ArbitrageSpaceDelegate : BaseQuoteDelegate<ResearchReportNuggetInfo>() {

    override fun getLayoutId(): Int {
        return R.layout.item_latest_research_report
    }

    override fun convert(viewHolder: ViewHolder, nuggetInfo: ResearchReportNuggetInfo) {
        viewHolder.setText2(R.id.tv_title, nuggetInfo.title)
        viewHolder.setText2(R.id.tv_name, nuggetInfo.orgName)
        viewHolder.setText2(com.hyphenate.im.R.id.tv_time, DateFormatter.formatTimestampDayOrDateAlt(nuggetInfo.publishDate))
        // Only the exact string "0" hides the value; any other text is parsed as a number.
        if ("0" == nuggetInfo.straddle) {
            viewHolder.setVisible(R.id.tv_target_price_tip, false)
            viewHolder.setVisible(R.id.tv_target_price, false)
        } else {
            viewHolder.setVisible(R.id.tv_target_price_tip, true)
            viewHolder.setVisible(R.id.tv_target_price, true)
            viewHolder.setText2(R.id.tv_target_price_tip, "套利空间：")
            // Shown with two decimals and a percent sign, e.g. "3.456" becomes "3.46%".
            val format = String.format("%.2f", nuggetInfo.straddle.toFloat())
            viewHolder.setText2(R.id.tv_target_price, "$format%")
            viewHolder.setTextColor2(R.id.tv_target_price, Color.parseColor("#E63535"))
        }
    }
}
