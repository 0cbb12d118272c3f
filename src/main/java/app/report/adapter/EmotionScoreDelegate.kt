/*
 * Binds a research report item to the shared report row: title, organization, formatted publish
 * time, and the score labeled 研报情感 when one is present.
 */
package app.report.adapter

import android.graphics.Color
import android.text.TextUtils
import app.dialog8.ViewHolder
import app.util.DateFormatter
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import delegate.BaseQuoteDelegate

class EmotionScoreDelegate : BaseQuoteDelegate<ResearchReportNuggetInfo>() {

    override fun getLayoutId(): Int {
        return R.layout.item_latest_research_report
    }

    override fun convert(viewHolder: ViewHolder, nuggetInfo: ResearchReportNuggetInfo) {
        viewHolder.setText2(R.id.tv_title, nuggetInfo.title)
        viewHolder.setText2(R.id.tv_name, nuggetInfo.orgName)
        viewHolder.setText2(com.hyphenate.im.R.id.tv_time, DateFormatter.formatTimestampDayOrDateAlt(nuggetInfo.publishDate))
        // A score that is exactly "0", empty or null hides both value views.
        if ("0" == nuggetInfo.score || TextUtils.isEmpty(nuggetInfo.score)) {
            viewHolder.setVisible(R.id.tv_target_price_tip, false)
            viewHolder.setVisible(R.id.tv_target_price, false)
        } else {
            viewHolder.setVisible(R.id.tv_target_price_tip, true)
            viewHolder.setVisible(R.id.tv_target_price, true)
            viewHolder.setText2(R.id.tv_target_price_tip, "研报情感：")
            // Shown with two decimals and no percent sign, e.g. "0.5" becomes "0.50".
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            viewHolder.setText2(R.id.tv_target_price, String.format("%.2f", nuggetInfo.score.toFloat()))
            viewHolder.setTextColor2(R.id.tv_target_price, Color.parseColor("#E63535"))
        }
    }
}
