/*
 * Binds a research report item to the shared report row. It adds a rating icon chosen by ratingId
 * and a target price labeled 目标价. The price is parsed once with toFloatOrNull, and the parsed
 * value is what gets formatted.
 */
package app.report.adapter

import app.dialog8.ViewHolder
import app.util.DateFormatter
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import delegate.BaseQuoteDelegate

class ResearchRatingDelegate :
    BaseQuoteDelegate<ResearchReportNuggetInfo>() {

    override fun getLayoutId(): Int {
        return R.layout.item_latest_research_report
    }

    override fun convert(viewHolder: ViewHolder, nuggetInfo: ResearchReportNuggetInfo) {
        viewHolder.setText2(R.id.tv_title, nuggetInfo.title)
        viewHolder.setText2(R.id.tv_name, nuggetInfo.orgName)
        viewHolder.setText2(com.hyphenate.im.R.id.tv_time, DateFormatter.formatTimestampDayOrDateAlt(nuggetInfo.publishDate))
        // Ratings 7, 5, 3, 2 and 1 map to buy, overweight, neutral, reduce and sell icons; other
        // ids hide the icon.
        viewHolder.setVisible(R.id.iv_tag, true)
        // Visibility is reset to true just before this, so a row recycled from an unknown id shows
        // its icon again for a known one.
        when (nuggetInfo.ratingId) {
            "7" -> viewHolder.setImageResource2(R.id.iv_tag, R.mipmap.ic_research_report_buy)
            "5" -> viewHolder.setImageResource2(R.id.iv_tag, R.mipmap.ic_research_report_overweight)
            "3" -> viewHolder.setImageResource2(R.id.iv_tag, R.mipmap.ic_research_report_neutral)
            "2" -> viewHolder.setImageResource2(R.id.iv_tag, R.mipmap.ic_research_report_reduction)
            "1" -> viewHolder.setImageResource2(R.id.iv_tag, R.mipmap.ic_research_report_sell)
            else -> viewHolder.setVisible(R.id.iv_tag, false)
        }
        // The exact string "0" or a non-numeric value hides the target price; otherwise it is
        // shown with two decimals, e.g. "12" becomes "12.00".
        val targetPrice = nuggetInfo.tarPrice.toFloatOrNull()
        // Checking "0" first keeps the exact string "0" hidden even though it parses, while "0.0"
        // parses and shows as "0.00".
        if ("0" == nuggetInfo.tarPrice || targetPrice == null) {
            viewHolder.setVisible(R.id.tv_target_price_tip, false)
            viewHolder.setVisible(R.id.tv_target_price, false)
        } else {
            viewHolder.setVisible(R.id.tv_target_price_tip, true)
            viewHolder.setVisible(R.id.tv_target_price, true)
            viewHolder.setText2(R.id.tv_target_price_tip, "目标价：")
            // String.format uses the default locale, so some devices show a comma separator, e.g.
            // "12,00".
            viewHolder.setText2(R.id.tv_target_price, String.format("%.2f", targetPrice))
        }
    }
}
