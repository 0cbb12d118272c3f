/*
 * Shows a horizontal stock tag made of a name label and a rate text, and opens stock detail when
 * tapped. Both update methods set the name, fill lastRate through one of two
 * setPercentTextWithBase overloads, and then rebind the click. The percent path passes a ready
 * percentage with a reference value. The price path passes last and reference prices with a ratio.
 */
package com.soltetec.newstar.module.select.fund.main

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import app.ext.setDebouncedClick
import app.quote.openStockDetailOrDefault
import app.viewbinding.ViewGroupViewBindingDelegate
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.FundStockInfoItemLayoutBinding

/**
 * <pre>
 *      Desc: 股票信息标签，显示股票名称及行情数据，点击时跳转到股详情
 * </pre>
 *
 */
class StockInfoItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Public so callers can reach the name and rate views directly.
     */
    val viewBinding by ViewGroupViewBindingDelegate(FundStockInfoItemLayoutBinding::class.java)

    init {
        orientation = HORIZONTAL
    }

    fun setPercentTextSize(textSize: Int) {
        // The size is applied in dip, not sp, so it does not follow the system font scale. The
        // same holds for the stock name size below.
        viewBinding.lastRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
    }

    fun setStockNameTextSize(textSize: Int) {
        viewBinding.stockName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
    }

    /**
     * 用涨跌幅来更新显示
     */
    fun updateWithPercent(
        stockName: String?,
        exchange: String?,
        symbol: String?,
        percent: Double?,
        refColor: Double,
        stocks: List<Stock>?
    ) {
        viewBinding.run {
            this.stockName.text = stockName
            this.lastRate.setPercentTextWithBase(percent, refColor)
        }
        bindClickAction(stockName, exchange, symbol, stocks)
    }

    /**
     * 用现价更新显示
     */
    fun updateWithValues(
        stockName: String?,
        exchange: String?,
        symbol: String?,
        lastPx: Double?,
        refPx: Double?,
        ratio: Double = 1.0
    ) {
        viewBinding.run {
            this.stockName.text = stockName
            // The price overload receives both prices and the ratio; the ratio defaults to 1.0
            // when the caller leaves it out.
            this.lastRate.setPercentTextWithBase(lastPx, refPx, ratio)
        }
        // The price path has no stock list, so the click always passes null stocks.
        bindClickAction(stockName, exchange, symbol, null)
    }

    fun bindClickAction(
        stockName: String?,
        exchange: String?,
        symbol: String?,
        stocks: List<Stock>?
    ) {
        // Each update replaces the previous listener, so the values from the latest update are the
        // ones opened. The debounced click filters rapid repeat taps.
        viewBinding.root.setDebouncedClick { view ->
            val stock = Stock().apply {
                name = stockName
                this.symbol = symbol
                market = exchange
            }
            openStockDetailOrDefault(stock, stocks, view.context, "other")
        }
    }
}
