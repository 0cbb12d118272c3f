/*
 * Binds institution holding rows into a list where each row has a horizontal scroller, and keeps
 * all those scrollers at one shared horizontal offset. convert fills prices, ratios and counts, or
 * dashes when lastPx is missing, and then registers the row's scroller through bindScrollView. A
 * scroll in any row stores its x in scrollPosition and copies it to the global ChartSelection
 * index. It then scrolls every registered view to match, and newly bound rows are moved to the
 * stored offset on their next frame.
 */
package com.soltetec.newstar.module.select

import android.view.View
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.ext.orDashes
import app.stock.format.StockFormatter
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.widget.StockCodeMarketView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstitutionInfo

class InstTrendAdapter : BaseQuickAdapter<InstitutionInfo, BaseViewHolder>(R.layout.item_inst_trend_view) {
    /**
     * Holds the last horizontal offset from any row, and new or rebound rows are scrolled to it.
     */
    private var scrollPosition = 0
    /**
     * A set, so a recycled scroller that is bound again is held only once.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()

    override fun convert(helper: BaseViewHolder, item: InstitutionInfo) {
        helper.addOnClickListener(R.id.stockCodeMarketView, R.id.ll_other_container)
        helper.getView<StockCodeMarketView>(R.id.stockCodeMarketView)
            .bindStockInfo(item.name.orDashes(), item.market, item.symbol.orDashes())

        // A missing lastPx marks the whole row as empty, so the value fields get dashes and the
        // neutral text color.
        if (item.lastPx == null) {
            helper.setText(com.hyphenate.im.R.id.tv_price, "--")
            helper.setText(R.id.tv_add_ratio, "--")
            helper.setText(R.id.tv_up_down, "--")
            helper.setText(R.id.tv_market_value, "--")
            helper.setText(R.id.tv_inst_count, "--")
            val dashColor = ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333)
            helper.setTextColor(com.hyphenate.im.R.id.tv_price, dashColor)
            helper.setTextColor(R.id.tv_add_ratio, dashColor)
            helper.setTextColor(R.id.tv_up_down, dashColor)
            helper.setTextColor(R.id.tv_inst_count, dashColor)
            helper.setText(R.id.tv_industry, "--")
        } else {
            helper.setText(com.hyphenate.im.R.id.tv_price, StockFormatter.formatPlain(NumberUtils.toDoubleOrZero(item.lastPx)))
            helper.setTextColor(
                com.hyphenate.im.R.id.tv_price, StockFormatter.getChangeColor(mContext, NumberUtils.toDoubleOrZero(item.pxChangeRate))
            )
            // Ratios are scaled by 100 before formatting, while the color is chosen from the
            // unscaled value.
            helper.setText(R.id.tv_add_ratio, StockFormatter.formatScaled(item.propOfHoldChangeType, 100.0))
            helper.setTextColor(
                R.id.tv_add_ratio, StockFormatter.getChangeColor(
                    mContext, NumberUtils.toDoubleOrZero(item.propOfHoldChangeType)
                )
            )
            helper.setText(R.id.tv_up_down, StockFormatter.formatScaled(item.quarterlyChangeRate, 100.0))
            helper.setTextColor(
                R.id.tv_up_down, StockFormatter.getChangeColor(mContext, NumberUtils.toDoubleOrZero(item.quarterlyChangeRate))
            )
            helper.setText(R.id.tv_market_value, StockFormatter.formatLargeNumber(NumberUtils.toDoubleOrZero(item.holdMarketSum)))
            helper.setText(R.id.tv_inst_count, "${item.countSh}家")
            // A count above zero uses the up color. Zero or an unparsable value, which
            // toLongOrZero reads as 0, uses the neutral color. For example, countSh "3" gives the
            // up color and null gives the neutral color.
            val instColor = if (NumberUtils.toLongOrZero(item.countSh) > 0) {
                ColorUtils.getColor(mContext, com.hyphenate.im.R.color.quote_up)
            } else {
                ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333)
            }
            helper.setTextColor(R.id.tv_inst_count, instColor)
            helper.setText(R.id.tv_industry, item.industry.orDashes())
        }
        // 保证滑动位置正确
        (helper.getView<View>(R.id.scroll_view) as NewHorizontalScrollView).bindScrollView()
    }

    fun NewHorizontalScrollView.bindScrollView() {
        // The scroll is posted so it runs on a later frame, after the freshly bound view has had a
        // chance to lay out. It is skipped when the view already sits at the shared offset.
        if (this.scrollX != scrollPosition) {
            post {
                scrollTo(scrollPosition, 0)
            }
        }
        setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun onScrollChanged(
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The offset is saved before syncing so rows bound later pick it up. syncScroll
                // also scrolls the view that fired, which is already at scrollX.
                scrollPosition = scrollX
                notifyScrollPosition()
                syncScroll(scrollX)
            }

            override fun getScrollViews(): MutableList<NewHorizontalScrollView> {
                // Returns a copy, so the caller cannot change the registered set.
                return scrollViews.toMutableList()
            }

        })
        scrollViews.add(this)
    }

    /**
     * y defaults to 0 because rows only scroll horizontally.
     */
    fun syncScroll(x: Int, y: Int = 0) {
        scrollViews.forEach {
            it.scrollTo(x, y)
        }
    }


    fun notifyScrollPosition() {
        ChartSelection.getInstance().apply {
            this.index = scrollPosition
        }
    }

    fun setPlaceholderData() {
        // Replaces the list with three default-constructed InstitutionInfo items.
        setNewData(mutableListOf(InstitutionInfo(), InstitutionInfo(), InstitutionInfo()))
    }
}
