/*
 * Renders each related plate row from its StockTheme: the plate name and change rate come straight
 * from the theme, while the stock cell shows the first code in stockList, resolved against an
 * in-memory quote cache. The owning fragment fills that cache through putStock whenever a matching
 * quote arrives and reads it back through getStock when the stock cell is clicked. A row with no
 * constituent, or whose constituent has no cached quote yet, shows dashes in the zero-change
 * colour until a later redraw finds the quote.
 */
package com.soltetec.newstar.module.quote.detail.individual.plate

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.StockTheme
import app.ext.orDefault
import format.NumberFormatUtil
import app.util2.ColorUtils
import util.orDash

/**
 * 个股相关板块 adapter
 */
class RelativePlateAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_relative_plate
) : BaseQuickAdapter<StockTheme, BaseViewHolder>(layoutResId) {

    // key 为小写的 marketCode
    private val stocksByCode = HashMap<String, Stock>()

    /**
     * Registers clicks on both containers so the fragment's child-click listener can tell a plate
     * click from a stock click; binding reads only the cache, never the network.
     */
    override fun convert(viewHolder: BaseViewHolder, stockTheme: StockTheme) {
        viewHolder.addOnClickListener(R.id.cl_container_plate, R.id.cl_container_stock)
        viewHolder.setText(R.id.atv_plate_name, stockTheme.name)

        viewHolder.setText(R.id.atv_plate_rate, NumberFormatUtil.formatPercent(stockTheme.pxChangeRateDouble, false, 2))
        viewHolder.setTextColor(R.id.atv_plate_rate, ColorUtils.getPriceColor(mContext, stockTheme.pxChangeRateDouble))

        // Dashed cells use the colour for a zero change, so a missing quote never looks like a
        // rise or fall.
        val fallbackColor: Int = ColorUtils.getPriceColor(mContext, 0.0)
        val stockList = stockTheme.stockList
        if (stockList.isNullOrEmpty()) {
            viewHolder.setText(R.id.atv_stock_name, "--")
            viewHolder.setText(R.id.atv_stock_rate, "--")
            viewHolder.setTextColor(R.id.atv_stock_rate, fallbackColor)
        } else {
            val stockCode = stockList[0]
            // The code is used as the key exactly as stored in stockList, while putStock always
            // stores lower-cased keys.
            val stock = stocksByCode[stockCode]
            if (stock != null) {
                viewHolder.setText(R.id.atv_stock_name, stock.name.orDefault { stock.astatic?.name.orEmpty() }.orDash())
                viewHolder.setText(R.id.atv_stock_rate, NumberFormatUtil.formatPercent(getChangeRate(stock), true, 2))
                viewHolder.setTextColor(R.id.atv_stock_rate, ColorUtils.getPriceColor(mContext, getChangeRate(stock)))
            } else {
                viewHolder.setText(R.id.atv_stock_name, "--")
                viewHolder.setText(R.id.atv_stock_rate, "--")
                viewHolder.setTextColor(R.id.atv_stock_rate, fallbackColor)
            }
        }
    }

    /**
     * Exact-key lookup into the same cache convert reads; returns null until a quote for that key
     * has been put.
     */
    fun getStock(name: String): Stock? {
        return stocksByCode[name]
    }

    /**
     * Derives the percentage from the last price and the previous close instead of using a rate
     * field on the quote; the result of calculateChangeRate is multiplied by 100.
     */
    private fun getChangeRate(stock: Stock): Double {
        val px = stock.lastPrice.toFloat()
        // A missing or zero previous close becomes 0f rather than dividing by zero here; what
        // calculateChangeRate then returns is up to that helper.
        val pre = stock.statistics?.preClosePrice?.takeIf { it != 0.0 }?.toFloat() ?: 0f
        return 100 * NumberFormatUtil.calculateChangeRate(px, pre)
    }

    /**
     * Later quotes for the same market code replace earlier ones, so the cache holds only the
     * newest quote per stock.
     */
    fun putStock(stock: Stock) {
        val key = stock.getMarketCode().toLowerCase()
        stocksByCode[key] = stock
    }
}
