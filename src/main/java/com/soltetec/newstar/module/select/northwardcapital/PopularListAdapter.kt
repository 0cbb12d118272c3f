/*
 * Fills each row of a stock list from PopularListInfo, choosing its columns by an integer display
 * mode (0–4), marking the search keyword in the name and symbol, and keeping the horizontal scroll
 * of every row in step. Each bound row adds its NewHorizontalScrollView to a shared set and gets a
 * listener. When any one of them scrolls, the listener stores the offset, copies it to
 * ChartSelection's index and scrolls every registered view to it. Rows bound later are posted to
 * the stored offset so they line up. setKeyword and setDisplayMode only store values, which take
 * effect when rows are next bound.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.text.Html
import android.text.TextUtils
import android.view.View
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.widget.StockCodeMarketView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.PopularListInfo
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.ext.orDashes
import app.ext.setGone
import app.ext.setVisible
import app.stock.format.StockFormatter
import app.util.NumberFormatUtils
import kotlin.math.abs

/**
 * 人气榜
 */
class PopularListAdapter : BaseQuickAdapter<PopularListInfo, BaseViewHolder>(R.layout.item_popular_list_view) {

    /**
     * Picks which when branch fills tv_value_2 to tv_value_7; values other than 0–4 match no
     * branch and leave those views untouched.
     */
    private var displayMode: Int = 0
    /**
     * Last horizontal offset reported by any row, shared by all rows; read when a new row
     * registers and by notifyScrollPosition.
     */
    private var scrollPosition = 0
    /**
     * An empty keyword turns highlighting off and uses plain bindStockInfo.
     */
    private var keyword = ""

    //所有榜单都需要有个地方记录 相应的View，来同步滚动
    private val scrollViews = HashSet<NewHorizontalScrollView>()

    override fun convert(helper: BaseViewHolder, item: PopularListInfo) {
        // These child clicks go to the adapter's item-child click listener, not the row click.
        helper.addOnClickListener(R.id.stockCodeMarketView, R.id.ll_other_container)
        val stockCodeMarketView = helper.getView<StockCodeMarketView>(R.id.stockCodeMarketView)
        // Every occurrence of keyword in name and symbol is wrapped in a font tag and then parsed
        // as HTML; e.g. keyword "60" turns symbol "600519" into a blue "60" followed by "0519".
        // Null fields become dashes first.
        if (!TextUtils.isEmpty(keyword)) {
            stockCodeMarketView.bindSpanned(
                    Html.fromHtml(item.name.orDashes().replace(keyword, "<font color=#346AF1>$keyword</font>")),
                    item.market,
                    Html.fromHtml(item.symbol.orDashes().replace(keyword, "<font color=#346AF1>$keyword</font>"))
            )
        } else {
            stockCodeMarketView.bindStockInfo(item.name.orDashes(), item.market, item.symbol.orDashes())
        }
        // The change-rate column is filled in every mode, with its colour taken from the numeric
        // value.
        helper.setText(R.id.tv_value_1, StockFormatter.formatScaled(item.realPxChangeRate, 100.0))
        helper.setTextColor(R.id.tv_value_1, StockFormatter.getChangeColor(mContext, NumberUtils.toDouble(item.realPxChangeRate)))
        // Each branch sets the visibility of tv_value_2, tv_value_3 and tv_value_7 itself, because
        // a recycled row may still show another mode's layout.
        when (displayMode) {
            0 -> {
                helper.getView<View>(R.id.tv_value_2).setGone()
                helper.getView<View>(R.id.tv_value_3).setVisible()
                helper.getView<View>(R.id.tv_value_7).setGone()
                helper.setText(R.id.tv_value_3, StockFormatter.formatLargeNumber(item.tTradeValue?.toDouble()))
                helper.setTextColor(R.id.tv_value_3, ColorUtils.getColor(mContext, R.color.text_333))
                // A null net value shows "--" with the colour for 0.0. Only positive values get a
                // "+", so 1500.0 shows as "+" plus formatCount(1500.0), while 0 and negatives show
                // without a prefix.
                if (item.netTradeValue == null) {
                    helper.setText(R.id.tv_value_4, "--")
                    helper.setTextColor(R.id.tv_value_4, StockFormatter.getChangeColor(mContext, 0.0))
                } else {
                    val netTradeValue = NumberUtils.toDouble(item.netTradeValue?.toDouble())
                    val formatted = NumberFormatUtils.formatCount(netTradeValue)
                    helper.setText(R.id.tv_value_4, if (netTradeValue > 0) "+$formatted" else formatted)
                    helper.setTextColor(R.id.tv_value_4, StockFormatter.getChangeColor(mContext, netTradeValue))
                }
                helper.setText(R.id.tv_value_5, StockFormatter.formatLargeNumber(item.bTradeValue?.toDouble()))
                helper.setTextColor(R.id.tv_value_5, ColorUtils.getColor(mContext, R.color.text_333))
                helper.setText(R.id.tv_value_6, StockFormatter.formatLargeNumber(item.sTradeValue?.toDouble()))
                helper.setTextColor(R.id.tv_value_6, ColorUtils.getColor(mContext, R.color.text_333))
            }
            // Mode 1 shows four value columns: increase ratio, adjusted hold ratio and hold market
            // value.
            1 -> {
                helper.getView<View>(R.id.tv_value_2).setGone()
                helper.getView<View>(R.id.tv_value_3).setGone()
                helper.getView<View>(R.id.tv_value_7).setGone()
                helper.setText(R.id.tv_value_4, StockFormatter.formatScaled(item.increaseRatio, 1.0))
                helper.setTextColor(R.id.tv_value_4, StockFormatter.getChangeColor(mContext, NumberUtils.toDouble(item.increaseRatio)))
                helper.setText(R.id.tv_value_5, StockFormatter.formatPercentValue(NumberUtils.toDouble(item.adjustedHoldRatio), 1.0))
                helper.setTextColor(R.id.tv_value_5, ColorUtils.getColor(mContext, R.color.text_333))
                // Formats the absolute value and adds the minus sign itself; e.g. -2.5e8 becomes
                // "-" plus formatLargeNumber(2.5e8).
                val holdMarketValue = NumberUtils.toDouble(item.holdMarketValue)
                val formatted = StockFormatter.formatLargeNumber(abs(NumberUtils.toDouble(item.holdMarketValue)))
                helper.setText(R.id.tv_value_6, if (holdMarketValue < 0) "-$formatted" else formatted)
            }
            // Mode 2 shows the day count with a 天 suffix next to the continued increase ratio.
            2 -> {
                helper.getView<View>(R.id.tv_value_2).setVisible()
                helper.getView<View>(R.id.tv_value_3).setVisible()
                helper.getView<View>(R.id.tv_value_7).setGone()
                helper.setText(R.id.tv_value_2, "${item.increaseRatioDays}天")
                helper.setTextColor(R.id.tv_value_2, ColorUtils.getColor(mContext, R.color.text_333))
                helper.setText(R.id.tv_value_3, StockFormatter.formatScaled(item.continuedIncreaseRatio, 1.0))
                helper.setTextColor(R.id.tv_value_3, StockFormatter.getChangeColor(mContext, NumberUtils.toDouble(item.continuedIncreaseRatio)))
                helper.setText(R.id.tv_value_4, NumberFormatUtils.formatCount(NumberUtils.toDouble(item.sharesHolding?.toDouble())))
                helper.setTextColor(R.id.tv_value_4, ColorUtils.getColor(mContext, R.color.text_333))
                helper.setText(R.id.tv_value_5, StockFormatter.formatPercentValue(NumberUtils.toDouble(item.adjustedHoldRatio), 1.0))
                helper.setTextColor(R.id.tv_value_5, ColorUtils.getColor(mContext, R.color.text_333))
                helper.setText(R.id.tv_value_6, NumberFormatUtils.formatCount(NumberUtils.toDouble(item.holdMarketValue)))
                helper.setTextColor(R.id.tv_value_6, ColorUtils.getColor(mContext, R.color.text_333))
            }
            // Mode 3 moves the adjusted hold ratio into tv_value_3 and puts the signed hold change
            // in tv_value_4.
            3 -> {
                helper.getView<View>(R.id.tv_value_2).setGone()
                helper.getView<View>(R.id.tv_value_3).setVisible()
                helper.getView<View>(R.id.tv_value_7).setGone()
                helper.setText(R.id.tv_value_3, StockFormatter.formatPercentValue(NumberUtils.toDouble(item.adjustedHoldRatio), 1.0))
                helper.setTextColor(R.id.tv_value_3, ColorUtils.getColor(mContext, R.color.text_333))
                helper.setText(R.id.tv_value_4, StockFormatter.formatSignedScaled(item.holdChangeRatio, 1.0))
                helper.setTextColor(R.id.tv_value_4, StockFormatter.getChangeColor(mContext, NumberUtils.toDouble(item.holdChangeRatio)))
                helper.setText(R.id.tv_value_5, NumberFormatUtils.formatCount(NumberUtils.toDouble(item.sharesHolding?.toDouble())))
                helper.setTextColor(R.id.tv_value_5, ColorUtils.getColor(mContext, R.color.text_333))
                helper.setText(R.id.tv_value_6, NumberFormatUtils.formatCount(NumberUtils.toDouble(item.holdMarketValue)))
            }
            // Mode 4 is the only mode that makes tv_value_7 visible, so all six value columns are
            // shown.
            4 -> {
                helper.getView<View>(R.id.tv_value_2).setVisible()
                helper.getView<View>(R.id.tv_value_3).setVisible()
                helper.getView<View>(R.id.tv_value_7).setVisible()
                helper.setText(R.id.tv_value_2, StockFormatter.formatSignedScaled(item.holdChangeRatio, 1.0))
                helper.setTextColor(R.id.tv_value_2, StockFormatter.getChangeColor(mContext, NumberUtils.toDouble(item.holdChangeRatio)))

                // Parsed before the null check because the colour below uses this value in both
                // cases.
                val sharesHoldingChange = NumberUtils.toLong(item.sharesHoldingChange)
                if (item.sharesHoldingChange == null) {
                    helper.setText(R.id.tv_value_3, "--")
                } else {
                    val mStrHoldingChange = NumberFormatUtils.formatCount(NumberUtils.toDouble(sharesHoldingChange.toDouble()))
                    // Only a positive change gets a "+"; a zero change is shown without a sign.
                    helper.setText(R.id.tv_value_3, if (sharesHoldingChange > 0) "+$mStrHoldingChange" else mStrHoldingChange)
                }
                helper.setTextColor(R.id.tv_value_3, StockFormatter.getChangeColor(mContext, NumberUtils.toDouble(sharesHoldingChange.toDouble())))

                // Same pattern as above: "--" when null, a "+" only for positive values.
                if (item.holdMarketValueChange == null) {
                    helper.setText(R.id.tv_value_7, "--")
                } else {
                    val holdMarketValueChange = NumberUtils.toDouble(item.holdMarketValueChange)
                    val formatted = NumberFormatUtils.formatCount(NumberUtils.toDouble(item.holdMarketValueChange))
                    helper.setText(R.id.tv_value_7, if (holdMarketValueChange > 0) "+$formatted" else formatted)
                }
                helper.setTextColor(R.id.tv_value_7, StockFormatter.getChangeColor(mContext, NumberUtils.toDouble(item.holdMarketValueChange)))
                if (item.holdMarketValue == null) {
                    helper.setText(R.id.tv_value_4, "--")
                } else {
                    helper.setText(R.id.tv_value_4, NumberFormatUtils.formatCount(NumberUtils.toDouble(item.holdMarketValue)))
                }
                helper.setTextColor(R.id.tv_value_4, ColorUtils.getColor(mContext, R.color.text_333))
                helper.setText(R.id.tv_value_5, if (item.sharesHolding == null) "--" else NumberFormatUtils.formatCount(NumberUtils.toDouble(item.sharesHolding?.toDouble())))
                helper.setTextColor(R.id.tv_value_5, ColorUtils.getColor(mContext, R.color.text_333))
                // Uses the one-argument formatPercentValue, unlike the 1.0-factor calls in the
                // other modes.
                helper.setText(R.id.tv_value_6, StockFormatter.formatPercentValue(item.adjustedHoldRatio))
                helper.setTextColor(R.id.tv_value_6, ColorUtils.getColor(mContext, R.color.text_333))
            }
        }

        // Registration runs on every bind, so recycled rows are re-aligned to the shared offset
        // each time.
        val scrollView = helper.getView<NewHorizontalScrollView>(R.id.scroll_view)

        //把滚动同步用到的ScrollView添加到集合
        registerScrollView(scrollView)
    }


    /**
     * Scrolls every registered view, including the one that reported the scroll. It does not
     * update scrollPosition.
     */
    fun scrollAllTo(scrollPosition: Int, scrollY: Int = 0) {
        scrollViews.forEach {
            it.scrollTo(scrollPosition, scrollY)
        }
    }

    /**
     * 通知滚动到什么地方
     */
    fun notifyScrollPosition() {
        // Publishes the stored offset to the ChartSelection singleton, as the scroll listener does
        // on every change.
        ChartSelection.getInstance().index = scrollPosition
    }

    /**
     * Does not refresh rows; visible rows keep the old highlighting until they are bound again.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Like setKeyword, this only stores the mode; rows need rebinding to switch columns.
     */
    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
    }

    /**
     * 把滚动同步用到的ScrollView添加到集合
     */
    fun registerScrollView(scrollView: NewHorizontalScrollView) {
        // A row whose offset differs from the shared one is scrolled with post, so the scroll runs
        // after the row has been laid out.
        if (scrollView.scrollX != scrollPosition) {
            scrollView.post { scrollView.scrollTo(scrollPosition, 0) }
        }
        // getScrollViews hands out a copy of the set, so callers cannot change the registry.
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun getScrollViews(): MutableList<NewHorizontalScrollView> {
                return scrollViews.toMutableList()
            }

            // Stores the offset, publishes it, then moves all rows to scrollX with a vertical
            // offset of 0.
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldl: Int, oldt: Int) {
                scrollPosition = scrollX
                ChartSelection.getInstance().index = scrollPosition
                scrollAllTo(scrollX)
            }
        })
        // Added after the listener is set, so the set returned by getScrollViews includes this
        // view from then on.
        scrollViews.add(scrollView)
    }

}
