/*
 * Binds stocks to hot_stock_item rows showing name, price change, last price and percent change,
 * all colored by the sign of the price change; taps go to stockClickListener. updateStock swaps in
 * a refreshed quote by marketCode and redraws that row.
 */
package com.example.lorrorix.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.lorneza.data.Stock
import format.NumberFormatUtil
import market.StockMatcher
import quote.StockColorUtils

class WelmeVanAdapter(context: Context) : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.hot_stock_item) {
    interface StockClickListener {
        fun onStockClick(stock: Stock?)
    }
    var stockClickListener: StockClickListener? = null

    override fun convert(helper: BaseViewHolder, item: Stock?) {
        val dynaQuotation = item?.dynaQuotation
        // Missing quotes fall back to 0, so the texts are still formatted, from zero, rather than
        // skipped.
        val lastPrice = dynaQuotation?.lastPrice?.toFloat() ?: 0f
        val statistics = item?.statistics
        val preClosePrice = statistics?.preClosePrice?.toFloat() ?: 0f
        helper.setText(R.id.tv_name_stock, item?.name)
        // Change and price use the market's decimal count, while the percent below is fixed at two
        // places.
        helper.setText(R.id.tv_up_num, NumberFormatUtil.formatChange(lastPrice, preClosePrice, StockMatcher.getFixNumByMarket(item).toInt()))
        helper.setText(R.id.tv_up_pre, NumberFormatUtil.formatPrice(lastPrice, false, StockMatcher.getFixNumByMarket(item).toInt()))
        helper.setText(R.id.tv_up_num_per, NumberFormatUtil.formatChangePercent(lastPrice, preClosePrice, 2))

        val colorForRise = StockColorUtils.getPriceChange(item).colorFor()

        helper.setTextColor(R.id.tv_up_num, colorForRise)
        helper.setTextColor(R.id.tv_up_pre, colorForRise)
        helper.setTextColor(R.id.tv_up_num_per, colorForRise)


        helper.setOnClickListener(R.id.ll_hot_stock, View.OnClickListener {
            stockClickListener?.onStockClick(item)
        })

    }

    /**
     * Maps the sign of a change to the rise, fall or flat color; 0.0 takes the flat one.
     */
    fun Double.colorFor(): Int {
        val parseColor = when {
            this > 0 -> Color.parseColor("#FFE63535")
            this < 0 -> Color.parseColor("#FF1BAA3C")
            else -> Color.parseColor("#FF61697E")
        }
        return parseColor
    }
    fun updateStock(updateStock: Stock?) {
        // position keeps only the last matching index: if entries 2 and 5 match, both are replaced
        // but only row 5 is notified.
        var position = -1
        for (index in 0 until data.size) {
            if (updateStock?.marketCode == data[index].marketCode) {
                data[index] = updateStock
                position = index
            }
        }
        if(position != -1) {
            notifyItemChanged(position, 1)
        }
    }

}
