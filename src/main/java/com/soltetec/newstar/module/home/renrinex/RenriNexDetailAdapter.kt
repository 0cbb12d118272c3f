/*
 * Binds each stock-pool entry into a list row that shows live prices, percent columns, tags and a
 * shared horizontal scroll area. convert does the full bind and hands each row's scroll view to
 * bindScrollView, which adds it to one shared set so that scrolling any row moves every tracked
 * row and records the offset in ChartSelection. onStockUpdated and onSymbolUpdated change the
 * backing beans and request partial rebinds tagged with a payload key. convertPayloads then
 * refreshes only the price views or only the add-to-optional button, so the rest of the row is not
 * rebound.
 */
package com.soltetec.newstar.module.home.renrinex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.widget.StockCodeMarketView
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.home.RenriNexBean
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.text.StringUtils
import app.stock.format.StockFormatter
import java.util.HashSet
import app.util.DateFormatter

class RenriNexDetailAdapter :
    BaseQuickAdapter<RenriNexBean, BaseViewHolder>(R.layout.item_stock_pool_list_view) {

    /**
     * Last horizontal offset reported by any row; newly bound rows are scrolled to it so they line
     * up with the rows already on screen.
     */
    private var scrollOffset: Int = 0
    /**
     * A set, so a recycled scroll view that is bound again is stored once; entries are never
     * removed here.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()
    /**
     * Payload keys passed to notifyItemChanged and matched in convertPayloads to choose which part
     * of the row to refresh.
     */
    val subscribeUpdateKey = "update_subscribe"
    val optionalUpdateKey = "update_optional"

    override fun convert(helper: BaseViewHolder, item: RenriNexBean) {
        helper.addOnClickListener(R.id.iv_add_optional, R.id.rl_container, R.id.ll_other_container)
        val stockCodeMarketView = helper.getView<StockCodeMarketView>(R.id.stockCodeMarketView)
        stockCodeMarketView.bindStockInfo(
            StringUtils.safeText(item.name),
            item.market,
            StringUtils.safeText(item.symbol)
        )
        // The lookup key is market followed by symbol with no separator. The button is disabled
        // once the stock is in any optional group.
        helper.getView<TextView>(R.id.iv_add_optional).isEnabled = !OptionalManager.isCodeInGroups(item.market + item.symbol)
        updatePriceViews(helper, item)
        val rvList = helper.getView<RecyclerView>(R.id.rv_list)
        // A new layout manager and a new tag adapter are created on every bind, so a recycled row
        // never keeps the previous item's tags.
        rvList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        val tagAdapter = StockTagAdapter()
        rvList.adapter = tagAdapter
        tagAdapter.setNewData(item.stockTag)

        if (item.highPct == null) {
            helper.setText(R.id.tv_max_percent, "--")
            helper.setTextColor(
                R.id.tv_max_percent,
                ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333)
            )
        } else {
            helper.setText(
                R.id.tv_max_percent,
                StockFormatter.formatPercentValue(item.highPct)
            )
            helper.setTextColor(
                R.id.tv_max_percent,
                StockFormatter.getChangeColor(
                    mContext,
                    NumberUtils.toDoubleOrZero(item.highPct)
                )
            )
        }

        if (item.periodPct == null) {
            helper.setText(R.id.tv_period_pct, "--")
            helper.setTextColor(
                R.id.tv_period_pct,
                ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333)
            )
        } else {
            helper.setText(
                R.id.tv_period_pct,
                StockFormatter.formatPercentValue(item.periodPct)
            )
            helper.setTextColor(
                R.id.tv_period_pct,
                StockFormatter.getChangeColor(
                    mContext,
                    NumberUtils.toDoubleOrZero(item.periodPct)
                )
            )
        }

        helper.setText(
            R.id.tv_support_price,
            StockFormatter.formatPlain(NumberUtils.toDoubleOrZero(item.supportPrice))
        )
        helper.setText(
            R.id.tv_selected_price,
            StockFormatter.formatPlain(NumberUtils.toDoubleOrZero(item.selectedPrice))
        )
        // triggerTime is read as a long, and 0 is used when it cannot be parsed.
        helper.setText(R.id.tv_selected_date, DateFormatter.formatDateOrEmpty(NumberUtils.toLongOrZero(item.triggerTime)))
        helper.setText(R.id.tv_industry, StringUtils.safeText(item.industryName))

        val scrollView = helper.getView<View>(R.id.scroll_view) as NewHorizontalScrollView
        bindScrollView(scrollView)
    }

    /**
     * Called both from a full bind and from the subscribe payload path, so it must read only the
     * bean's lastPx and pxChangeRate.
     */
    fun updatePriceViews(helper: BaseViewHolder, item: RenriNexBean) {
        if (item.lastPx == null) {
            helper.setText(R.id.tv_latest_price, "--")
            helper.setTextColor(
                R.id.tv_latest_price,
                ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333)
            )
        } else {
            helper.setText(
                R.id.tv_latest_price,
                StockFormatter.formatPlain(NumberUtils.toDoubleOrZero(item.lastPx))
            )
            // The latest price is coloured by pxChangeRate rather than by its own value, so it
            // matches the colour of the percent column.
            helper.setTextColor(
                R.id.tv_latest_price,
                StockFormatter.getChangeColor(
                    mContext,
                    NumberUtils.toDoubleOrZero(item.pxChangeRate)
                )
            )
        }

        if (item.pxChangeRate == null) {
            helper.setText(R.id.tv_percent, "--")
            helper.setTextColor(
                R.id.tv_percent,
                ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_333)
            )
        } else {
            // pxChangeRate from onStockUpdated is a fraction, and it is passed to the formatter
            // together with the factor 100.0. For example, last 10.5 and previous close 10 gives
            // 0.05.
            helper.setText(R.id.tv_percent, StockFormatter.formatPercentValue(item.pxChangeRate, 100.0))
            helper.setTextColor(
                R.id.tv_percent,
                StockFormatter.getChangeColor(
                    mContext,
                    NumberUtils.toDoubleOrZero(item.pxChangeRate)
                )
            )
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: RenriNexBean, payloads: List<Any>) {
        // An empty payload list falls back to the full bind. Otherwise only the first payload is
        // checked, and an unknown key changes nothing.
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else {
            if (payloads[0] == subscribeUpdateKey) {
                updatePriceViews(helper, item)
            } else if (payloads[0] == optionalUpdateKey) {
                helper.getView<TextView>(R.id.iv_add_optional).isEnabled = !OptionalManager.isCodeInGroups(item.market + item.symbol)
            }
        }
    }

    fun scrollAllTo(scrollX: Int, scrollY: Int = 0) {
        scrollViews.forEach {
            it.scrollTo(scrollX, scrollY)
        }
    }

    fun postScrollOffset() {
        ChartSelection.getInstance().index = scrollOffset
    }

    fun bindScrollView(scrollView: NewHorizontalScrollView) {
        // The scroll is posted so that it runs after the view is laid out. It is skipped when the
        // view is already at the shared offset.
        if (scrollView.scrollX != scrollOffset) {
            scrollView.post {
                scrollView.scrollTo(scrollOffset, 0)
            }
        }
        // Keeps every row's horizontal scroll position in sync
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun onScrollChanged(
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The new offset is stored first, so rows bound later start at this position. Then
                // it is pushed to ChartSelection and every tracked row is moved to the same X.
                scrollOffset = scrollX
                postScrollOffset()
                scrollAllTo(scrollX)
            }

            override fun getScrollViews(): List<NewHorizontalScrollView> {
                return scrollViews.toList()
            }
        })
        scrollViews.add(scrollView)
    }

    /**
     * Matches rows by market plus symbol, ignoring case, against stock.marketCode. Each matching
     * row is updated.
     */
    fun onStockUpdated(stock: Stock) {
        data.forEachIndexed { index, bean ->
            if ((bean.market + bean.symbol).equals(stock.marketCode, ignoreCase = true)) {
                // A missing lastPrice becomes 0 for the rate calculation, but lastPx is only
                // overwritten when a price is present.
                val lastPrice = stock.dynaQuotation?.lastPrice?.toFloat() ?: 0f
                stock.dynaQuotation?.lastPrice?.let { bean.lastPx = it.toDouble() }
                val preClosePrice = stock.statistics?.preClosePrice?.toFloat() ?: 0f
                // A previous close of zero would divide by zero. In that case the old pxChangeRate
                // is kept, while the row is still notified.
                if (preClosePrice != 0f) {
                    bean.pxChangeRate = ((lastPrice - preClosePrice) / preClosePrice).toDouble()
                }
                notifyItemChanged(index, subscribeUpdateKey)
            }
        }
    }

    /**
     * Matches on symbol alone, so rows with the same symbol in different markets are all
     * refreshed.
     */
    fun onSymbolUpdated(symbol: String?) {
        data.forEachIndexed { index, bean ->
            if (bean.symbol == symbol) {
                notifyItemChanged(index, optionalUpdateKey)
            }
        }
    }
}
