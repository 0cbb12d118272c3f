/*
 * Binds strategy stock rows whose wide columns sit in a horizontal scroll view, and keeps every
 * row's scroll view at one shared offset. convert fills the whole row and registers its scroll
 * view. Scrolling any row updates scrollPosition, writes it to the ChartSelection singleton and
 * scrolls every registered view to match. Partial refreshes go through convertPayloads: one
 * payload tag rebinds only the price and change cells, and the other only the add button's enabled
 * state. bindPrice serves both the full and the partial path.
 */
package com.soltetec.newstar.module.quote.select.special.adapter

import android.widget.LinearLayout
import android.widget.TextView
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.widget.StockCodeMarketView
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.StrategyStockListInfo
import app.ext.ColorUtils
import app.ext.NumberUtils
import ext.dp
import app.ext.orDashes
import app.stock.format.StockFormatter

class LatestSelectStockListAdapter : BaseQuickAdapter<StrategyStockListInfo, BaseViewHolder>(R.layout.item_strategy_stock_list_view) {

    /**
     * One horizontal offset shared by every row, so all rows scroll as a single table. The outer
     * adapter sets it before binding, so a fresh adapter keeps the table's earlier offset.
     */
    var scrollPosition = 0

    /**
     * Payload tag that makes convertPayloads rebind only the price and change cells through
     * bindPrice.
     */
    private val subscribePayload = "update_subscribe"

    /**
     * Holds every scroll view handed to bindScrollView. Because it is a set, a recycled row's view
     * is stored once however often it is rebound.
     */
    private val scrollViews: MutableSet<NewHorizontalScrollView> = HashSet()

    /**
     * Payload tag that makes convertPayloads refresh only the enabled state of the add button.
     */
    private val optionalPayload = "update_optional"

    override fun convert(helper: BaseViewHolder, item: StrategyStockListInfo) {
        helper.addOnClickListener(
            R.id.iv_add_optional,
            R.id.rl_container,
            R.id.ll_other_container
        )
        helper.getView<StockCodeMarketView>(R.id.stockCodeMarketView)
            .bindStockInfo(item.name.orDashes(), item.market, item.symbol.orDashes())

        helper.getView<TextView>(R.id.iv_add_optional).apply {
            // The start margin is reset to 12dp on every bind.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.marginStart = 12f.dp
            layoutParams = lp

            // The lookup key is market followed by symbol; the button stays enabled only while
            // that key is in no group.
            isEnabled = !OptionalManager.isCodeInGroups(item.market + item.symbol)
        }

        bindPrice(helper, item)

        if (item.maxChangeRate == null) {
            helper.setText(R.id.tv_max_percent, "--")
            // A missing rate shows dashes in the neutral text_333 color instead of an up/down
            // color.
            helper.setTextColor(R.id.tv_max_percent, ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333))
        } else {
            helper.setText(R.id.tv_max_percent, StockFormatter.formatPercentValue(item.maxChangeRate, 100.0))
            helper.setTextColor(
                    R.id.tv_max_percent,
                    StockFormatter.getChangeColor(mContext, NumberUtils.toDoubleOrZero(item.maxChangeRate))
            )
        }

        if (item.ttmPeRate == null) {
            helper.setText(R.id.tv_ttmPeRate, "--")
        } else {
            // A negative ratio shows a fixed label instead of a number, while zero or positive
            // values are formatted plainly. Both cases take their color from the same ratio.
            if (NumberUtils.toDoubleOrZero(item.ttmPeRate) < 0.0) {
                helper.setText(R.id.tv_ttmPeRate, "亏损")
            } else {
                helper.setText(R.id.tv_ttmPeRate, StockFormatter.formatPlain(NumberUtils.toDoubleOrZero(item.ttmPeRate)))
            }
            helper.setTextColor(
                    R.id.tv_ttmPeRate,
                    StockFormatter.getChangeColor(mContext, NumberUtils.toDoubleOrZero(item.ttmPeRate))
            )
        }

        helper.setText(R.id.tv_industry, item.hyPlateName.orDashes())

        val scrollView: NewHorizontalScrollView = helper.getView(R.id.scroll_view)
        // The callback is empty here. Syncing the rows and writing to ChartSelection happen inside
        // the listener that bindScrollView installs.
        bindScrollView(scrollView) {

        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: StrategyStockListInfo, payloads: List<Any>) {
        // Only the first payload is checked. An empty list falls back to the base implementation,
        // and an unrecognised tag updates nothing.
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else if (payloads[0] == subscribePayload) {
            bindPrice(helper, item)
        } else if (payloads[0] == optionalPayload) {
            helper.getView<TextView>(R.id.iv_add_optional).apply {
                isEnabled = !OptionalManager.isCodeInGroups(item.market + item.symbol)
            }
        }


    }

    fun scrollAllTo(l: Int, t: Int = 0) {
        for (scrollView in scrollViews) {
            scrollView.scrollTo(l, t)
        }
    }

    fun reportScrollPosition() {
        // Publishes the shared offset to the ChartSelection singleton, the same write that
        // onScrollChanged makes.
        ChartSelection.getInstance().index = scrollPosition
    }

    fun bindScrollView(scrollView: NewHorizontalScrollView, onScrollListener: ((pos: Int) -> Unit)) {

        // A newly bound row may sit at another offset. The scroll is posted so it runs after the
        // view is laid out, and it is skipped when the row is already aligned.
        if (scrollView.scrollX != scrollPosition) {
            scrollView.post {
                scrollView.scrollTo(scrollPosition, 0)
            }
        }

        scrollView.scrollListener = object : NewHorizontalScrollView.ScrollListener {
            override fun getScrollViews(): List<NewHorizontalScrollView> {
                // Returns a copy, so a caller iterating it is unaffected by later additions to the
                // set.
                return scrollViews.toList()
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                // The offset is stored first, so the callback, ChartSelection and any later binds
                // all see the new value. Only then are all rows aligned, this one included.
                scrollPosition = l

                onScrollListener(scrollPosition)

                ChartSelection.getInstance().index = scrollPosition
                scrollAllTo(l)
            }
        }

        // Registered after the listener is set, so scrolls of any other row reach this view
        // through scrollAllTo.
        scrollViews.add(scrollView)
    }

    fun bindPrice(holder: BaseViewHolder, info: StrategyStockListInfo) {
        // The price text comes from lastPx but its color from pxChangRate, so price and percent
        // share one color. Missing values show dashes in text_333.
        if (info.lastPx == null) {
            holder.setText(com.hyphenate.im.R.id.tv_price, "--")
            holder.setTextColor(
                    com.hyphenate.im.R.id.tv_price,
                    ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333)
            )
        } else {
            holder.setText(com.hyphenate.im.R.id.tv_price, StockFormatter.formatPlain(NumberUtils.toDoubleOrZero(info.lastPx)))
            holder.setTextColor(
                    com.hyphenate.im.R.id.tv_price,
                    StockFormatter.getChangeColor(mContext, NumberUtils.toDoubleOrZero(info.pxChangRate))
            )
        }

        if (info.pxChangRate == null) {
            holder.setText(R.id.tv_percent, "--")
            holder.setTextColor(
                    R.id.tv_percent,
                    ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333)
            )
        } else {
            holder.setText(R.id.tv_percent, StockFormatter.formatPercentValue(info.pxChangRate, 100.0))
            holder.setTextColor(
                    R.id.tv_percent,
                    StockFormatter.getChangeColor(mContext, NumberUtils.toDoubleOrZero(info.pxChangRate))
            )
        }
    }
}
