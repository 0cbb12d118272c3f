/*
 * Lists search results from the "sh,sz" markets, showing each stock's highlighted name and symbol,
 * last price and change, plus a check box for picking up to five stocks kept in ChosenStockStore.
 * Each new result list is copied into stockList and replaces the previous ProfitCalculator
 * subscription on NBApplication's pendingTask executor. While the fragment is user-visible,
 * StockEvent quotes arrive over EventBus and are merged into the stock returned by completeStock.
 * A refresh posted at most once per second then pulls the merged values into stockList and rebinds
 * the adapter.
 */
package com.soltetec.newstar.module.search.result.list

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.search.SearchCategory
import com.soltetec.newstar.module.search.home.SearchHomeFragment
import app.stock.format.StockFormatter
import app.search.ChosenStockStore
import app.util.ToastUtil
import ot.SelectedCountEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import format.NumberFormatUtils
import quote.StockColorUtils
import app.ext.countOf
import ext.gone
import app.ext.orDashes
import ext.visible
import app.util2.AppUtils2
import app.util2.getFixNumByMarket
import app.util2.labelIconForStock
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.room.video.TextHolder
import java.util.Date

class SearchResultChatFragment : BaseSearchResultListFragment<Stock>() {
    /**
     * Holds the handle from ProfitCalculator.subscribe for the current results. It is replaced in
     * subscribeStocks and cancelled in unsubscribe, both of which run on the pendingTask executor.
     */
    private var subscription: TaskGroup? = null
    /**
     * This flag is true from scheduleRefresh until refreshTask runs or onDestroy clears it, so a
     * burst of quotes collapses into one delayed refresh.
     */
    private var refreshPending = false
    /**
     * Holds the selection shared with ChosenStockStore. convert reloads it while binding each row,
     * and onStockChecked edits it and saves it back.
     */
    var selectedStocks: ArrayList<Stock>? = arrayListOf()

    override fun onSearchType() = SearchCategory.MIXING

    override fun onSearchMarket() = "sh,sz"

    private val handler = Handler()

    /**
     * Runs one second after the first pending quote update. It copies merged data into each row
     * stock and resets the whole adapter list, then clears the flag so the next update can
     * schedule again.
     */
    private val refreshTask = Runnable {
        refreshStockData(stockList)
        listAdapter.setNewData(stockList)
        refreshPending = false
    }

    /**
     * Keeps its own copy of the last result list, apart from the adapter, so refreshTask can
     * rebuild the adapter from it.
     */
    private var stockList: MutableList<Stock> = mutableListOf()
    override fun onCreateAdapter(): BaseQuickAdapter<Stock, BaseViewHolder> {
        return object : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.search_result_chat_item) {
            override fun convert(helper: BaseViewHolder, item: Stock) {
                val marketImageView = helper.getView<ImageView>(R.id.iv)
                // Rows in the "AHZSECTOR" market hide the market icon.
                if (item.market.equals("AHZSECTOR")) {
                    marketImageView.gone()
                } else marketImageView.visible()

                selectedStocks = ChosenStockStore.getChosenStocks()
                val key = searchingWord

                // 补全数据
                val newStock = NBApplication.getInstance().completeStock(item)

                // The name comes from the completed stock, while the symbol comes from the row
                // item. Each exact, case-sensitive match of the search word is wrapped in a
                // colored font tag, and a missing value shows as dashes.
                val stockName = newStock.name?.replace(key,
                    "<font color=#346AF1>$key</font>")
                val stockSymbol = item.symbol?.replace(key,
                    "<font color=#346AF1>$key</font>")
                helper.getView<TextView>(R.id.tv_stock_name).text =
                    Html.fromHtml(stockName.orDashes())
                helper.getView<TextView>(R.id.tv_stock_code).text =
                    Html.fromHtml(stockSymbol.orDashes())
                val iconRes = labelIconForStock(item)
                marketImageView.setImageResource(iconRes)

                val price = helper.getView<TextView>(R.id.tv_lastest_quoted_price)
                // A missing quote shows a price of 0.0, formatted with the number of decimals that
                // getFixNumByMarket gives for this stock.
                val lastPrice = item.dynaQuotation?.lastPrice ?: 0.0
                price.text = NumberFormatUtils.formatPrice(lastPrice,
                    false,
                    getFixNumByMarket(item).toInt())

                val changedTextView =
                    helper.getView<TextView>(R.id.tv_quoted_price_change)
                val status = item.status
                // For these status values, the change cell shows the text_optional_stock_delist
                // string and both the price and change use the gray stop color. All other stocks
                // are colored by their change value.
                if (status == 17 || status == 16 || status == 20 || status == 18 || status == 21 || status == 6) {
                    changedTextView.text =
                        changedTextView.context.resources.getString(R.string.text_optional_stock_delist)
                    val stopColor = resources.getColor(R.color.ggt_stock_gray_stop_text_color)
                    changedTextView.setTextColor(stopColor)
                    changedTextView.background =
                        resources.getDrawable(R.drawable.ggt_bg_stop_percent)
                    price.setTextColor(stopColor)
                } else {
                    val changeColor = StockFormatter.getChangeColor(this@SearchResultChatFragment.context!!,
                        StockColorUtils.getChangeValue(item))
                    price.setTextColor(changeColor)
                    changedTextView.setTextColor(changeColor)
                    val statistics = item.statistics
                    // The change is computed from the last price against the previous close with
                    // two decimals; either value falls back to 0 when absent.
                    changedTextView.text =
                        NumberFormatUtils.formatChange(item.dynaQuotation?.lastPrice?.toFloat() ?: 0f,
                            statistics?.preClosePrice?.toFloat() ?: 0f,
                            2)
                }

                val viewDivider = helper.getView<View>(com.igexin.hwp.R.id.divider)
                val position = helper.adapterPosition
                // The divider is hidden under the last row only.
                viewDivider.visibility =
                    if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE

                helper.getView<CheckBox>(R.id.check_box).tag = item
                val checkBox = helper.getView<CheckBox>(R.id.check_box)
                // The listener is cleared while isChecked is restored below and attached after it,
                // so restoring the saved state does not run onStockChecked.
                checkBox.setOnCheckedChangeListener(null)
                // Tapping anywhere on the row toggles the check box, which then runs the listener
                // attached below.
                helper.getView<LinearLayout>(R.id.llRoot).setOnClickListener {
                    checkBox.isChecked = !checkBox.isChecked
                }
                selectedStocks = ChosenStockStore.getChosenStocks()
                // The box is checked only when the stock is found in the freshly loaded selection,
                // so a recycled row shows its own stock's state.
                val indexOfStock = AppUtils2.indexOfStock(this@SearchResultChatFragment.selectedStocks,
                    item)
                helper.getView<CheckBox>(R.id.check_box).isChecked =
                    if (indexOfStock > -1) {
                        true
                    } else {
                        false
                    }
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    this@SearchResultChatFragment.onStockChecked(checkBox)
                }
            }
        }
    }

    /**
     * Row taps are handled by the llRoot listener set in convert.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    /**
     * Runs on the main thread for each posted StockEvent, but only between onUserVisible and
     * onUserInvisible, while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun StockEvent(stockEvent: StockEvent) {
        val stock = stockEvent.stock
        stock.dynaQuotation?.let {
            // The quote time is in seconds and is multiplied by 1000 to build the Date.
            Logger.debugWithTag("延迟行情log",
                "${stock.name}shijian ${Date(stockEvent.stock.dynaQuotation.time * 1000L)}")
        }
        updateStock(stock)
    }

    /**
     * Keeps selectedStocks in step with the box by adding the stock on check and removing it on
     * uncheck. It then posts the new count and saves the list; a TextHolder carrying the activity
     * class name is posted only on a check.
     */
    private fun onStockChecked(checkBox: CheckBox) {
        val stock = checkBox.tag as Stock
        val indexOfStock = AppUtils2.indexOfStock(selectedStocks, stock)
        if (checkBox.isChecked && indexOfStock < 0) {
            // With five stocks already chosen, the size is 5 > 4, so a sixth check is refused and
            // the box is unchecked. That uncheck re-enters this method through the listener, which
            // finds nothing to remove.
            if (selectedStocks!!.size > 4) {
                ToastUtil.showToast("最多只能选择5个")
                checkBox.isChecked = false
            } else {
                selectedStocks!!.add(stock)
            }
        }
        if (!checkBox.isChecked && indexOfStock > -1) {
            selectedStocks!!.removeAt(indexOfStock)
        }
        if (checkBox.isChecked) {
            EventBus.getDefault().post(TextHolder(activity?.localClassName))
        }
        EventBus.getDefault().post(SelectedCountEvent(selectedStocks?.size.countOf()))
        ChosenStockStore.saveChosenStocks(selectedStocks)
    }

    override fun showSearchResult(list: List<*>?) {
        super.showSearchResult(list)
        // The cast expects a list of Stock. Its items are copied into stockList, so the field
        // never shares the caller's list object.
        val stockList = list as MutableList<Stock>?
        stockList?.let {
            this.stockList.clear()
            this.stockList.addAll(stockList)
        }
        list?.let { tempList ->
            if (tempList.isNotEmpty() && parentFragment !is SearchHomeFragment) {
                listAdapter.removeAllFooterView()
                listAdapter.addFooterView(LayoutInflater.from(requireContext())
                    .inflate(R.layout.search_chat_footer_view, null, false))
            }
        }
        // Null or empty results leave the existing quote subscription in place.
        postStockUpdate(stockList)
    }

    /**
     * Only the first call while no refresh is pending posts refreshTask; later calls within that
     * second are absorbed. For example, ten quotes within 300 ms produce a single rebinding.
     */
    private fun scheduleRefresh() {
        if (!refreshPending) {
            refreshPending = true
            handler.postDelayed(refreshTask, 1000L)
        }
    }

    /**
     * The queued refresh is cancelled before teardown. The subscription is cancelled on the
     * pendingTask executor, the same one subscribeStocks runs on.
     */
    override fun onDestroy() {
        handler.removeCallbacks(refreshTask)
        refreshPending = false
        NBApplication.getInstance().pendingTask.execute {
            unsubscribe(subscription)
        }
        super.onDestroy()
    }

    /**
     * Copies the incoming quote into the cached complete stock but restores its isTop, isFromSina
     * and market, so those fields never come from the event. It then schedules a refresh instead
     * of rebinding at once; if completeStock gives null, nothing happens.
     */
    private fun updateStock(newStock: Stock?) {
        newStock ?: return
        val completeStock = NBApplication.getInstance().completeStock(newStock)
        completeStock?.let {
            val isTop = completeStock.isTop
            val isFromSina = completeStock.isFromSina
            val market = completeStock.market
            completeStock.copy(newStock)
            completeStock.isTop = isTop
            completeStock.isFromSina = isFromSina
            completeStock.market = market
            scheduleRefresh()
        }

    }

    /**
     * Each stock takes all fields from its completed counterpart except market and name, which
     * keep the values from the search result. A null or empty list is skipped.
     */
    private fun refreshStockData(stocks: List<Stock>?) {
        stocks?.takeIf { it.isNotEmpty() }?.let {
            stocks.forEach {
                val market = it?.market
                val name = it?.name
                val newStock = NBApplication.getInstance().completeStock(it)
                if (newStock != null) {
                    it?.copy(newStock)
                    it?.market = market
                    it?.name = name
                }
            }
        }
    }

    private fun subscribeStocks(stocks: List<Stock>?) {
        stocks?.let {
            subscription = ProfitCalculator.subscribe(stocks)
        }
    }

    /**
     * Only a group that is not already disposed is cancelled.
     */
    private fun unsubscribe(subscription: TaskGroup?) {
        subscription?.let {
            if (!it.isDisposed()) {
                it.cancelAll()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showResultText(true)
    }

    private fun postStockUpdate(stocks: List<Stock>?) {
        stocks?.takeIf { it.isNotEmpty() }?.let {
            NBApplication.getInstance().pendingTask.execute {
                unsubscribe(subscription)
                subscribeStocks(stocks)
            }
        }
    }

    /**
     * EventBus registration follows visibility, so register and unregister stay paired and quote
     * events arrive only while the list is visible.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
    }
}
