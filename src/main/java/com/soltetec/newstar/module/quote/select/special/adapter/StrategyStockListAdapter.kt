/*
 * Shows strategy stock rows in a RecyclerView, one row per StrategyStockListInfo. Rows are grouped
 * under sticky date headers keyed by each item's tradeDay. Live quotes passed to updateStockQuote
 * overwrite the matching items' price fields and trigger a partial rebind tagged with a string
 * payload, which convertPayloads routes to bindPrice alone. notifyOptionalChanged does the same
 * for the add-to-watchlist button. Every bound row's horizontal scroll view joins a shared set,
 * and the shared scrollOffset keeps all rows scrolled to the same column position.
 */
package com.soltetec.newstar.module.quote.select.special.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.ext.orDashes
import app.stock.format.StockFormatter
import app.util.DateFormatter
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.widget.StockCodeMarketView
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.StrategyStockListInfo
import stickyheader.StickyHeaderAdapter
import org.joda.time.DateTime

/**
 * 选股-特色选股-实时选股table适配器
 */
class StrategyStockListAdapter :
    BaseQuickAdapter<StrategyStockListInfo, BaseViewHolder>(R.layout.item_strategy_stock_list_view),
    StickyHeaderAdapter<StrategyStockListAdapter.DateHeaderHolder> {

    /**
     * Every scroll view passed to bindScrollView is added here and none is removed; the set lets a
     * recycled view that is bound again count only once.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()
    /**
     * Payload tags are compared by equality in convertPayloads, and only the first payload of a
     * change is checked.
     */
    private val subscribePayload = "update_subscribe"
    private val optionalPayload = "update_optional"
    /**
     * Horizontal offset shared by all rows; any row's scroll listener updates it, and it is
     * applied to each newly bound row.
     */
    private var scrollOffset: Int = 0

    /**
     * Matches by joining market and symbol and comparing case-insensitively with marketCode, so
     * market "sh" with symbol "600000" matches "SH600000"; every matching row is updated, not just
     * the first.
     */
    fun updateStockQuote(stock: Stock) {
        data.forEachIndexed { index, strategyStockListInfo ->
            if ((strategyStockListInfo.market + strategyStockListInfo.symbol).equals(
                    stock.marketCode,
                    true
                )
            ) {
                // A missing quote falls back to 0, so a missing last price writes 0.0 into lastPx
                // instead of leaving it null.
                val lastPrice = stock.dynaQuotation?.lastPrice?.toFloat() ?: 0F
                val preClosePrice = stock.statistics?.preClosePrice?.toFloat() ?: 0F
                strategyStockListInfo.lastPx = lastPrice.toDouble()
                // The rate is only recomputed for a nonzero previous close, which avoids dividing
                // by zero; otherwise the old rate stays. Last 10.5 with previous close 10 stores
                // 0.05 as a fraction, not a percent.
                if (preClosePrice != 0F) {
                    strategyStockListInfo.pxChangRate =
                        ((lastPrice - preClosePrice) / preClosePrice).toDouble()
                }
                notifyItemChanged(index, subscribePayload)
            }
        }
    }

    /**
     * Only symbol is compared, not market, so rows sharing a symbol across markets are all
     * refreshed.
     */
    fun notifyOptionalChanged(symbol: String?) {
        data.forEachIndexed { index, item ->
            if (item.symbol == symbol) {
                notifyItemChanged(index, optionalPayload)
            }
        }
    }


    /**
     * A null field shows "--" in text_333. The price colour follows the change rate, and a null
     * rate counts as zero through orZero.
     */
    private fun bindPrice(helper: BaseViewHolder, strategyStockListInfo: StrategyStockListInfo) {
        // //1.最新价
        if (strategyStockListInfo.lastPx == null) {
            helper.setText(R.id.tv_price, "--")
            helper.setTextColor(R.id.tv_price, ColorUtils.getColor(mContext, R.color.text_333))
        } else {
            helper.setText(
                R.id.tv_price,
                StockFormatter.formatPlain(NumberUtils.orZero(strategyStockListInfo.lastPx))
            )
            helper.setTextColor(
                R.id.tv_price,
                StockFormatter.getChangeColor(
                    mContext,
                    NumberUtils.orZero(strategyStockListInfo.pxChangRate)
                )
            )
        }
        //2.涨跌幅
        if (strategyStockListInfo.pxChangRate == null) {
            helper.setText(R.id.tv_percent, "--")
            helper.setTextColor(R.id.tv_percent, ColorUtils.getColor(mContext, R.color.text_333))
        } else {
            // The rate is stored as a fraction and scaled by 100.0 for display, so 0.05 becomes a
            // five percent value.
            helper.setText(
                R.id.tv_percent,
                StockFormatter.formatPercentValue(
                    strategyStockListInfo.pxChangRate,
                    100.0
                )
            )
            helper.setTextColor(
                R.id.tv_percent,
                StockFormatter.getChangeColor(
                    mContext,
                    NumberUtils.orZero(strategyStockListInfo.pxChangRate)
                )
            )
        }
    }

    /**
     * The position includes header layouts, so headerLayoutCount is subtracted before indexing
     * data. Rows with the same trade day get the same id and share one sticky header; header and
     * footer positions get NO_ID.
     */
    override fun getHeaderId(position: Int): Long {
        val index = position - headerLayoutCount
        return if (index in 0 until data.size) {
            getTradeDayAsLong(index)
        } else {
            RecyclerView.NO_ID
        }

    }

    override fun convert(helper: BaseViewHolder, item: StrategyStockListInfo) {
        // These views report clicks through the adapter's child-click listener instead of the
        // row's own listener.
        helper.addOnClickListener(
            R.id.iv_add_optional,
            R.id.rl_container, R.id.ll_other_container
        )
        //1.股票名称
        helper.getView<StockCodeMarketView>(R.id.stockCodeMarketView)
            .bindStockInfo(item.name.orDashes(), item.market, item.symbol.orDashes())
        //2.加自选
        helper.getView<TextView>(R.id.iv_add_optional).isEnabled =
            !OptionalManager.isCodeInGroups(item.market + item.symbol)
        //3.最新价，涨跌幅
        bindPrice(helper, item)
        //4.最大涨幅
        if (item.maxChangeRate == null) {
            helper.setText(R.id.tv_max_percent, "--")
            helper.setTextColor(R.id.tv_max_percent, ColorUtils.getColor(mContext, R.color.text_333))
        } else {
            helper.setText(
                R.id.tv_max_percent,
                StockFormatter.formatPercentValue(
                    item.maxChangeRate,
                    100.0
                )
            )
            helper.setTextColor(
                R.id.tv_max_percent,
                StockFormatter.getChangeColor(mContext, NumberUtils.orZero(item.maxChangeRate))
            )
        }
        //5.TTM市盈率
        if (item.ttmPeRate == null) {
            helper.setText(R.id.tv_ttmPeRate, "--")
        } else {
            // A negative ratio is shown as the loss text, but its colour still comes from
            // getChangeColor applied to the raw value.
            if (NumberUtils.orZero(item.ttmPeRate) < 0) {
                helper.setText(R.id.tv_ttmPeRate, "亏损")
            } else {
                helper.setText(
                    R.id.tv_ttmPeRate,
                    StockFormatter.formatPlain(NumberUtils.orZero(item.ttmPeRate))
                )
            }
            helper.setTextColor(
                R.id.tv_ttmPeRate,
                StockFormatter.getChangeColor(mContext, NumberUtils.orZero(item.ttmPeRate))
            )
        }
        //6.所属行业
        helper.setText(R.id.tv_industry, item.hyPlateName.orDashes())


        //方便滚动
        val scrollView = helper.getView<NewHorizontalScrollView>(R.id.scroll_view)
        // This runs on every full bind, so a recycled row takes the current shared offset.
        bindScrollView(scrollView)
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: StrategyStockListInfo,
        payloads: MutableList<Any>
    ) {
        // Only payloads[0] is inspected. An empty list goes to the superclass, and an unrecognised
        // tag changes nothing.
        when {
            payloads.isEmpty() -> {
                super.convertPayloads(helper, item, payloads)
            }
            payloads[0] == subscribePayload -> {
                bindPrice(helper, item)
            }
            payloads[0] == optionalPayload -> {
                helper.getView<TextView>(R.id.iv_add_optional).isEnabled =
                    !OptionalManager.isCodeInGroups(item.market + item.symbol)
            }
        }
    }


    private fun getTradeDayAsLong(adapterPosition: Int): Long {
        // The callers pass an index into data, with headers already removed. The day is formatted
        // as yyyyMMdd and parsed to an eight-digit Long, so equal days give equal header ids.
        return DateTime(data[adapterPosition].tradeDay).toString("yyyyMMdd").toLong()
    }

    /**
     * This also scrolls the view whose listener triggered it.
     */
    private fun scrollAllTo(scrollX: Int, scrollY: Int) {
        for (contenthsv in scrollViews) {
            contenthsv.scrollTo(scrollX, scrollY)
        }
    }

    override fun onBindHeaderViewHolder(holder: DateHeaderHolder, position: Int) {
        // The position is offset by headerLayoutCount and checked against data.size before indexing data.
        val index = position - headerLayoutCount
        if (index in 0 until data.size) {
            // An out-of-range index leaves whatever text the recycled holder already shows.
            holder.dateText.text = DateFormatter.dateFormat.format(data[index].tradeDay)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): DateHeaderHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_real_time_header, parent, false)
        return DateHeaderHolder(view)
    }

    /**
     * Pushes the current shared offset into the ChartSelection singleton again.
     */
    fun notifyAfterSubscribe() {
        ChartSelection.getInstance().setIndex(scrollOffset)
    }

    fun bindScrollView(scrollView: NewHorizontalScrollView) {
        // The scroll is posted so it runs after the pending layout, and it is skipped when the
        // view already sits at the offset.
        if (scrollView.scrollX != scrollOffset) {
            scrollView.post { scrollView.scrollTo(scrollOffset, 0) }
        }
        // A new listener replaces the old one on each bind; getScrollViews hands out a copy of the
        // set.
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {

            override fun getScrollViews(): List<NewHorizontalScrollView> {
                return scrollViews.toList()
            }

            override fun onScrollChanged(
                clampedX: Int,
                clampedY: Int,
                scrollX: Int,
                scrollY: Int
            ) {
                // 更新滑动偏移量
                scrollOffset = clampedX
                // The offset passed on is the clamped x, so every row and ChartSelection receive a
                // value the scrolling view actually reached.
                ChartSelection.getInstance().setIndex(scrollOffset)
                scrollAllTo(clampedX, 0)
            }
        })
        // Registration happens after the listener is set, so the view is in the set before any
        // later scroll calls scrollAllTo.
        scrollViews.add(scrollView)
    }

    class DateHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder; onBindHeaderViewHolder only changes its text.
         */
        val dateText: TextView = itemView.findViewById(R.id.tv_head_date)
    }

}
