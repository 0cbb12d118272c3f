/*
 * Shows the change percentage of one fixed index, coloured by direction, and refreshes it from
 * pushed quotes. The Stock built in initStock is what startQuotePush subscribes to. onStockEvent
 * matches incoming events against that same Stock by name, and matching events reach refreshQuote
 * on the main thread. Events arrive only while this view is registered with the event bus, and
 * onStart and onStop switch that registration together with the push subscription.
 */
package com.soltetec.newstar.module.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import eventbus.EventBusHelper
import app.format.NumberFormatUtil
import app.news2.StockEvent
import app.quote.net.TaskGroup
import app.quote.net.ProfitCalculator
import app.stock.format.StockFormatter
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.MarketIndexViewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val bind by lazy { MarketIndexViewBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Set in init by initStock; reading it before then would throw.
     */
    private lateinit var stock: Stock
    private var subscription: TaskGroup? = null

    init {
        bind.indexName.text = "上证指数"
        initStock()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        if (stock.name == event.stock.name) {
            refreshQuote(event.stock)
        }
    }

    fun initStock() {
        stock = Stock().apply {
            market = "SH"
            name = "上证指数"
            exchange = "SHA"
            symbol = "000001"
        }
    }

    fun onStart() {
        EventBusHelper.unregister(this)
        stopQuotePush()
    }

    fun onStop() {
        EventBusHelper.register(this)
        startQuotePush()
    }

    fun startQuotePush() {
        // Cancels any earlier subscription first, so repeated calls leave only one active.
        stopQuotePush()
        subscription = ProfitCalculator.subscribeQuote(stock)
    }

    fun stopQuotePush() {
        subscription?.cancelAll()
    }

    fun refreshQuote(stock: Stock) {
        // A missing previous close or last price becomes 0, and both the colour and the percentage
        // text are computed from those values.
        val preClosePrice = stock.statistics?.preClosePrice?.toFloat() ?: 0F
        val lastPrice = stock.dynaQuotation?.lastPrice?.toFloat() ?: 0F
        val changeColor = StockFormatter.getChangeColor(
            context,
            format.NumberFormatUtil.calculateChangeRate(lastPrice, preClosePrice)
        )
        bind.indexPercent.text =
            NumberFormatUtil.formatChangeValue(lastPrice, preClosePrice, 2)
        bind.indexPercent.setTextColor(changeColor)
    }
}
