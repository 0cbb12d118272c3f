/*
 * Binds stock rows into a list through BaseQuickAdapter. Each row pairs a fixed stock code and
 * name area with a horizontal strip of configurable columns: an intraday chart at column 0, a
 * change-percent block at column 1, and text columns after that. refreshData rebuilds the column
 * configuration in labelHeads and recomputes widths from ColumnWidthHelper; createBaseViewHolder
 * and convert then show, size and fill only the columns whose label passes notGone. Every bound
 * row's scroll view goes into one shared set, and a scroll in any of them updates the shared
 * offset and moves the others, so the strips stay aligned. convertPayloads rebinds only the chart
 * or the visible columns, using the type tags written during a full bind.
 */
package com.soltetec.newstar.module.quote.optional.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.quote.avgchart.AvgDataBuilder
import app.quote.avgchart.AvgDataCache
import chart3.ChartSelection
import app.quote.layout.ColumnWidthHelper
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.hyphenate.im.R as ImR
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.view.OptionalHorizontalScrollView
import com.soltetec.newstar.module.quote.optional.view.simple.SimpleAvgChart
import com.soltetec.newstar.module.quote.quote.data.OptionLabelHead
import com.soltetec.newstar.module.quote.quote.data.OptionalListModel
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import com.soltetec.newstar.module.va.CompoundDrawablesTextView
import com.soltetec.newstar.module.va.CompoundDrawablesTextView.DrawableClickListener.DrawableArea
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import app.stock.format.StockFormatter
import format.NumberFormatUtils
import app.optional.OptionalStockHelper
import app.theme.ThemeProvider
import app.util2.FadeAnimator
import app.util2.StockUtils
import app.zenbemex.openStockDetailAndTrack

/**
 * clickAiCallBack receives the stock and the holder's adapter position when the text area of the
 * stock name is tapped.
 */
class OptionalListAdapter(
    val context: Context,
    private val themeResource: ThemeProvider,
    private val clickAiCallBack: (Stock, Int) -> Unit
) : BaseQuickAdapter<OptionalListModel, BaseViewHolder>(R.layout.item_optional_least_list) {

    // 是否已滚动到均价列位置
    private var scrolledToAvg = false
    /**
     * Last horizontal offset reported by any row's scroll listener; recycled rows are moved to it
     * so every strip shows the same columns.
     */
    private var scrollX = 0
    /**
     * Offset at which the strips rest in average-chart mode, taken from
     * ColumnWidthHelper.avgScreenWidth in init and again in every refreshData.
     */
    private var avgScrollX = 0
    /**
     * Last price seen per stock code, used to detect a price change between two binds of the same
     * stock.
     */
    private val priceMap = HashMap<String, Double>()
    /**
     * Resource id names indexed like labelHeads and like the children of ll_container; index n
     * resolves to the view of column n.
     */
    private var scrollIds: Array<String> = emptyArray()
    private val lazyHelper: Lazy<ColumnWidthHelper> = lazy { ColumnWidthHelper(context) }
    private val avgMargin = DensityUtils.dp(8)   // 均价模式 top/bottom margin
    private val percentMargin = DensityUtils.dp(7) // 涨跌幅模式 top/bottom margin

    private fun getHelper(): ColumnWidthHelper = lazyHelper.value

    /**
     * Stays empty until refreshData runs, so rows bound earlier show no columns because
     * initLabelViews hides them all and nothing re-shows them.
     */
    private val labelHeads: MutableList<OptionLabelHead> = mutableListOf()
    /**
     * A set, so binding the same recycled scroll view again does not add it twice; it is iterated
     * without a defined order.
     */
    private val scrollViews = HashSet<OptionalHorizontalScrollView>()

    /**
     * Widths must be loaded before avgScrollX is read, otherwise the helper would report a width
     * that has not been computed.
     */
    init {
        scrollIds = context.resources.getStringArray(R.array.optional_scroll_ids)
        getHelper().loadAverageWidth()
        avgScrollX = getHelper().avgScreenWidth
    }

    /**
     * quote
     * 同步滚动所有滚动视图
     * @param scrollX int
     */
    private fun scrollAllTo(scrollX: Int) {
        // Scrolls every registered row to the same x offset; y stays 0 because only horizontal
        // scrolling is shared.
        if (scrollViews.isEmpty()) return
        for (scrollView in scrollViews) {
            scrollView.scrollTo(scrollX, 0)
        }
    }

    /**
     * quote
     * 刷新列表数据
     * @param isFit Boolean 是否刷新全部条目
     */
    fun refreshData(isFit: Boolean) {
        // 1. 加载并计算均价宽度
        getHelper().loadAverageWidth()

        // 计算均价滚动宽度
        ChartSelection.getInstance().setIndex(scrollX)
        // Recomputed after loadAverageWidth so that a change in screen or column width moves the
        // resting offset too.
        avgScrollX = getHelper().avgScreenWidth

        // 2. 获取现有的 X 轴位置
        val newScrollX = avgScrollX
        // Any registered view serves as the reference offset, since all of them are kept at the
        // same scroll position.
        val srollView: OptionalHorizontalScrollView? = scrollViews.firstOrNull()
        var oldScrollX = srollView?.scrollX

        // 3. 需要重置时同步滚动到均价位置
        if (itemCount > 0 && getHelper().needResetScroll(oldScrollX)) {
            scrollAllTo(newScrollX)
        }

        // 4. 重新创建标签视图数据
        labelHeads.clear()
        labelHeads.addAll(OptionalStockHelper.getOptionLabels())
        // Notifies each row separately with no payload, so each row goes through a full convert
        // and initLabelViews runs again with the new labels.
        if (isFit) {
            for (index in data.indices) {
                this.notifyItemChanged(index)
            }
        }
    }

    /**
     * quote
     *  创建标签视图
     *  @param view View
     */
    private fun initLabelViews(view: View) {
        // Hides every child first; only labels that pass notGone are shown again below, so a
        // column removed from the configuration disappears on the next full bind.
        val ll_container = view.findViewById<ViewGroup>(ImR.id.ll_container)

        val childCount = ll_container.childCount
        for (index in 0 until childCount) {
            val child = ll_container.getChildAt(index)
            // Every column is hidden first, and only labels that pass notGone are shown again.
            // This runs when a holder is created and again on every full convert.
            child.setGone()
        }

        // 设置标签布局
        for ((index, labelHead) in labelHeads.withIndex()) {
            if (!labelHead.notGone()) continue

            // 设置列宽和边距
            applyLabelLayout(view, labelHead.type, labelHead.width, labelHead.leftMargin, index)

            // The index picks the view kind: 0 is the chart, 1 is the change-percent layout, and
            // the rest are plain text columns resolved through scrollIds.
            when (index) {
                0 -> { // 分时图
                    // Visibility here follows the stored setting (default true) rather than
                    // labelHead.isVisible, and bindScrollView may later hide it until the strip
                    // reaches avgScrollX.
                    val avgView = view.findViewById<SimpleAvgChart>(R.id.scroll_0)
                    // 根据主设置决定初始可见性
                    avgView.visibility =
                        if (OptionalStockHelper.readBooleanSetting("optional_setting_avg", true)) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                }

                1 -> { // 涨跌幅
                    val layout =
                        view.findViewById<LinearLayoutCompat>(
                            OptionalStockHelper.getResourceId(
                                mContext,
                                scrollIds[index],
                                "id"
                            )
                        )
                    layout.visibility = labelHead.isVisible
                }

                else -> { // 默认视图类型
                    val textView =
                        view.findViewById<DinMediumCompatTextView>(
                            OptionalStockHelper.getResourceId(
                                mContext,
                                scrollIds[index], "id"
                            )
                        )
                    textView.visibility = labelHead.isVisible
                }
            }
        }
    }

    /**
     * Column layout is applied once when the holder is created and again in convert, because a
     * recycled view may carry another configuration.
     */
    override fun createBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // 加载条目视图
        val view = getItemView(viewType, parent)

        // 创建标签布局视图
        initLabelViews(view)

        return super.createBaseViewHolder(view)
    }

    override fun convert(helper: BaseViewHolder, item: OptionalListModel?) {
        if (item == null) return

        val stock = item.stock
        initLabelViews(helper.itemView)
        // The selected state of the row container follows stock.isTop.
        helper.getView<View>(R.id.cl_container).isSelected = stock.isTop

        val labelLayout = helper.getView<LinearLayoutCompat>(R.id.labelLayout)
        val labelLayoutParams = labelLayout.layoutParams as ConstraintLayout.LayoutParams
        // The fixed label area takes the shared column width so it lines up with the header.
        labelLayoutParams.width = getHelper().columnWidth
        labelLayout.layoutParams = labelLayoutParams

        // 绑定各列数据
        for ((index, labelHead) in labelHeads.withIndex()) {
            if (!labelHead.notGone()) continue

            // 分时图
            if (index == 0) {
                bindAvgChart(helper.itemView, item)
            } else {
                bindLabel(helper.itemView, labelHead.type, item, index)
            }
        }

        // 股票代码及标签
        helper.getView<StockCodeWithTagView>(R.id.tv_stock_id).setStockWithTheme(themeResource, stock, true)
        // 个股名称
        val tvStockName = helper.getView<CompoundDrawablesTextView>(R.id.tv_stock_name)
        tvStockName.text = StockUtils.getDisplayName(stock)
        // 波浪形背景色
        val color = NumberFormatUtils.getPriceColorRes(NBApplication.instance(), stock)
        // Maps the price colour to a sign for getWaveBackgroundRes: red gives 1.0, green gives
        // -1.0, any other colour gives 0.0.
        val value = when (color) {
            R.color.fd_module_price_red -> 1.0
            R.color.fd_module_price_green -> -1.0
            else -> 0.0
        }
        val viewWave = helper.getView<View>(R.id.view_wave)
        viewWave.setBackgroundResource(StockFormatter.getWaveBackgroundRes(value))

        // 波浪形闪现动画
        val lastValue = priceMap[stock.code]
        // The first bind of a code only records the price; the wave fades in over 1000 ms only
        // when a known price has changed and live quotation data is present.
        if (lastValue != null && stock.dynaQuotation != null && lastValue != stock.lastPrice) {
            FadeAnimator.fadeIn(viewWave, 0, 1000L)
        }
        priceMap[stock.code] = stock.lastPrice

        val optionalScrollView = helper.getView<OptionalHorizontalScrollView>(R.id.nhs_scroll_view)
        // Registers the row's strip in the shared set and aligns it with the other rows.
        bindScrollView(optionalScrollView, helper)

        // Click and long-click events on these ids go to the adapter's item child listeners.
        helper.addOnClickListener(R.id.cl_container, ImR.id.ll_container)
            .addOnLongClickListener(
                R.id.cl_container,
                ImR.id.ll_container,
                R.id.tv_stock_name
            )

        // The right drawable opens the stock detail with the tracking key "zixuan_zhengu"; a tap
        // on the text calls clickAiCallBack with the current adapter position.
        tvStockName.setDrawableClickListener { area: DrawableArea ->
            if (area === DrawableArea.RIGHT) {
                mContext.openStockDetailAndTrack(stock, "zixuan_zhengu")
            } else if (area === DrawableArea.TEXT) {
                clickAiCallBack.invoke(stock, helper.adapterPosition)
            }
        }
        tvStockName.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null, if (stock.isShowAiVideo) ContextCompat.getDrawable(
                mContext,
                R.drawable.va_optional_ai
            ) else null,
            null
        )
        val layoutParams =
            tvStockName.layoutParams as LinearLayoutCompat.LayoutParams
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the name only shrinks to its text when the
        // AI icon has to sit beside it.
        layoutParams.width = if (stock.isShowAiVideo) -2 else -1
        tvStockName.layoutParams = layoutParams
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: OptionalListModel?,
        payloads: List<Any>
    ) {
        // Without a payload, or for a null item, the base class handles the update, which leads to
        // a full bind.
        if (payloads.isEmpty() || item == null) {
            super.convertPayloads(helper, item, payloads)
            return
        }
        // Only the first payload is read, and it must be a String; any other tag falls through
        // without changes.
        val tag = payloads[0] as String
        when (tag) {
            PAYLOAD_ITEM -> {
                // tag 各individualView 的tag
                val llContainer = helper.getView<LinearLayoutCompat>(ImR.id.ll_container)
                for (index in 0 until llContainer.getChildCount()) {
                    val child = llContainer.getChildAt(index)
                    // Hidden columns are skipped; the tag of every other child holds the column
                    // type written by bindLabel during convert.
                    if (child.visibility == View.GONE) continue

                    when (index) {
                        0 -> updateAvgChart(helper, item)
                        else -> {
                            // A child without a tag ends the whole payload update for this row,
                            // not just this column.
                            if (child.tag == null) return
                            val tag = child.tag as String

                            bindLabel(helper.itemView, tag, item, index)
                        }
                    }
                }
            }

            // Refreshes only the chart, leaving the text columns untouched.
            PAYLOAD_AVG_CHART -> {
                updateAvgChart(helper, item)
            }
        }
    }

    /**
     * quote
     * 设置列的宽度和边距
     * @param view View
     * @param type String
     * @param columnWidth Int
     * @param leftMargin Int
     * @param index Int
     */
    private fun applyLabelLayout(
        view: View,
        type: String,
        columnWidth: Int,
        leftMargin: Int,
        index: Int
    ) {
        // Guards scrollIds lookups; an index past the configured ids leaves that column unsized.
        if (scrollIds.isEmpty() || index >= scrollIds.size) return

        val scrollView =
            view.findViewById<View>(
                OptionalStockHelper.getResourceId(
                    mContext,
                    scrollIds[index], "id"
                )
            )
        val layoutParams = scrollView.layoutParams as LinearLayoutCompat.LayoutParams
        layoutParams.width = columnWidth
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.marginStart = leftMargin
        // Only these two types set top and bottom margins; the chart type also replaces the
        // configured left margin with the helper's dynamic margin.
        when (type) {
            "up_down_percent" -> { // 涨跌幅
                layoutParams.topMargin = percentMargin
                layoutParams.bottomMargin = percentMargin
            }

            "avg" -> { // 均价宽度
                layoutParams.topMargin = avgMargin
                layoutParams.bottomMargin = avgMargin
                layoutParams.marginStart = getHelper().margin // 动态获取边距
            }
        }
    }

    fun bindScrollView(scrollView: OptionalHorizontalScrollView, helper: BaseViewHolder?) {
        // rightWidth is the scrollable width handed to the custom scroll view.
        scrollView.needScrollWidth = getHelper().rightWidth

        val tvAvg = helper?.getView<SimpleAvgChart?>(R.id.scroll_0)
        val tvUpDownRange = helper?.getView<LinearLayoutCompat?>(R.id.scroll_1)

        val realScrollX = scrollView.scrollX
        // Until any strip has reached avgScrollX once, a row that is short of it hides its chart
        // and change-percent column and scrolls there after layout; for example, with avgScrollX
        // 300 a new row at 0 is posted to 300, and the listener then shows both views.
        if (realScrollX < avgScrollX && !scrolledToAvg) {
            tvAvg?.let { it.setInvisible() }
            tvUpDownRange?.let { it.setInvisible() }

            scrollView.post(Runnable {
                scrollView.scrollTo(avgScrollX, 0)
            })
        } else if (realScrollX != scrollX) {
            // Once the average position has been reached, a recycled row at another offset is
            // moved to the shared scrollX after layout.
            scrollView.post(Runnable {
                scrollView.scrollTo(scrollX, 0)
            })
        }

        // 添加滚动监听器
        scrollView.scrollListener = (object : OptionalHorizontalScrollView.ScrollListener {
            // Returns a fresh copy of the set on each read, so the caller cannot change the
            // adapter's set.
            override val scrollViews: MutableList<OptionalHorizontalScrollView> get() =
                this@OptionalListAdapter.scrollViews.toMutableList()

            // Each bind installs a new listener that holds this row's own chart and change-percent
            // views.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                scrollX = l
                ChartSelection.getInstance().setIndex(scrollX)
                // 滚动所有有效的滚动视图
                scrollAllTo(l)

                // Only an exact match with avgScrollX reveals this row's hidden views and sets the
                // adapter-wide flag that stops later rows from being hidden.
                if (scrollX == avgScrollX) {
                    tvAvg?.let { it.setVisible() }
                    tvUpDownRange?.let { it.setVisible() }
                    scrolledToAvg = true
                }
            }
        })

        // 保存视图引用，防止重复添加
        scrollViews.add(scrollView)
    }

    /**
     * Sets text and colour together, since the colour fields are already resolved colour ints.
     */
    private fun setTextAndColor(textView: DinMediumCompatTextView, text: String?, color: Int) {
        textView.text = text
        textView.setTextColor(color)
    }

    private fun bindLabel(itemView: View, type: String, item: OptionalListModel, index: Int) {
        // Column 1 is a two-line layout and is filled only for the "up_down_percent" type; any
        // other type at index 1 leaves it unchanged.
        if (index == 1) {
            // 涨跌幅的布局特殊，需要特别加载.
            if ("up_down_percent" == type) {
                val scroll_1 = itemView.findViewById<LinearLayoutCompat>(R.id.scroll_1)
                scroll_1.setTag(type)
                val scroll_1_1 = itemView.findViewById<DinMediumCompatTextView>(R.id.scroll_1_1)
                val scroll_1_2 = itemView.findViewById<DinMediumCompatTextView>(R.id.scroll_1_2)
                setTextAndColor(scroll_1_1, item.upDownPercent, item.upDownPercentColor)
                scroll_1_1.setBackground(item.upDownPercentBg)
                scroll_1_1.setGravity(Gravity.CENTER)

                // 现价灰色显示
                setTextAndColor(scroll_1_2, item.leastPrice, ContextCompat.getColor(mContext, ImR.color.color_666666))
                scroll_1_1.setBackground(item.upDownPercentBg)
            }
            return
        }

        // Plain text columns need a scrollIds entry; a column beyond the id array is not bound.
        if (scrollIds.isEmpty() || index >= scrollIds.size) return

        val textView =
            itemView.findViewById<DinMediumCompatTextView>(
                OptionalStockHelper.getResourceId(
                    mContext,
                    scrollIds[index], "id"
                )
            )
        // 记录列类型
        textView.setTag(type)
        // The type tag chooses which model field fills the column; an unknown type leaves the text
        // as it was, and the types without a colour keep the view's current colour.
        when (type) {
            "least_price" -> {
                setTextAndColor(textView, item.leastPrice, item.leastPriceColor)
            }

            "up_down_percent_two_screen" -> {
                // 两屏
                setTextAndColor(
                    textView,
                    item.upDownPercentTwoSc,
                    item.upDownPercentTwoScColor
                )
            }

            "up_down_price" -> {
                setTextAndColor(textView, item.upDownPrice, item.upDownPriceColor)
            }

            "increase_rate" -> {
                setTextAndColor(textView, item.fiveMinIncrease, item.fiveMinIncreaseColor)
            }

            "volume" -> {
                textView.text = item.volume
            }

            "on_hand" -> {
                textView.text = item.onHand
            }

            "highest" -> {
                setTextAndColor(textView, item.highest, item.highestColor)
            }

            "lowest" -> {
                setTextAndColor(textView, item.lowest, item.lowestColor)
            }

            "wei_bi" -> {
                setTextAndColor(textView, item.committee, item.committeeColor)
            }

            "quantity" -> {
                setTextAndColor(textView, item.quantity, item.quantityColor)
            }

            "amplitude" -> {
                textView.text = item.amplitude
            }

            "market_earning" -> {
                // 动态市盈率
                setTextAndColor(textView, item.peRadio, item.peRadioColor)
            }

            "ttm" -> {
                textView.text = item.nav
            }

            "total_market_value" -> {
                textView.text = item.totalMarketValue
            }

            "liquid_market_value" -> {
                // 流通市值
                textView.text = item.liquid
            }

            "optional_day" -> {
                textView.text = item.optionalDay
            }

            "today_open" -> {
                // 今开
                setTextAndColor(textView, item.todayOpen, item.todayOpenColor)
            }

            "自选价" -> {
                textView.text = item.optionalPrice
            }

            "optional_income" -> {
                // 自选
                setTextAndColor(textView, item.optionIncome, item.optionalIncomeColor)
            }
        }
    }

    /**
     * Binds the cached intraday entity for the stock's market code, or clears the chart when
     * nothing is cached yet.
     */
    private fun bindAvgChart(itemView: View, item: OptionalListModel) {
        val avgChart = itemView.findViewById<SimpleAvgChart>(R.id.scroll_0)
        val marketCode = item.stock.marketCode
        val avgEntity = AvgDataCache.getEntity(marketCode)
        if (avgEntity != null) {
            // 缓存值为0时，写入统计数据中的昨收价
            if (AvgDataCache.getFloat(item.stock.marketCode) == 0.0f && item.stock.statistics != null) {
                // When the cached float for the code is 0.0 and statistics are present, it is
                // seeded with the previous close; for example, a preClosePrice of 12.5 is stored
                // as 12.5f before binding.
                AvgDataCache.putFloat(
                    item.stock.marketCode,
                    item.stock.statistics.preClosePrice.toFloat()
                )
            }
            avgChart.bindEntity(AvgDataCache.getEntity(item.stock.marketCode), item.stock.marketCode)
        } else {
            avgChart.clear()
        }
        // The time axis is set from the stock even when the chart was cleared.
        avgChart.applyBondTimeAxis(item.stock)
        // The market code tag lets updateAvgChart detect whether this recycled chart still belongs
        // to the same stock.
        avgChart.setTag(item.stock.marketCode)
        val layoutParams = avgChart.layoutParams
        // The chart width follows the helper's content width, not the column width from the label
        // configuration.
        layoutParams.width = getHelper().contentWidth
        avgChart.layoutParams = layoutParams
    }

    /**
     * 更新 均价图
     * @param helper BaseViewHolder
     * @param item OptionalListModel
     */
    private fun updateAvgChart(helper: BaseViewHolder, item: OptionalListModel) {
        val avgChart = helper.getView<SimpleAvgChart>(R.id.scroll_0)
        val tag = avgChart.getTag()
        // A tag mismatch means the view now shows another stock, so the chart is cleared instead
        // of drawn with the wrong data.
        if (tag == item.stock.marketCode) {
            if (AvgDataCache.getFloat(item.stock.marketCode) == 0.0f && item.stock.statistics != null) {
                AvgDataCache.putFloat(
                    item.stock.marketCode,
                    item.stock.statistics.preClosePrice.toFloat()
                )
            }
            // This lookup is keyed by AvgDataBuilder.getMarketKey, while the seeding above and
            // bindAvgChart use marketCode directly.
            val avgEntity = AvgDataCache.getEntity(AvgDataBuilder.getMarketKey(item.stock))
            avgChart.bindEntity(avgEntity, AvgDataBuilder.getMarketKey(item.stock))
        } else {
            avgChart.clear()
        }
    }

    companion object {
        /**
         * Payload tags read by convertPayloads: PAYLOAD_ITEM refreshes all visible columns, and
         * PAYLOAD_AVG_CHART refreshes only the chart.
         */
        const val PAYLOAD_ITEM = "payload_item"
        const val PAYLOAD_AVG_CHART = "payload_avg_chart"
    }
}
