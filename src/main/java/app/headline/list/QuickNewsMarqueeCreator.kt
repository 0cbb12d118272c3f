/*
 * Builds one marquee row for each QuickNews handed to the MarqueeFactory. It inflates a
 * ConstraintLayout, fills the headline with an optional time prefix and shows or hides a stock
 * line. A click on that line, debounced, opens the quotation detail screen for the mentioned
 * stock.
 */
package app.headline.list

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setPaddingTop
import app.ext.setVisible
import app.market.index.StockMapper
import app.util.DisplayFormatter
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.data.headline.QuickNews
import com.nortevio.marquee.MarqueeFactory

/**
 * 滚动资讯快讯条目绑定：展示时间+标题，关联股票时展示“提到您的自选股”，点击跳转到行情详情。
 */
class QuickNewsMarqueeCreator(mContext: Context) : MarqueeFactory<ConstraintLayout, QuickNews>(mContext) {

    override fun createView(data: QuickNews): ConstraintLayout {
        val rootView = LayoutInflater.from(mContext)
            .inflate(R.layout.news_marquee, null, false) as ConstraintLayout

        val tvContent: TextView = rootView.findViewById(com.hyphenate.im.R.id.tv_content)
        val tvStock: TextView = rootView.findViewById(R.id.tv_stock)

        // With a show time, the row reads the formatted time, a space and then the title.
        if (data.showTime != null) {
            val time = DisplayFormatter.formatTime(data.showTime!!)
            tvContent.text = "$time ${data.title}"
        } else {
            tvContent.text = data.title
        }

        // Without a stock the headline may use two lines and has no top padding. With a stock it
        // shrinks to one line to leave room for the stock label below.
        if (data.stock == null) {
            tvContent.setPaddingTop(0)
            tvStock.setGone()
            tvContent.maxLines = 2
        } else {
            tvContent.setPaddingTop(DensityUtils.dp2px(1))
            tvStock.setVisible()
            tvContent.maxLines = 1
        }

        val stockName = data.stock?.stockName
        // The label and click handler are set even when stock is null, though the view is then
        // gone.
        tvStock.text = "提到您的自选股「$stockName」"
        tvStock.setDebouncedClick {
            data.transStock?.let { StockMapper.normalizeSymbol(it) }

            mContext.startActivity(
                QuotationDetailActivity.buildIntent(
                    mContext,
                    data.transStock?.apply {
                        this.name = data.stock?.stockName
                    },
                    "other"
                )
            )
        }

        return rootView
    }
}
