/*
 * Shows one sector entry in a list of sectors, filling its views from arguments read in
 * onViewCreated. The entry holds the sector's change, colours and name, plus its first element
 * stock. Top-ranked entries also show an intraday chart child fragment and a description; other
 * entries show the stock in a compact row instead. While visible, it registers with EventBus and
 * subscribes to quotes for stockList. onStockEvent then updates either the sector's change and
 * colours or the element stock's change.
 */
package com.soltetec.newstar.module.select.shorttermtuyere

import android.os.Bundle
import android.view.View
import format.NumberFormatUtil
import com.nortevio.mvp.frameworks.LazyFragment
import com.nortevio.silver.R
import com.nortevio.stock.chart.model.CategoryInfo
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.select.AvgChartFragment
import com.soltetec.newstar.module.setctor.SectorMainActivity
import com.sina.ggt.httpprovider.data.QuoteSector
import com.sina.ggt.httpprovider.data.SubStock
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.news2.StockEvent
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.stock.format.StockFormatter
import kotlinx.android.synthetic.main.layout_short_term_item.*
import format.NumberFormatUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import presenter.BasePresenter2
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util2.StockUtils
import app.text.StringUtils

/**
 * 短线风口页列表Item
 * 排名靠前时展示分时图+描述，否则展示个股名称+涨幅
 */
class ShortTermTuyereItemFragment : LazyFragment<BasePresenter2<*, *>>() {

    /**
     * Read from ARG_DATA, or an empty QuoteSector when absent; onStockEvent later rewrites its
     * upDown and the first element stock's updown.
     */
    lateinit var quoteSector: QuoteSector
    /**
     * Assigned only in showChart, so non-top-ranked entries never initialize it; onStockEvent
     * checks isInitialized before use.
     */
    private lateinit var avgChartFragment: AvgChartFragment
    lateinit var source: String
    /**
     * position and total together decide isTopRanked and the label icon.
     */
    var position: Int = 0
    var total: Int = 0

    /**
     * First element stock, set in buildStockList; stays null when the sector has none, which hides
     * the stock row and makes clicks do nothing.
     */
    var selectedSubStock: SubStock? = null

    //area背景色
    private var upBackgroundColor = 0

    //涨跌幅字色
    private var upTextColor = 0

    //涨跌幅字符串
    private lateinit var mIncreaseFormat: String

    /**
     * Index 0 is always the sector itself and index 1, when present, the first element stock;
     * onStockEvent matches events by these positions.
     */
    private val stockList = ArrayList<Stock>()
    /**
     * Handle from ProfitCalculator.subscribe, cancelled before each new subscription and when the
     * fragment becomes invisible.
     */
    private var subscription: TaskGroup? = null

    override fun getLayoutResource(): Int {
        return R.layout.layout_short_term_item
    }

    /**
     * Pairs with onUserVisible so the EventBus registration and the quote subscription only live
     * while the entry is visible.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
        unsubscribe()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
        subscribeQuotes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was created without an arguments bundle.
        quoteSector = arguments!!.getParcelable<QuoteSector>(ARG_DATA) ?: QuoteSector()
        source = arguments!!.getString(SOURCE, "")
        position = arguments!!.getInt(ARG_POSITION)
        total = arguments!!.getInt(ARG_TOTAL)
        // Order matters: updateColors fills mIncreaseFormat and the colours, and buildStockList
        // sets selectedSubStock, both before refreshViews reads them.
        updateColors()
        buildStockList()
        refreshViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateColors() {
        mIncreaseFormat = StockFormatter.formatSignedPercent(quoteSector.upDown)
        upTextColor = StockFormatter.getChangeColor(activity!!, quoteSector.upDown)
        upBackgroundColor = StockFormatter.getColorValue(activity!!, quoteSector.upDown)
    }

    /**
     * For example, total 2 with position 1 is top-ranked, while total 5 with position 1 is not.
     */
    private fun isTopRanked() = total <= 2 || position == 0

    private fun buildStockList() {
        // Clearing first keeps the two-entry layout if this runs again.
        stockList.clear()
        stockList.add(Stock().apply {
            name = quoteSector.name
            market = quoteSector.market
            symbol = quoteSector.code
        })
        //添加第一个成分股
        if (quoteSector.elementStocks.isNotEmpty()) {
            stockList.add(Stock().apply {
                // Assigns the fragment field while building the Stock, so selectedSubStock and
                // stockList[1] describe the same element stock.
                selectedSubStock = quoteSector.elementStocks[0]
                name = selectedSubStock?.name ?: ""
                market = selectedSubStock?.market ?: ""
                symbol = selectedSubStock?.symbol ?: ""
                exchange = selectedSubStock?.exchange ?: ""
            })
        }
    }

    private fun refreshViews() {
        bindNoDataState()
        bindLabelIcon()
        bindPlateInfo()
        bindDescription()
        showChartOrStock()
        bindClickListeners()
    }

    private fun bindNoDataState() {
        // Background colour is applied regardless of which branch runs below.
        item_container.backgroundColor = upBackgroundColor

        if (StringUtils.isNotEmpty(quoteSector.market) &&
                StringUtils.isNotEmpty(quoteSector.code)
        ) {
            short_item_no_data.setVisible()
        } else {
            short_item_no_data.setGone()
        }
    }

    private fun bindClickListeners() {
        // Tapping the whole item opens the sector page by id and records the click.
        item_container.setDebouncedClick {
            SectorMainActivity.start(context!!, quoteSector.id)
            trackEnterIndustryClick()
        }

        // Both stock rows open the same selectedSubStock detail.
        stock_1.setDebouncedClick { openStockDetail() }

        chart_no_have.setDebouncedClick { openStockDetail() }
    }

    private fun bindLabelIcon() {
        // Positions 1 and 2 get icons 2 and 3; position 0 and any other position get icon 1.
        val resId = when (position) {
            1 -> R.mipmap.icon_short_term_2
            2 -> R.mipmap.icon_short_term_3
            else -> R.mipmap.icon_short_term_1
        }
        iv_label.setImageResource(resId)
    }

    private fun bindPlateInfo() {
        tv_plate_profit.apply {
            text = mIncreaseFormat
            textColor = upTextColor
        }
        tv_plate_profit.text = mIncreaseFormat

        tv_plate_name.apply {
            text = quoteSector.name
            // Top-ranked entries use 20sp and others 16sp.
            textSize = if (isTopRanked()) 20f else 16f
        }
    }

    private fun bindDescription() {
        tv_desc.apply {
            text = quoteSector.introduction
            visibility = if (isTopRanked()) View.VISIBLE else View.GONE
        }
    }

    private fun showChartOrStock() {
        if (isTopRanked()) showChart() else hideChart()
    }

    private fun showChart() {
        chart_have.visibility = View.VISIBLE
        chart_no_have.visibility = View.GONE

        // A new chart fragment is created each time; replace swaps out any previous one in
        // chart_container, and commitAllowingStateLoss avoids an exception if state was already
        // saved.
        avgChartFragment = AvgChartFragment.newInstance(
                buildCategoryInfo(quoteSector),
                quoteSector.id,
                quoteSector.upDown
        )
        childFragmentManager.beginTransaction()
                .replace(R.id.chart_container, avgChartFragment)
                .commitAllowingStateLoss()

        //更新个股
        bindFirstStock(selectedSubStock)
    }

    /**
     * chart_no_have's visibility is left to bindSecondStock, which hides it when there is no
     * stock.
     */
    private fun hideChart() {
        chart_have.visibility = View.GONE
        //更新个股
        bindSecondStock(selectedSubStock)
    }

    /**
     * Top-ranked layout row; hidden when there is no element stock.
     */
    private fun bindFirstStock(stock: SubStock?) {
        if (stock == null) {
            stock_1.setGone()
        } else {
            stock_1.setVisible()
            tv_stock_name_1.text = stock.name ?: ""
            tv_stock_profit_1.text = StockFormatter.formatSignedPercent(stock.getFormatProfit())
        }
    }

    /**
     * Compact-layout row; hidden when there is no element stock.
     */
    private fun bindSecondStock(stock: SubStock?) {
        if (stock == null) {
            chart_no_have.setGone()
        } else {
            chart_no_have.setVisible()
            tv_stock_name_2.text = stock.name ?: ""
            tv_stock_profit_2.text = StockFormatter.formatSignedPercent(stock.getFormatProfit())
        }
    }

    private fun openStockDetail() {
        // Builds a Stock from the element stock's fields, with missing values turned into empty
        // strings.
        selectedSubStock?.let { subStock: SubStock ->
            val stock = Stock().apply {
                exchange = subStock.exchange ?: ""
                name = subStock.name ?: ""
                symbol = subStock.symbol ?: ""
                market = subStock.market ?: ""
                //个股打开详情ei传 -1
                ei = "-1"
            }
            startActivity(QuotationDetailActivity.buildIntent(activity, stock, ""))
        }
    }

    /**
     * Chart descriptor keyed by the sector's market and code, flagged as a plate.
     */
    private fun buildCategoryInfo(sector: QuoteSector) = CategoryInfo().apply {
        setMarketCode(sector.market, sector.code)
        type = 0
        isPlate = true
        isHkUsHsgt = true
        name = sector.name
    }

    private fun subscribeQuotes() {
        // Nothing to subscribe before buildStockList has run.
        if (stockList.isEmpty()) return
        // Cancels any earlier subscription so repeated visibility changes don't stack
        // subscriptions.
        unsubscribe()
        subscription = ProfitCalculator.subscribe(stockList)
    }

    /**
     * Safe call makes this a no-op before the first subscription; the old handle is kept but
     * already cancelled.
     */
    fun unsubscribe() {
        subscription?.cancelAll()
    }

    private fun trackEnterIndustryClick() {
        // Reports the sector name and the source argument with the click event.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_industrystock")
                .withParam("title", quoteSector.name)
                .withParam("source", source)
                .track()
    }

    /**
     * Delivered on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {

        if (event.stock == null) return
        if (stockList.isEmpty()) return
        // An event for stockList[0] updates the sector from its last price and previous close.
        if (StockUtils.isSameStockItem(event, stockList[0])) run {
            val stock = event.stock
            val statistics = stock.statistics
            val dynaQuotation = stock.dynaQuotation
            // return@run only leaves this block, so an incomplete sector quote falls through to
            // the element-stock check below.
            if (statistics == null || dynaQuotation == null) return@run

            // Stored as a rate; the display below multiplies it by 100 before formatting.
            quoteSector.upDown = NumberFormatUtil.calculateChangeRate(dynaQuotation.lastPrice.toFloat(), statistics.preClosePrice.toFloat())

            val upDownColor = StockFormatter.getChangeColor(activity!!, quoteSector.upDown)
            upBackgroundColor = StockFormatter.getColorValue(activity!!, quoteSector.upDown)
            item_container.backgroundColor = upBackgroundColor
            tv_plate_profit.apply {
                textColor = upDownColor
                text = StockFormatter.formatSignedPercent(quoteSector.upDown * 100)
            }

            // 分时图只在排名靠前时创建
            if (::avgChartFragment.isInitialized) avgChartFragment.refreshTheme(quoteSector.upDown)
            // Ends the handler once the sector has been updated, skipping the element-stock
            // branch.
            return
        }
        // Element-stock updates need the second entry, which exists only when the sector has an
        // element stock.
        if (stockList.size < 2) return
        val element = stockList[1]
        // Matched by symbol alone.
        if (event.stock.symbol == element.symbol) {
            // Writes into the same entry that selectedSubStock points to, then rebinds whichever
            // row the current layout shows.
            quoteSector.elementStocks[0].updown = NumberFormatUtils.formatUpDropPercent(event.stock)
            if (isTopRanked()) bindFirstStock(quoteSector.elementStocks[0])
            else bindSecondStock(quoteSector.elementStocks[0])
        }
    }

    /**
     * Argument keys read in onViewCreated.
     */
    companion object {
        const val ARG_DATA = "data"
        const val SOURCE = "source"
        const val ARG_POSITION = "position"
        const val ARG_TOTAL = "total"
    }
}
