/*
 * Shows one sector card from a WindGapBean: its name, description, change rate and up to two
 * leading stocks, kept current by live quotes while the card is visible. newInstance packs the
 * arguments, and onViewCreated reads them back. It then fills two subscription lists: stocks holds
 * the leading stocks and gapStocks holds the sector itself. Finally it binds the views.
 * onFragmentVisible registers with EventBus and subscribes both lists, and onFragmentInvisible
 * undoes both. In between, onStockEvent repaints the sector change or a stock row when a matching
 * quote arrives.
 */
package com.soltetec.newstar.module.select

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.ext.toSafeDouble
import app.news2.StockEvent
import app.quote.openSubStockDetail
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.stock.format.StockFormatter
import app.util.DisplayFormatter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ItemSelectHomeTodayFocusBinding
import com.sina.ggt.httpprovider.data.SubStock
import com.sina.ggt.httpprovider.data.WindGapBean
import com.sina.ggt.sensorsdata.SensorsDataHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import format.NumberFormatUtils
import chart.util2.QuoteFormatter

/**
 * Description:短线风口适配器item
 *
 */
class NewTodayFocusAdapterFragment : BaseMVVMFragment<LifecycleViewModel, ItemSelectHomeTodayFocusBinding>() {

    /**
     * Sector shown by the card. It is read from the "data" argument, and every binding and quote
     * match is skipped while it is null.
     */
    var windGap: WindGapBean? = null
    private var listSubscription: TaskGroup? = null
    private var gapSubscription: TaskGroup? = null

    /**
     * Set from arguments in onViewCreated and sent with the click tracking event, so it must not
     * be read before onViewCreated runs.
     */
    lateinit var source: String

    private var isSelectPage = false

    /**
     * Called first on a card click, before the tracking event is sent.
     */
    var onItemClick: ((View) -> Unit)? = null

    /**
     * 领涨股票列表，用于行情订阅
     */
    private val stocks = ArrayList<Stock>()

    /**
     * Holds one Stock built from the sector's own market, name and symbol, subscribed separately
     * so the sector's change rate can be refreshed.
     */
    private val gapStocks = ArrayList<Stock>()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
             windGap = it.getParcelable("data")
             source = it.getString("source") ?: ""
             it.getLong("update_time")
             isSelectPage = it.getBoolean("is_select_page", false)
        }
        // When the sector has no leading stocks, three placeholder entries are used so that stocks
        // is still non-empty and subscribeQuotes does not return early.
        val list: List<SubStock> = windGap?.riseFirstGrp?.takeIf {
            it.isNotEmpty()
        } ?: run {
            listOf(
                SubStock("", "", "--", "", "", ""),
                SubStock("", "", "--", "", "", ""),
                SubStock("", "", "--", "", "", ""),
            )
        }
        // Only the first two entries are kept, matching the two rows the layout shows.
        updateStocks(list.take(2))
        //数据处理
        bindGapInfo()
    }

    /**
     * Rebuilds both subscription lists from scratch. An empty input returns early and leaves any
     * earlier lists untouched.
     */
    private fun updateStocks(stocks: List<SubStock>) {
        if (stocks.isEmpty()) {
            return
        }
        this.stocks.clear()
        stocks.forEach { stock ->
            val newStock = Stock().apply {
                market = stock.market.orEmpty()
                name = stock.name.orEmpty()
                exchange = stock.exchange.orEmpty()
                symbol = stock.symbol.orEmpty()
            }
            this@NewTodayFocusAdapterFragment.stocks.add(newStock)
        }
        gapStocks.clear()
        windGap?.let {
            val gap = Stock()
            gap.market = it.market
            gap.name = it.name
            gap.symbol = it.symbol
            gapStocks.add(gap)
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("SetTextI18n")
    private fun bindGapInfo() {
        // The whole card binding is skipped when no sector was passed in.
        windGap?.let { windGap ->
            viewBinding.tvPlateName.text = windGap.name.orEmpty()
            viewBinding.tvDesc.text = windGap.positiveIntroduction.orEmpty()
            val pxChangeRate = windGap.pxChangeRate.toSafeDouble()
            // The rate is scaled by 100 before formatting, so a stored 0.0123 is shown as a signed
            // 1.23 percent.
            viewBinding.tvPlateProfit.text = StockFormatter.formatSignedPercent(pxChangeRate * 100)
            viewBinding.tvPlateProfit.setTextColor(StockFormatter.getChangeColor(requireContext(), pxChangeRate))
            val stocks: List<SubStock>? = windGap.riseFirstGrp
            val hasSubStock = if (stocks.isNullOrEmpty()) {
                viewBinding.llStockContainer1.visibility = View.GONE
                false
            } else {
                bindStockRow(stocks[0], viewBinding.tvStockName1, viewBinding.tvStockProfit1, viewBinding.llStockContainer1)
                viewBinding.llStockContainer1.visibility = View.VISIBLE
                true
            }
            // The second row appears only when the first one is shown and there are at least two
            // leading stocks. Otherwise both rows stay hidden.
            if (hasSubStock) {
                stocks?.takeIf { it.size > 1 }?.let {
                    bindStockRow(it[1], viewBinding.tvStockName2, viewBinding.tvStockProfit2, viewBinding.llStockContainer2)
                    viewBinding.llStockContainer2.visibility = View.VISIBLE
                } ?: run {
                    viewBinding.llStockContainer2.visibility = View.GONE
                }
            } else {
                viewBinding.llStockContainer2.visibility = View.GONE
            }
            viewBinding.rootView.setOnClickListener {
                if (context == null) return@setOnClickListener
                onItemClick?.invoke(it)
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_industrystock")
                    .withParam("title", windGap.name)
                    .withParam("source", source)
                    .track()
            }
            // The select page uses a narrower 100dp name, a smaller 16sp text size and a visible
            // update time. Other hosts get 200dp, 18sp and no update time.
            viewBinding.tvPlateName.maxWidth = DensityUtils.dp(if (isSelectPage) 100f else 200f)
            viewBinding.tvUpdateTime.setVisibleWhen(isSelectPage)
            viewBinding.tvPlateName.textSize = if(isSelectPage) 16.0f else 18.0f
            viewBinding.tvUpdateTime.text = DisplayFormatter.formatTime(windGap.updateTime) + "更新"
        }

    }

    private fun bindStockRow(
        stock: SubStock,
        nameText: TextView,
        profitText: TextView,
        container: LinearLayout
    ) {
        // requireContext throws when the fragment is not attached, so rows are not bound without
        // an activity. Quote events can arrive at such times.
        if (activity == null) {
            return
        }
        val color = StockFormatter.getChangeColor(requireContext(), stock.getFormatProfit())
        nameText.text = stock.name.orEmpty()
        profitText.text = StockFormatter.formatSignedPercent(stock.getFormatProfit())
        profitText.textColor = color
        container.setDebouncedClick {
            // The detail screen receives the whole leading-stock list as well as the clicked
            // stock. The source tag depends on which page hosts the card.
            openSubStockDetail(stock, stocks, requireContext(), if(isSelectPage) "xuangu_duanxianfengkou_gegu" else "xuangu_dxfkcard" )
        }
    }

    /**
     * Any earlier task groups are cancelled before new ones are stored, so repeated visibility
     * changes do not leave older subscriptions running. It returns without subscribing the sector
     * either when onViewCreated has not filled stocks yet.
     */
    private fun subscribeQuotes() {
        if (stocks.isEmpty()) {
            return
        }
        unsubscribe()
        listSubscription = ProfitCalculator.subscribeStocks(stocks)
        gapSubscription = ProfitCalculator.subscribeStocks(gapStocks)
    }

    private fun updateQuote(it: Stock) {
        // Missing statistics or quotation data fall back to 0.0 before the change rate is computed
        // for the text color.
        val preClosePrice = it.statistics?.preClosePrice ?: 0.0
        val lastPrice = it.dynaQuotation?.lastPrice ?: 0.0
        viewBinding.tvPlateProfit.text = NumberFormatUtils.formatUpDropPercent(it)
        viewBinding.tvPlateProfit.setTextColor(StockFormatter.getChangeColor(requireContext(), QuoteFormatter.changeRate(lastPrice.toFloat(), preClosePrice.toFloat()).toDouble()))
    }

    override fun initViewModel() {
    }

    /**
     * Pairs with onFragmentVisible. EventBus rejects registering the same subscriber twice, so the
     * visible and invisible calls must alternate.
     */
    override fun onFragmentInvisible(isVisibleToUser: Boolean) {
        super.onFragmentInvisible(isVisibleToUser)
        EventBus.getDefault().unregister(this)
        unsubscribe()
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        EventBus.getDefault().register(this)
        subscribeQuotes()
    }


    /**
     * Cancels both task groups but keeps the references. Calling it again simply cancels the same
     * groups again.
     */
    fun unsubscribe() {
        listSubscription?.cancelAll()
        gapSubscription?.cancelAll()
    }

    /**
     * 行情更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // The sector's change rate is refreshed only when it has leading stocks, and only for an
        // event whose market and symbol both match the sector.
        windGap?.takeIf {
            !it.riseFirstGrp.isNullOrEmpty()
        }?.let { gap ->
            event.stock?.takeIf {
                gap.market == it.market && gap.symbol == it.symbol
            }?.let {
                updateQuote(it)
            }
        }
        // The list itself is copied, but its SubStock entries are the same objects held by
        // windGap. The updown values set below therefore persist in the sector data.
        val stocks: MutableList<SubStock> = windGap?.riseFirstGrp.orEmpty().toMutableList()
        if (stocks.isEmpty() || event.stock == null) {
            return
        }
        // Leading stocks are matched by symbol only, and at most one row is rebound per event. The
        // first row is checked before the second.
        if (event.stock?.symbol == stocks[0].symbol) {
            stocks[0].updown = NumberFormatUtils.formatUpDropPercent(event.stock)
            bindStockRow(stocks[0], viewBinding.tvStockName1, viewBinding.tvStockProfit1, viewBinding.llStockContainer1)
        } else if (stocks.size > 1 && event.stock?.symbol == stocks[1].symbol) {
            stocks[1].updown = NumberFormatUtils.formatUpDropPercent(event.stock)
            bindStockRow(stocks[1], viewBinding.tvStockName2, viewBinding.tvStockProfit2, viewBinding.llStockContainer2)
        }
    }

    companion object {

        /**
         * Every value read in onViewCreated is stored here under the same keys.
         */
        fun newInstance(quoteSector: WindGapBean, source: String, isSelectPage: Boolean, updateTime: Long) = NewTodayFocusAdapterFragment().apply {
            arguments = Bundle().apply {
                putParcelable("data", quoteSector)
                putString("source", source)
                putBoolean("is_select_page", isSelectPage)
                putLong("update_time", updateTime)
            }
        }
    }
}
