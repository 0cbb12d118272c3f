/*
 * Binds research-report rows to a list layout, each showing the report's institute, title and
 * time, plus a quote for the report's first stock. Quotes come from stockMap, which cacheStocks
 * fills and then refreshes every row. convert looks the first stock up by its lowercased, trimmed
 * market plus symbol and falls back to "--" placeholders when the stock list is empty, the key is
 * missing or anything throws. Reports with a null stock list get no click listeners.
 */
package com.soltetec.newstar.module.quote.optional.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.optional.ResearchReportListResult
import app.util.DateFormatter
import ext.dp2px
import java.util.Locale
import app.stock.format.StockFormatter
import format.NumberFormatUtils
import quote.StockColorUtils
import app.util2.getFixNumByMarket
import app.util2.colorForChange
import stockutil.stockChangeColor

class ResearchReportListAdapter : BaseQuickAdapter<ResearchReportListResult, BaseViewHolder>(
    R.layout.item_optional_research_report
) {

    // 用于存放报告对应的股票，键为小写的市场加代码
    val stockMap: HashMap<String, Stock> = HashMap()

    override fun convert(helper: BaseViewHolder, item: ResearchReportListResult) {
        helper.run {
            val marketLogo = helper.getView<ImageView>(R.id.iv_item_market_logo)
            val companyName = helper.getView<TextView>(R.id.tv_company_name)
            val upDownPercent = helper.getView<TextView>(R.id.tv_up_down_percent)
            val title = helper.getView<TextView>(R.id.tv_title)
            val institute = helper.getView<TextView>(R.id.tv_institute)
            val time = helper.getView<TextView>(R.id.tv_time)
            val brokenLine = helper.getView<View>(R.id.optional_broken_line)
            val reportStockItem = helper.getView<View>(R.id.research_report_stock_item)

            // 第一个item上边距-2dp，其余15dp
            (reportStockItem.layoutParams as LinearLayout.LayoutParams).topMargin =
                if (helper.layoutPosition == 0) (-2).dp2px() else 15.dp2px()
            // Assigning the params back to the view makes it lay itself out again, so the changed
            // top margin takes effect on recycled views too.
            reportStockItem.layoutParams = reportStockItem.layoutParams

            // 最后一个item不显示虚线
            if (helper.adapterPosition == itemCount - 2) {
                brokenLine.visibility = View.GONE
            } else {
                brokenLine.visibility = View.VISIBLE
            }
            institute.text = item.orgName
            title.text = item.title
            // The read flag drives the selected state of title, institute and time, so
            // selector-based styles can mark reports already read.
            title.isSelected = item.isRead
            institute.isSelected = item.isRead
            time.isSelected = item.isRead
            time.text = DateFormatter.formatTimestampDayOrDate(item.publishDate)

            // Reports without a stock list show the default logo and placeholders and stop here,
            // so the click listeners are not set.
            val stocks = item.stocks ?: return run {
                marketLogo.setImageResource(StockFormatter.getExchangeLabelRes(""))
                showPlaceholder(upDownPercent, companyName, helper)
            }
            // An empty stock list gives an empty market, so it gets the same exchange logo as a
            // report with no list.
            val market: String = if (stocks.size > 0) {
                item.stocks[0].market
            } else {
                ""
            }
            marketLogo.setImageResource(StockFormatter.getExchangeLabelRes(market))
            if (item.stocks.size > 0) {
                try {
                    // The key is built the same way as in cacheStocks: market " SH" and symbol
                    // "600000 " become "sh600000". If no stock was cached under it, the elvis
                    // branch shows placeholders.
                    stockMap["${item.stocks[0].market.trim()}${item.stocks[0].symbol.trim()}".lowercase(
                        Locale.getDefault()
                    )]?.apply {
                        upDownPercent.setTextColor(
                            colorForChange(
                                StockColorUtils.getChange(this)
                            )
                        )
                        // A missing last price or previous close becomes 0, and the percentage is
                        // formatted to 2 decimals.
                        upDownPercent.text = NumberFormatUtils.formatChangePercent(
                            this.dynaQuotation?.lastPrice?.toFloat() ?: 0.0f,
                            this.statistics?.preClosePrice?.toFloat() ?: 0.0f,
                            2
                        )
                        companyName.text = this.name
                        helper.setText(R.id.tv_stock_code, this.code)
                        helper.setText(
                            R.id.tv_up_down_price,
                            NumberFormatUtils.formatPrice(
                                this.dynaQuotation?.lastPrice ?: 0.0, false, getFixNumByMarket(this)
                            )
                        )
                        helper.setTextColor(R.id.tv_up_down_price, mContext.stockChangeColor(StockColorUtils.getChange(this)))
                    } ?: showPlaceholder(upDownPercent, companyName, helper)
                } catch (e: Exception) {
                    showPlaceholder(upDownPercent, companyName, helper)
                }
            } else {
                showPlaceholder(upDownPercent, companyName, helper)
            }

            // These listeners are only added for reports whose stock list is non-null, including
            // empty lists.
            addOnClickListener(R.id.research_report_stock_item)
            addOnClickListener(R.id.research_report_item)
        }
    }

    /**
     * Resets the quote views to "--" in the neutral colour so a recycled row never keeps the
     * previous stock's values.
     */
    fun showPlaceholder(upDownPercentTv: TextView, companyNameTv: TextView, holder: BaseViewHolder) {
        upDownPercentTv.text = "--"
        upDownPercentTv.setTextColor(colorForChange(0.0))
        companyNameTv.text = "--"
        holder.setText(R.id.tv_up_down_price, "--")
        holder.setTextColor(R.id.tv_up_down_price, colorForChange(0.0))
    }

    /**
     * A null or empty list returns without a refresh. A later stock with the same key overwrites
     * an earlier one, and entries are only added or replaced, never removed here. Exceptions are
     * swallowed.
     */
    fun cacheStocks(list: List<Stock>?) {
        try {
            if (list.isNullOrEmpty()) {
                return
            }
            for (stock in list) {
                stockMap["${stock.market.trim()}${stock.symbol.trim()}".lowercase(Locale.getDefault())] = stock
            }
            // Rebinds every row so convert can pick up the newly cached quotes.
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
