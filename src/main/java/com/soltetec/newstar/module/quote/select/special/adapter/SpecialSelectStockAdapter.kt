/*
 * Binds one card per special stock-selection strategy: a header with name, cover image, labels and
 * subscribe state, a horizontally scrollable table of latest selections, and up to three
 * history-board entries. The adapter holds a quote map keyed by market plus symbol, which
 * replaceStockData fills before new data is set. During each bind, updateQuotes reads that map to
 * write last price and change rate into the latest-selection rows. refreshStockQuotes merges fresh
 * quotes into the map and rebinds every card, but only while the last reported table offset is 0.
 * Subscribe changes travel as a payload, so only the subscribe button is restyled.
 */
package com.soltetec.newstar.module.quote.select.special.adapter

import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.support.ConcernView
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.BoardListInfo
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.httpprovider.data.select.StrategyModel
import com.sina.ggt.httpprovider.data.select.StrategyStockListInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.util.DateFormatter
import app.util2.StockUtils
import app.ext.NumberUtils
import chart3.ChartSelection
import image.glide.loadImageWithOptions

/**
 * Description: 特色选股二级页面的整体adapter
 */

class SpecialSelectStockAdapter :
    BaseQuickAdapter<SpecialStockInfo, BaseViewHolder>(R.layout.item_special_stock_view) {

    /**
     * updateSubscribeState sends this payload, and convertPayloads checks it; if the first payload
     * is anything else, convertPayloads changes nothing.
     */
    private val payloadKey = "update_subscribe"
    /**
     * Holds the result of the most recent scroll report from any card's latest table, true only
     * when that offset was 0; while it is false, refreshStockQuotes does nothing.
     */
    private var scrollAtStart = true
    /**
     * Its keys must be in the trimmed, upper-case market+symbol form that updateQuotes looks up,
     * or no quote is found; refreshStockQuotes updates its values in place.
     */
    private var stockMap = linkedMapOf<String, Stock>()
    /** Each strategy's latest-selection offset by code, so a rebind puts its table back there. */
    private val scrollOffsets = hashMapOf<String?, Int>()

    override fun convert(helper: BaseViewHolder, item: SpecialStockInfo) {
        // Registers these child views so that taps on them go to this outer adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.ll_rank_layout, R.id.tv_subscribe, R.id.cl_layout_top, R.id.tv_board_list, R.id.cl_latest_select_layout, R.id.tv_value_3)

        //列表头部跟订阅状态相关的以及一部分最新入选，下面的历史入选榜单
        helper.setText(R.id.tv_strategy_name, item.name)
        val tvSubscribe = helper.getView<ConcernView>(R.id.tv_subscribe)
        val ivImage = helper.getView<ImageView>(R.id.coverImage)
        val labelContainer = helper.getView<LinearLayout>(R.id.ll_label_container)
        if (item.isSubscribe) {
            tvSubscribe.applySubscribedStyle()
        } else {
            tvSubscribe.applySubscribeStyle()
        }
        ivImage.loadImageWithOptions(item.coverImage, false, R.drawable.ic_default_image)
        // Holders are recycled, so the previous card's labels are cleared first; otherwise they
        // would pile up on each rebind.
        labelContainer.removeAllViews()
        item.labels?.let {
            if (it.isNotEmpty()) {
                for (labelName in it) {
                    val lDate = LayoutInflater.from(mContext).inflate(
                        R.layout.layout_special_stock_label_item,
                        labelContainer, false
                    ) as TextView
                    // A label with an empty or null name shows "--" instead of a blank chip.
                    var emContent = labelName.name
                    if (TextUtils.isEmpty(emContent)) {
                        emContent = "--"
                    }
                    lDate.text = emContent
                    labelContainer.addView(lDate)
                }
            }
        }
        // The latest section is shown only for a non-empty list, and the first entry's tradeDay is
        // shown as the section's time.
        if (item.latestList?.isNotEmpty() == true) {
            helper.setGone(R.id.ll_latest_layout, true)
            helper.setText(
                R.id.tv_latest_time,
                DateFormatter.formatDateOrEmpty(NumberUtils.toLongValue(item.latestList!![0].tradeDay)))
            val latestList = helper.getView<RecyclerView>(R.id.rv_list)
            // A new inner adapter is created on every bind, and its item click listener is
            // registered again each time. It starts at the offset this strategy's table had.
            val mLatestAdapter = LatestSelectStockListAdapter()
            // A strategy with no recorded offset, including a first bind, starts at 0.
            mLatestAdapter.scrollPosition = scrollOffsets[item.code] ?: 0
            val scrollView = helper.getView<NewHorizontalScrollView>(R.id.scroll_view)
            //绑定scrollview
            mLatestAdapter.bindScrollView(scrollView) {
                // Any card's scroll updates the shared scrollAtStart flag, but the offset is
                // stored under this card's strategy code only.
                scrollAtStart = it == 0
                scrollOffsets[item.code] = it
            }
            mLatestAdapter.reportScrollPosition()
            // Prices are merged into the rows before they are handed to the inner adapter, so the
            // first bind of the rows already carries them.
            updateQuotes(item.latestList)
            mLatestAdapter.setNewData(item.latestList)
            latestList.adapter = mLatestAdapter
            mLatestAdapter.setOnItemChildClickListener { adapter, view, position ->
                val data: MutableList<StrategyStockListInfo> =
                    adapter.data as MutableList<StrategyStockListInfo>
                val strategyStockListInfo: StrategyStockListInfo = data[position]
                when (view.id) {
                    R.id.iv_add_optional -> {
                        val stock = Stock()
                        stock.market = strategyStockListInfo.market
                        stock.name = strategyStockListInfo.name
                        stock.symbol = strategyStockListInfo.symbol
                        // The exchange is set only for Shanghai or Shenzhen stocks; any other
                        // stock keeps the default exchange from Stock().
                        if (StockUtils.isShStock(stock)) {
                            stock.exchange = "SHA"
                        }
                        if (StockUtils.isSzStock(stock)) {
                            stock.exchange = "SZA"
                        }
                        // The tap toggles membership: a stock already in a group is removed, and
                        // otherwise the add is tracked and the stock is added.
                        val isCodeInGroups =
                            OptionalManager.isCodeInGroups(strategyStockListInfo.market + strategyStockListInfo.symbol)
                        if (isCodeInGroups) {
                            OptionalManager.removeStock(stock)
                        } else {
                            trackAddOptional(stock)
                            OptionalManager.addStockChecked(mContext, stock)
                        }
                        // This rebinds every outer card, and so rebuilds every inner table, not
                        // just the tapped one.
                        notifyDataSetChanged()
                    }
                    R.id.ll_other_container, R.id.rl_container -> {
                        var tradeTime = strategyStockListInfo.tradeDay
                        //跳转到详情页面，并带上同一天入选的股票
                        var currentStock = Stock()
                        currentStock.name = strategyStockListInfo.name
                        currentStock.market = strategyStockListInfo.market
                        currentStock.symbol = strategyStockListInfo.symbol
                        var stockList = ArrayList<Parcelable>()
                        var infoList = ArrayList<Parcelable>()
                        // The day window comes from the tapped row's tradeDay; only rows whose
                        // tradeDay falls in the same day are collected. For example, with rows A
                        // and B on one day and C on the next, tapping A passes [A, B] in table
                        // order, and the tapped row is always included.
                        var start = DateFormatter.startOfDay(NumberUtils.toLongValue(tradeTime))
                        var end = DateFormatter.endOfDay(NumberUtils.toLongValue(tradeTime))
                        data.filter {
                            var stockTradeTime = NumberUtils.toLongValue(it.tradeDay)
                            return@filter start <= stockTradeTime && stockTradeTime <= end
                        }.forEach {
                            // Each StrategyModel pairs the strategy name with that row's tradeDay
                            // and is added at the same index as its Stock, so the two lists stay
                            // aligned.
                            var sameDateStockModel = StrategyModel(item.name, NumberUtils.toLongValue(it.tradeDay))
                            var sameDateStock = Stock()
                            sameDateStock.name = it.name
                            sameDateStock.symbol = it.symbol
                            sameDateStock.market = it.market
                            stockList.add(sameDateStock)
                            infoList.add(sameDateStockModel)
                        }
                        mContext.startActivity(
                            QuotationDetailActivity.buildStrategyIntent(
                                mContext,
                                currentStock,
                                stockList,
                                infoList,
                                "MA",
                                "xuangu_celuexuangu_gegulist"
                            )
                        )
                    }
                }
            }
        } else {
            // Without latest entries the whole latest section is hidden, and no inner adapter or
            // scroll callback is set up.
            helper.setGone(R.id.ll_latest_layout, false)
        }
        //历史入选榜单
        var historyList = helper.getView<RecyclerView>(R.id.rv_history_list)
        // A new three-column grid layout and adapter are created on every bind.
        historyList.layoutManager = GridLayoutManager(
            mContext, 3
        )
        var mHistoryAdapter = SpecialHistoryRankAdapter()
        // At most three history entries are shown; a null list is passed on as null.
        mHistoryAdapter.setNewData(item.list?.take(3))
        historyList.adapter = mHistoryAdapter
        //历史入选榜单点击事件
        mHistoryAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data: MutableList<BoardListInfo> = adapter.data as MutableList<BoardListInfo>
            val historyStockListInfo: BoardListInfo = data[position]
            var currentStock = Stock()
            currentStock.name = historyStockListInfo.name
            currentStock.market = historyStockListInfo.market
            currentStock.symbol = historyStockListInfo.symbol
            var stockList = ArrayList<Parcelable>()
            var infoList = ArrayList<Parcelable>()
            // Unlike the latest table, no filter by day is applied: every shown history entry (at
            // most three) is passed, each paired with its own inTime.
            data.forEach {
                val sameDateStock = Stock()
                sameDateStock.name = it.name
                sameDateStock.symbol = it.symbol
                sameDateStock.market = it.market
                val sameDateStockModel = StrategyModel(item.name, it.inTime)
                stockList.add(sameDateStock)
                infoList.add(sameDateStockModel)
            }
            mContext.startActivity(
                QuotationDetailActivity.buildStrategyIntent(
                    mContext,
                    currentStock,
                    stockList,
                    infoList,
                    "MA",
                    "xuangu_tesexuangu_lishibangdan"
                )
            )
        }
    }


    /**
     * Only the first payload is inspected; a match restyles the subscribe button from
     * item.isSubscribe without rebuilding the labels or the inner tables.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        item: SpecialStockInfo,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else {
            //只刷新关注按钮的状态
            if (payloads[0] == payloadKey) {
                val tvSubscribe = helper.getView<ConcernView>(R.id.tv_subscribe)
                if (item.isSubscribe) {
                    tvSubscribe.applySubscribedStyle()
                } else {
                    tvSubscribe.applySubscribeStyle()
                }
            }
        }
    }


    /**
     * 刷新实时行情
     */
    fun refreshStockQuotes() {
        // The method returns early when no quotes have been supplied or when the most recently
        // scrolled table is away from its start.
        if (stockMap.isEmpty() || !scrollAtStart) {
            return
        }
        val it = stockMap.iterator()
        while (it.hasNext()) {
            val next = it.next()
            // When completeStock returns null, the old quote is kept. Otherwise its data is copied
            // into the existing Stock, so the map keeps the same objects, and the rebind below
            // feeds them through updateQuotes.
            val stock = NBApplication.getInstance().completeStock(next.value)
            stock?.let { next.value.copy(it) }
        }
        notifyDataSetChanged()
    }

    /**
     * 收藏通知需要刷新
     * @param isSubscribe
     * @param code
     */
    fun updateSubscribeState(isSubscribe: Boolean, code: String?) {
        // The loop stops at the first card whose code equals the given code; a null code matches a
        // card whose code is also null.
        for (i in 0 until itemCount) {
            val specialInfo: SpecialStockInfo = getItem(i) as SpecialStockInfo
            if (specialInfo.code == code) {
                specialInfo.isSubscribe = isSubscribe
                // The payload limits the rebind to convertPayloads, which restyles only the
                // subscribe button.
                notifyItemChanged(i, payloadKey)
                break
            }
        }
    }

    /**
     * 释放资源
     */
    fun releaseResources() {
        ChartSelection.getInstance().release()
    }

    /**
     * 传入新加载的数据
     * @param newStockList
     */
    fun replaceStockData(
        newStockList: List<SpecialStockInfo>,
        hashMapStock: LinkedHashMap<String, Stock>
    ) {
        // The map is refilled before setNewData, so the binds that follow find the new quotes; its
        // entries are the Stock objects the caller passed.
        stockMap.clear()
        stockMap.putAll(hashMapStock)
        setNewData(newStockList)
    }


    //加自选埋点
    fun trackAddOptional(stock: Stock) {
        // Records an add-to-optional click with the stock's type, market category, name and code.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("add_optional")
            .withParam("source", "celuexuangu_list_jiazixuan")
            .withParam("type", StockUtils.getStockType(stock))
            .withParam("market", StockUtils.getCategory(stock))
            .withParam("title", stock.name)
            .withParam("code", stock.code).track()
    }

    /**
     * 传入的strategyStockList处理里面的现价和涨跌幅
     * @param strategyStockList
     */
    fun updateQuotes(strategyStockList: MutableList<StrategyStockListInfo>?) {
        // The key is the market followed by the symbol, trimmed and upper-cased: for example, "sh"
        // plus "600000" gives "SH600000". Rows with no matching quote keep their values.
        strategyStockList?.forEach { info ->
            val stockKey = (info.market + info.symbol).trim().toUpperCase()
            //所有最新入选里的股票去stockMap找对应的股票
            val stock: Stock? = stockMap.get(stockKey)
            //用stock里的最新价和昨收价计算现价和涨跌幅
            stock?.let {
                // A missing last price or previous close counts as 0.
                val currentPrice = stock?.dynaQuotation?.lastPrice?.toFloat() ?: 0f
                val preClosePrice = stock?.statistics?.preClosePrice?.toFloat() ?: 0f
                // lastPx is written even when it is 0 from a missing quote.
                info.lastPx = currentPrice.toDouble()
                // The change rate is a fraction: a last price of 10.5 against a close of 10 gives
                // 0.05. When the previous close is 0, the row keeps its earlier rate.
                if (preClosePrice != 0f)
                    info.pxChangRate = ((currentPrice - preClosePrice) / preClosePrice).toDouble()
            }
        }
    }
}
