/*
 * Binds recently selected stocks into rows that show the name, code, selection price, latest
 * price, change and a gain figure, each with a K-line chart that can fold open and shut. A full
 * bind runs through convert. Partial refreshes post a string payload via notifyItemChanged, and
 * convertPayloads routes it to one update: price, optional state, expand, collapse or toggle.
 * Chart delegates are cached by data index in chartViews and dropped whenever the data set is
 * replaced, so those indices must match data. Public methods take data indices; switchExpanded and
 * notifyOptionalChanged add headerLayoutCount themselves, while updateStock expects the caller's
 * offset.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.detail.adapter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.ext.ColorUtils
import ext.dp
import app.ext.isVisible
import app.ext.setGone
import app.ext.setVisible
import app.kline.PatternKlineDelegate
import app.util2.StockUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.patternselect.NewSelectItem
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import quote.StockColorUtils
import pattern.select.animateFold
import pattern.select.formatNumberZero
import pattern.select.formatPercentValue
import pattern.select.stockChangePercent
import pattern.select.stockPrice
import stock.convert.getQuoteColorRes
import stock.convert.getSignPrefix
import stock.convert.newSelectToCategory
import java.util.Locale

/**
 * Description: 最近选股adapter
 */
class RecentSelectAdapter(manager: FragmentManager) :
    BaseQuickAdapter<NewSelectItem, BaseViewHolder>(R.layout.item_period_select) {

    /**
     * Counts auto-expansions; once it reaches 1, bindChartState stops auto-expanding, and nothing
     * here resets it, so new data is not auto-expanded again.
     */
    private var autoExpandCount = 0
    /**
     * Keyed by data index, not adapter position, so a row reuses its delegate across rebinds
     * instead of building a new chart.
     */
    private val chartViews = mutableMapOf<Int, PatternKlineDelegate>()
    /**
     * Data index of the auto-expanded row; stays -1 until bindChartState sets it, and
     * switchExpanded does not change it.
     */
    var expandedPosition = -1

    /**
     * Sends the event with the item's name, symbol and market category as key/value pairs.
     */
    private fun trackChartEvent(eventName: String, item: NewSelectItem) {
        SensorsBaseEvent.onEvent(
            eventName,
            "title", item.prodName, "code", item.symbol, "market", StockUtils.getCategory(item.stock)
        )
    }

    /**
     * 展开某一个图表的同时，收起其他已经展开的图表
     */
    fun switchExpanded(from: Int, to: Int) {
        // Different rows get separate payloads so one animates closed and the other open; with one
        // header, from 0 and to 3 notify adapter positions 1 and 4.
        if (from != to) {
            data[from].isExpand = false
            data[to].isExpand = true
            notifyItemChanged(headerLayoutCount + from, KEY_NOTIFY_SHRINK)
            notifyItemChanged(headerLayoutCount + to, KEY_NOTIFY_EXPAND)
        } else {
            // Tapping the same row flips its flag, and toggleChart picks the direction from the
            // view's current visibility.
            data[from].isExpand = !data[from].isExpand
            notifyItemChanged(headerLayoutCount + to, KEY_NOTIFY_SHRINK_SAMPLE)
        }
    }

    override fun setNewData(data: List<NewSelectItem>?) {
        // Keys are positions, so stale delegates would otherwise be shown on whatever new row
        // lands at the same index.
        chartViews.clear()
        super.setNewData(data)
    }

    override fun replaceData(data: Collection<NewSelectItem>) {
        chartViews.clear()
        super.replaceData(data)
    }

    fun notifyOptionalChanged(symbol: String?) {
        if (symbol.isNullOrEmpty()) {
            return
        }
        // Only the first row with a matching symbol is refreshed.
        val optionalStock = data.withIndex().find { it.value.symbol == symbol }
        optionalStock?.let {
            notifyItemChanged(it.index + headerLayoutCount, KEY_NOTIFY_OPTIONAL)
        }
    }

    /**
     * 用推送的行情更新缓存的股票，市场相同时刷新该条目
     */
    fun updateStock(position: Int, offset: Int, stock: Stock) {
        val item = data[position]
        if (stock.dynaQuotation != null) {
            // Stored as ratio times 10000: identify 10 and lastPrice 11 give 0.1 × 10000 = 1000.
            // This runs before the market check, so the item is updated even when the cache is
            // not.
            item.highestGain = ((stock.lastPrice - item.identify) / item.identify).toFloat() * 10000
        }
        val stockCache = item.stock
        // Markets are compared case-insensitively; only on a match is the cached quote replaced
        // and the row refreshed at position + offset.
        if (stockCache.marketCode.lowercase(Locale.ROOT) == stock.marketCode.lowercase(Locale.ROOT)) {
            stockCache.statistics = stock.statistics
            stockCache.dynaQuotation = stock.dynaQuotation
            notifyItemChanged(position + offset, KEY_NOTIFY_STOCK)
        }
    }

    override fun convert(helper: BaseViewHolder, bean: NewSelectItem) {
        // indexOf uses equals, so equal items resolve to the first index, which also keys the
        // chart cache.
        val position = data.indexOf(bean)
        val chartView = helper.getView<FrameLayout>(R.id.fl_cycle_chart)
        helper.setText(R.id.tv_stock_name, bean.prodName)
        // Shown as symbol, a dot, then the upper-cased market, e.g. symbol ABC with market xy
        // gives "ABC.XY".
        helper.setText(R.id.tv_stock_code, bean.symbol + ".${bean.market.uppercase(Locale.ROOT)}")

        helper.setText(R.id.tv_new_select, formatNumberZero(bean.identify, true, 2))
        helper.setText(R.id.tv_new, stockPrice(bean.stock, 2, false))
        helper.setText(R.id.tv_stock_up_new, stockChangePercent(bean.stock, 2))
        bean.stock.updateChangeColor(helper.getView(R.id.tv_stock_up_new))
        // The sign and color come from highestGain, while the number shown is highestD.
        helper.setText(R.id.tv_stock_up, getSignPrefix(bean.highestGain) + formatPercentValue(bean.highestD, true, 2))
        helper.setTextColor(R.id.tv_stock_up, ColorUtils.getColor(mContext, getQuoteColorRes(bean.highestGain)))
        // Clicks on these children reach the item-child click listener set on the adapter from
        // outside.
        helper.addOnClickListener(R.id.ll_select_up, R.id.ll_select_name, R.id.ll_select_price, R.id.img_add_optional, R.id.fl_cycle_chart)

        // 设置自选按钮
        setOptionalEnabled(helper, bean.isOptional)

        // Order matters: bindChartState sets visibility and may create the chart, then showChart
        // attaches any cached delegate to this holder's container, which a recycled holder needs.
        bindChartState(helper, bean, position, chartView)
        showChart(position, chartView)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: NewSelectItem?, payloads: MutableList<Any>) {
        // Every payload in the same notify is applied in order.
        payloads.forEach { payload ->
            when (payload) {
                // Skipped when the item or its stock is null.
                KEY_NOTIFY_STOCK -> item?.takeIf { it.stock != null }?.let { updateStockPrice(helper, it) }
                KEY_NOTIFY_OPTIONAL -> updateOptionalState(helper, item)
                KEY_NOTIFY_EXPAND -> item?.let { expandChart(helper, it) }
                KEY_NOTIFY_SHRINK -> item?.let { collapseChart(helper, it) }
                KEY_NOTIFY_SHRINK_SAMPLE -> item?.let { toggleChart(helper, it) }
            }
        }
    }

    /**
     * 绑定图表展开收起状态
     */
    private fun bindChartState(
        holder: BaseViewHolder,
        item: NewSelectItem,
        position: Int,
        chartView: FrameLayout
    ) {
        val helperView = holder.getView<View>(R.id.view_line)
        if (item.isExpand) {
            chartView.setVisible()
        } else {
            chartView.setGone()
        }
        // After the first auto-expansion, only visibility from isExpand is applied.
        if (autoExpandCount >= 1) {
            return
        }
        // Rows lacking a market or symbol do not use up the single auto-expansion.
        if (item.market.isNotEmpty() && item.symbol.isNotEmpty()) {
            autoExpandCount += 1
            expandedPosition = data.indexOf(item)
            item.isExpand = true
            animateFold(true, chartView, helperView, 0, 180.dp)
            loadChart(position, item, chartView)
        }
    }

    private fun showChart(position: Int, chartView: FrameLayout) {
        // Does nothing when no delegate has been cached for this position.
        chartViews[position]?.bindToActivity(mContext, chartView)
    }

    private fun expandChart(holder: BaseViewHolder, item: NewSelectItem) {
        val position = data.indexOf(item)
        val chartView = holder.getView<FrameLayout>(R.id.fl_cycle_chart)
        val helperView = holder.getView<View>(R.id.view_line)
        animateFold(true, chartView, helperView, 0, 180.dp)

        trackChartEvent("click_open_k_graph", item)
        loadChart(position, item, chartView)
    }

    /**
     * 收起图表
     */
    private fun collapseChart(holder: BaseViewHolder, item: NewSelectItem) {
        val chartView = holder.getView<FrameLayout>(R.id.fl_cycle_chart)
        val helperView = holder.getView<View>(R.id.view_line)
        // The delegate stays cached, so expanding again reuses it.
        animateFold(false, chartView, helperView, 180.dp, 0)

        trackChartEvent("click_close_k_graph", item)
    }

    private fun toggleChart(holder: BaseViewHolder, item: NewSelectItem) {
        val chartView = holder.getView<FrameLayout>(R.id.fl_cycle_chart)
        val helperView = holder.getView<View>(R.id.view_line)
        // Reads the view, not isExpand, so the animation follows what is actually on screen.
        val wasVisible = chartView.isVisible()
        if (wasVisible) {
            animateFold(false, chartView, helperView, 180.dp, 0)
        } else {
            animateFold(true, chartView, helperView, 0, 180.dp)
        }

        trackChartEvent(if (wasVisible) "click_close_k_graph" else "click_open_k_graph", item)
    }

    private fun setOptionalEnabled(holder: BaseViewHolder, isOptional: Boolean) {
        // Disabled once the stock is already optional, so it cannot be added twice.
        holder.getView<ImageView>(R.id.img_add_optional).isEnabled = !isOptional
    }

    private fun updateOptionalState(holder: BaseViewHolder, item: NewSelectItem?) {
        item ?: return
        // The lookup key is the lower-cased market followed by the symbol.
        val code = item.market.lowercase(Locale.ROOT) + item.symbol
        setOptionalEnabled(holder, OptionalManager.isCodeInGroups(code))
    }

    private fun loadChart(position: Int, item: NewSelectItem, chartView: FrameLayout) {
        // Builds the delegate only on the first load for a position; mContext is cast to Activity,
        // so the adapter needs an Activity context or the cast throws.
        val pair = if (chartViews[position] == null) {
            val chart = PatternKlineDelegate(newSelectToCategory(item), mContext as Activity, "0", "0", item.startTime, item.openTime)
            chartViews[position] = chart
            chart
        } else {
            chartViews[position]
        }
        pair?.bindToActivity(mContext, chartView)
    }

    private fun updateStockPrice(holder: BaseViewHolder, item: NewSelectItem) {
        holder.setText(R.id.tv_new, stockPrice(item.stock, 2, false))
        holder.setText(R.id.tv_stock_up_new, stockChangePercent(item.stock, 2))
        item.stock.updateChangeColor(holder.getView(R.id.tv_stock_up_new))

        val data = item.stock.dynaQuotation
        if (data != null) {
            // Here the gain is a plain ratio multiplied by 100 for display (identify 10, lastPrice
            // 11 give 0.1, shown from 10.0), and it is not saved back to the item.
            val highestGain = ((data.lastPrice - item.identify) / item.identify).toFloat()
            holder.setText(
                R.id.tv_stock_up,
                getSignPrefix(highestGain) + formatPercentValue(highestGain.toDouble() * 100, true, 2)
            )
            holder.setTextColor(R.id.tv_stock_up, ColorUtils.getColor(mContext, getQuoteColorRes(highestGain)))
        }

    }

    /**
     * 更新股价上涨或下跌颜色
     */
    private fun Stock.updateChangeColor(textView: DinMediumCompatTextView) {
        // The change value is turned into a float only to pick the rising or falling color
        // resource.
        val color = StockColorUtils.getChange(this)
        textView.setTextColor(ColorUtils.getColor(mContext, getQuoteColorRes(color.toFloat())))
    }

    companion object {
        /**
         * Each key selects exactly one branch in convertPayloads; an unknown payload is ignored.
         */
        private const val KEY_NOTIFY_STOCK = "notify_stock"
        private const val KEY_NOTIFY_OPTIONAL = "notify_optional"
        private const val KEY_NOTIFY_EXPAND = "notify_expand"
        private const val KEY_NOTIFY_SHRINK = "notify_shrink"
        private const val KEY_NOTIFY_SHRINK_SAMPLE = "notify_shrink_sample"
    }
}
