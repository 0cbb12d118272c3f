/*
 * Renders a list of strategy stock picks, where each row shows the pick's name, its category, up
 * to three labels and a nested two-column grid with at most two stocks. Quotes come from
 * `stockMap`, which `setStockData` fills before it sets the rows. Each bind copies the up-down
 * percent and last price from the map into the pick's stocks before the inner grid gets them.
 * `refreshQuotes` updates the mapped Stock objects in place and redraws every row. Taps in the
 * inner grid either toggle the stock's optional-group membership, sending a tracking event each
 * way, or open the quotation detail screen.
 */
package com.soltetec.newstar.module.select

import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import app.ext.setGone
import app.ext.setVisible
import app.util2.StockUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.soltetec.newstar.support.widget.RenriNexTagView
import com.sina.ggt.httpprovider.data.StrategyPickStock
import com.sina.ggt.httpprovider.data.select.StrategyModel
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import format.NumberFormatUtils

/*
    策略选股的精选股票列表
 */
class StrategyPickStockAdapter : BaseQuickAdapter<StrategyPickStock, BaseViewHolder>(R.layout.item_strategy_pick_stock) {

    /**
     * Keys are market plus symbol, trimmed and upper-cased, so market "sh" and symbol "600000" are
     * looked up as "SH600000". Any map handed to `setStockData` must use the same key form, or no
     * quote is found.
     */
    @JvmField
    var stockMap: LinkedHashMap<String, Stock> = linkedMapOf()

    /**
     * Changes the given stocks in place. Stocks with no entry in the map keep their old values,
     * and a null list does nothing. A missing `dynaQuotation` sets the price to 0.0.
     */
    fun updateStockQuotes(list: List<StrategyPickStock.StrategyStock>?) {
        list?.forEach {
            val stockCode = (it.market + it.symbol).trim().toUpperCase()
            val stock = stockMap[stockCode]
            if (stock != null) {
                it.upDownVal = NumberFormatUtils.formatUpDropPercent(stock)
                it.price = stock.dynaQuotation?.lastPrice ?: 0.0
            }
        }
    }

    /**
     * Each bind builds a new layout manager and inner adapter for the row's grid, so a recycled
     * holder never shows the previous pick's stocks.
     */
    override fun convert(helper: BaseViewHolder, item: StrategyPickStock) {
        helper.setText(R.id.stock_desc_name, item.renriNexName)
        helper.setText(R.id.stock_introduction_name, item.category)
        val tv_tag: RenriNexTagView = helper.getView(R.id.tv_tag)
        // A null or empty label list hides the tag view. Otherwise only the first three labels are
        // passed to it.
        if (item.labels.isNullOrEmpty()) {
            tv_tag.setGone()
        } else {
            tv_tag.setVisible()
            tv_tag.setTagView(item.labels.take(3))
        }
        helper.addOnClickListener(R.id.ll_stock_container)

        //初始化个股
        val stockRv: FixedRecycleView = helper.getView(R.id.rv_stock_view)
        stockRv.layoutManager = GridLayoutManager(mContext, 2)
        val adapter = StrategyInnerStockAdapter()
        // Must run before `setNewData` below, so that the inner rows are built from the values
        // just copied from the map.
        updateStockQuotes(item.stocks)
        // With no stocks, two "--" placeholder rows keep both grid cells filled. Otherwise at most
        // the first two stocks are shown.
        if (item.stocks.isNullOrEmpty()) {
            adapter.setNewData(getRefreshStockList())
        } else {
            adapter.setNewData(item.stocks.take(2))
        }
        stockRv.adapter = adapter
        adapter.setOnItemChildClickListener { ada, view, position ->
            val list = ada.data
            val stock = list[position] as StrategyPickStock.StrategyStock
            // Placeholder rows have an empty market and symbol, so a tap on them is ignored. A
            // stock with only one of the two empty still goes on.
            if (stock.market.isNullOrEmpty() && stock.symbol.isNullOrEmpty()) {
                return@setOnItemChildClickListener
            }
            val mStock = Stock()
            mStock.market = stock.market
            mStock.name = stock.name
            mStock.symbol = stock.symbol
           // The exchange is set only when one of the StockUtils checks matches. Otherwise it
           // stays as the new Stock left it.
           if (StockUtils.isShStock(mStock)) {
                mStock.exchange = "SHA"
            }
            if(StockUtils.isSzStock(mStock)){
                mStock.exchange = "SZA"
            }
            when (view.id) {
                R.id.iv_add_optional -> {
                    //添加自选
                    val code = stock.market + stock.symbol
                    // The group check uses the raw market plus symbol, without the trim and
                    // upper-case used for the `stockMap` keys.
                    if (OptionalManager.isCodeInGroups(code)) {
                        trackDeleteOptional(mStock)
                        OptionalManager.removeStock(mStock)
                    } else {
                        trackAddOptional(mStock)
                        OptionalManager.addStockChecked(helper.itemView.context, mStock)
                    }
                }
                // The detail screen gets the whole inner list, up to two entries. Each Stock is
                // paired with a StrategyModel at the same index, carrying this pick's name and
                // that stock's `inTime`.
                R.id.tv_stock_name, R.id.tv_stock_percent, R.id.tv_stock_price -> {
                    val stockList = arrayListOf<Parcelable>()
                    val strategyModelList = arrayListOf<Parcelable>()
                    list.forEach {
                        val inStock = it as StrategyPickStock.StrategyStock
                        val detailStock = Stock()
                        detailStock.name = inStock.name
                        detailStock.symbol = inStock.symbol
                        detailStock.market = inStock.market
                        val strategyModel = StrategyModel(item.renriNexName, inStock.inTime)
                        stockList.add(detailStock)
                        strategyModelList.add(strategyModel)
                    }
                    mContext.startActivity(
                        QuotationDetailActivity.buildStrategyIntent(
                            mContext,
                            mStock,
                            stockList,
                            strategyModelList,
                            "MA",
                            "xg-clxg"
                        )
                    )
                }
            }
            // Rebinds every outer row, which rebuilds each inner adapter, so the grids reflect the
            // change just made.
            notifyDataSetChanged()
        }

    }

    /**
     * Returns a new list on each call, so the placeholders of different rows are separate objects.
     */
    fun getRefreshStockList(): MutableList<StrategyPickStock.StrategyStock> {
        return mutableListOf(
            StrategyPickStock.StrategyStock("", "", "", "--", "", 0, 0.0),
            StrategyPickStock.StrategyStock("", "", "", "--", "", 0, 0.0)
        )
    }

    /**
     * `completeStock` may return null, in which case that entry is left as it is. Otherwise its
     * fields are copied into the Stock already in the map, so the next bind reads the fresh price.
     * With an empty map, the rows are not redrawn at all.
     */
    fun refreshQuotes() {
        if (stockMap.isNotEmpty()) {
            stockMap.forEach {
                val stock = NBApplication.getInstance().completeStock(it.value)
                stock?.let { completedStock ->
                    it.value.copy(completedStock)
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * The old quotes are cleared and the new ones loaded before `setNewData`, so the binds that
     * follow find the new quotes.
     */
    fun setStockData(data: List<StrategyPickStock>, hashMapStock: LinkedHashMap<String, Stock>) {
        stockMap.clear()
        stockMap.putAll(hashMapStock)
        this.setNewData(data)
    }

    /**
     * Sends a "NativeAppClick" event with element "add_optional", tagged with source
     * "xuangu_strategy" and the stock's type, market, name and code.
     */
    fun trackAddOptional(stock: Stock) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("add_optional")
            .withParam("source", "xuangu_strategy")
            .withParam("type", StockUtils.getStockType(stock))
            .withParam("market", StockUtils.getCategory(stock))
            .withParam("title", stock.name)
            .withParam("code", stock.getCode())
            .track()
    }

    /**
     * Logs the "delete_stock" event with source "stockpage" and the stock's category.
     */
    fun trackDeleteOptional(stock: Stock) {
        SensorsBaseEvent.onEvent("delete_stock", "source", "stockpage", "type", StockUtils.getCategory(stock))
    }

}
