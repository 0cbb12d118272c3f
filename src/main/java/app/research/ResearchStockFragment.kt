/*
 * Shows one stock's name, code, last price and change, colored by direction, and keeps them
 * current from quote events. startListening registers with the default EventBus and starts a quote
 * subscription through ProfitCalculator. Each StockEvent for the same market code copies its
 * quotation and statistics into stock before updateStockInfo redraws. stopListening undoes both
 * steps and should be paired with each startListening call.
 */
package app.research

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import app.news2.StockEvent
import format.NumberFormatUtil
import app.presenter.HeadlessPresenter
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.stock.format.StockFormatter
import app.util2.TextFormats
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.lifecycle.BaseFragment2

class ResearchStockFragment(var stock: Stock) : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {
    lateinit var stockCodeView: TextView
    lateinit var stockNameView: TextView
    lateinit var stockPriceView: TextView
    lateinit var stockUpDropView: TextView
    lateinit var stockUpDropPercentView: TextView
    /**
     * Holds the TaskGroup from the latest subscribeQuotes call; stopQuoteTimer cancels it but
     * keeps the reference.
     */
    var quoteTimerSubscription: TaskGroup? = null

    fun updateStockInfo() {
        stock?.let {
            // Missing quote data counts as zero
            val lastPrice = it.dynaQuotation?.lastPrice?.toFloat() ?: 0f
            val preClosePrice = it.statistics?.preClosePrice?.toFloat() ?: 0f
            val lastPriceStr = NumberFormatUtil.formatChange(lastPrice, preClosePrice, 2)
            val changePercentStr = NumberFormatUtil.formatChangePercent(lastPrice, preClosePrice, 2)
            // The color follows the sign of last price minus previous close: 10.5 against 10.0
            // passes 0.5, and with no quote both values default to 0 and pass 0.
            val color = StockFormatter.getChangeColor(context, (lastPrice - preClosePrice).toDouble())
            stockNameView.text = TextFormats.stringOrDash(it.name)
            stockCodeView.text = TextFormats.stringOrDash(it.getCode())
            // A price of exactly 0, including missing data, shows "--". Other prices use
            // Float.toString rather than the two-decimal formatter, so 10.5 shows as "10.5".
            stockPriceView.text = if (lastPrice == 0f) "--" else lastPrice.toString()
            stockUpDropView.text = lastPriceStr
            stockUpDropPercentView.text = changePercentStr
            stockPriceView.setTextColor(color)
            stockUpDropView.setTextColor(color)
            stockUpDropPercentView.setTextColor(color)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.research_report_detail_stock_layout, null, false)
    }

    fun initViews(view: View) {
        stockNameView = view.findViewById(R.id.tv_stock_name)
        stockCodeView = view.findViewById(R.id.tv_stock_code)
        stockPriceView = view.findViewById(R.id.tv_stock_price)
        stockUpDropView = view.findViewById(R.id.tv_stock_up_drop)
        stockUpDropPercentView = view.findViewById(R.id.tv_stock_up_drop_percent)
        view.findViewById<TextView>(R.id.tv_stock_detail).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_stock_detail) {
            context.startActivity(QuotationDetailActivity.buildIntent(context, stock, "other"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Events are matched by market code, ignoring case. Events for other stocks leave stock
        // unchanged, but the views are still redrawn below.
        if (stock != null && event.stock != null && event.stock.getMarketCode().equals(stock.getMarketCode(), ignoreCase = true)) {
            stock.dynaQuotation = event.stock.dynaQuotation
            stock.statistics = event.stock.statistics
        }
        updateStockInfo()
    }

    fun stopListening() {
        EventBus.getDefault().unregister(this)
        stopQuoteTimer()
    }

    fun startListening() {
        // EventBus rejects registering the same subscriber twice, so startListening must not run
        // again before stopListening.
        EventBus.getDefault().register(this)
        startQuoteTimer()
    }

    fun startQuoteTimer() {
        // Cancelling first keeps at most one quote subscription alive when startListening runs
        // again.
        quoteTimerSubscription?.cancelAll()
        if (stock != null) {
            quoteTimerSubscription = ProfitCalculator.subscribeQuotes(stock)
        }
    }

    fun stopQuoteTimer() {
        quoteTimerSubscription?.cancelAll()
    }
}
