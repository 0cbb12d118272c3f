/*
 * Shows a horizontally paged strip of market index quotes, three per page, with a page indicator
 * and live price updates. initViews runs from onViewCreated: it splits the quotes into pages,
 * builds the Stock list used for detail navigation, and wires the adapter, page snapping and
 * scroll tracking. onResume3 registers for StockEvent and starts the quote subscription through
 * loadData. onPause3 undoes both, so events reach the adapter only between those two calls.
 */
package app.quote.bkrank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.quote.quotelist.QuoteListIndexAdapter
import com.sina.ggt.sensorsdata.SensorsDataHelper

import app.quote.openConvertedStockDetail
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.stock.format.StockFormatter
import app.stock.format.setupIndicators
import app.market.index.MarketIndex
import app.news2.StockEvent
import app.util2.StockUtils
import app.presenter.HeadlessPresenter
import ui.lifecycle.BaseFragment2
import quotes.SimpleQuote

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * quotes stays fixed for the fragment's life. startIndex goes to the adapter, and any value other
 * than 0 keeps the page indicator hidden.
 */
class IndexQuoteFragment(private val quotes: List<SimpleQuote>, private val startIndex: Int = 0): BaseFragment2<HeadlessPresenter<*,*>>() {

    /**
     * Preset index groups, and each call builds a new list. The group size decides the page count:
     * three quotes fill one page, and six fill two.
     */
    companion object IndexQuoteGroups {
        fun hkIndexQuotes(): List<SimpleQuote> = listOf(
                SimpleQuote(MarketIndex.HSI),
                SimpleQuote(MarketIndex.HSCEI),
                SimpleQuote(MarketIndex.HSCCI)
        )
        fun hsIndexQuotes(): List<SimpleQuote> = listOf(
                SimpleQuote(MarketIndex.SH),
                SimpleQuote(MarketIndex.SZ),
                SimpleQuote(MarketIndex.CYB),
                SimpleQuote(MarketIndex.ZXZB),
                SimpleQuote(MarketIndex.HS300),
                SimpleQuote(MarketIndex.SZ50)
        )
        fun usIndexQuotes(): List<SimpleQuote> = listOf(
                SimpleQuote(MarketIndex.DIA),
                SimpleQuote(MarketIndex.QQQ),
                SimpleQuote(MarketIndex.SPY)
        )
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var indicatorView: LinearLayout
    private lateinit var adapter: QuoteListIndexAdapter
    /**
     * Handle of the current quote subscription. loadData finishes the previous handle before
     * storing the next.
     */
    private var refreshJob: TaskGroup? = null
    private lateinit var groupQuotes: List<List<SimpleQuote>>
    private var stocks: List<Stock> = emptyList()
    /**
     * Built once from quotes at construction and reused by every loadData call.
     */
    private val stockList = StockUtils.toStocks(quotes)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.delegate_quote_list_index, container, false)
    }

    /**
     * Delivered on the main thread, so the adapter is updated directly. Events only arrive while
     * registered, between onResume3 and onPause3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexEvent(event: StockEvent) {
        adapter.updateQuote(StockUtils.toQuoteItem(event.stock))
    }

    fun onPause3() {
        EventBus.getDefault().unregister(this)
        cancelRefresh()
    }

    fun onResume3() {
        EventBus.getDefault().register(this)
        loadData()
    }

    fun initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view)
        indicatorView = rootView.findViewById(R.id.ll_indicator_container)

        // Chunks quotes into pages of three by index / 3, keeping their order. Five quotes give
        // the pages [0,1,2] and [3,4].
        groupQuotes = quotes.withIndex().groupBy {it.index / 3}.values.map { it.map {p -> p.value} }
        // This full list goes to the detail screen on every click, so the user can page through
        // all the indices from any one of them.
        stocks = quotes.map { q ->
            val stock = Stock()
            stock.name = q.name
            stock.symbol = q.code
            stock.market = q.market
            stock.exchange = q.exchange
            stock
        }
        adapter = QuoteListIndexAdapter(startIndex)
        // Picks the market tab from the clicked quote's market. US is checked first, then HK, and
        // anything else falls back to the hushen tab.
        adapter.clickListener = {
            val market = if (StockFormatter.isUs(it.market)) {"market_meigu"} else if (StockFormatter.isHk(it.market)){"market_ganggu"} else {"market_hushen"}
            val stock = Stock()
            stock.name = it.name
            stock.symbol = it.code
            stock.market = it.market

            openConvertedStockDetail(stock, stocks as ArrayList<Stock>, context, market)
        }
        adapter.setNewData(groupQuotes)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This runs once each time a scroll settles. Because of PagerSnapHelper, the first
                // visible position is the page the user landed on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val p = lm.findFirstVisibleItemPosition()
                    updateIndicator(p)

                    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent("sliding_exponential_hushentab")
                        .track()
                }
            }
        })
        // Makes the list stop on whole pages, which lets the first visible position stand for the
        // current page.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        // Draws the indicator for page 0 before any scroll happens.
        updateIndicator(0)
    }

    private fun updateIndicator(position: Int) {
        if (groupQuotes.isNotEmpty() || groupQuotes.size <= position) {
            setupIndicators(context, indicatorView, position, groupQuotes.size)
            // The indicator shows only with more than one page and a startIndex of 0. For example,
            // the six-quote group shows it and the three-quote groups do not.
            indicatorView.visibility = if (groupQuotes.size> 1 && startIndex == 0) { View.VISIBLE } else { View.GONE }
        }
    }

    fun loadData() {
        // Cancelling first keeps at most one live subscription, even when loadData is called
        // again.
        cancelRefresh()
        refreshJob = ProfitCalculator.subscribeQuotes(stockList);
    }

    fun cancelRefresh() {
        refreshJob?.finishAll()
    }
}
