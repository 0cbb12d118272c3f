/*
 * Binds a research report item to the shared report row with its title, organization and formatted
 * publish time.
 */
package app.report.adapter

import app.dialog8.ViewHolder
import app.util.DateFormatter
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import delegate.BaseQuoteDelegate

class LatestReportDelegate : BaseQuoteDelegate<ResearchReportNuggetInfo>() {

    override fun getLayoutId(): Int {
        return R.layout.item_latest_research_report
    }

    override fun convert(viewHolder: ViewHolder, nuggetInfo: ResearchReportNuggetInfo) {
        viewHolder.setText2(R.id.tv_title, nuggetInfo.title)
        viewHolder.setText2(R.id.tv_name, nuggetInfo.orgName)
        viewHolder.setText2(com.hyphenate.im.R.id.tv_time, DateFormatter.formatTimestampDayOrDateAlt(nuggetInfo.publishDate))
        // The shared layout also holds a labeled value that the sibling delegates fill. It is
        // hidden on every bind so a recycled row never shows one.
        viewHolder.setVisible(R.id.tv_target_price_tip, false)
        viewHolder.setVisible(R.id.tv_target_price, false)
    }
}
