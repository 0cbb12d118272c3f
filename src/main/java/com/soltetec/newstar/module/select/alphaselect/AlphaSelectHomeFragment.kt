/*
 * Shows one stock pool, passed in the fragment arguments, as a horizontal row list with a
 * description and a lock button; both of those send the user through login to a detail screen.
 * onViewCreated reads the pool and its stocks first, then initView builds the adapter and falls
 * back to three placeholder rows when the pool has no stocks. While the fragment is visible, it
 * listens on the event bus and rebinds the lock button or redraws rows when login or watchlist
 * changes arrive.
 */
package com.soltetec.newstar.module.select.alphaselect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.ElroToPool
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import common.BooleanHolder
import app.optional.OptionalTextHolder
import app.ext.setDebouncedClick
import app.util2.StockUtils
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.quote.specialStocksToStocks
import org.greenrobot.eventbus.Subscribe
import eventbus.EventBusHelper
import presenter.BasePresenter2

class AlphaSelectHomeFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Looks up the view as nullable, so this does nothing when no view exists. It is called again
     * on becoming visible and on login events.
     */
    fun bindLockButton() {
        view?.findViewById<MediumBoldTextView>(R.id.tv_lock)?.setDebouncedClick {
            requestUnblock()
        }
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_desc).text = "简介：" + elroToPool.strategyDesc
        requireView().findViewById<TextView>(R.id.tv_desc).setDebouncedClick {
            requestUnblock()
        }
        adapter = AlphaSelectHomeAdapter()
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val item: ElroTo = baseQuickAdapter.data[position] as ElroTo
            // Copies the tapped row into a Stock, with inst becoming symbol. Placeholder rows give
            // empty fields here.
            val stock = Stock()
            stock.exchange = item.exchange
            stock.market = item.market
            stock.name = item.name
            stock.symbol = item.inst
            when (view.id) {
                com.nortevio.silver.R.id.iv_add_optional -> {
                    // Skips the add while placeholders are shown or when market+inst is already in
                    // a watchlist group. After adding, it redraws all rows.
                    if (elroToList.isNotEmpty() && !OptionalManager.isCodeInGroups(item.market + item.inst)) {
                        trackAddOptional(stock)
                        OptionalManager.addStockChecked(context, stock)
                        baseQuickAdapter.notifyDataSetChanged()
                    }
                }
                com.nortevio.silver.R.id.ll_stock -> {
                    // When placeholders are shown, elroToList is empty and so is this list,
                    // so tapping a placeholder row opens nothing.
                    if (stockList.isNotEmpty() && !stockList.get(0).symbol.isNullOrEmpty())
                        context!!.startActivity(
                            QuotationDetailActivity.buildIntentWithList(
                                context, stock, stockList, "xuangu_ai"
                            )
                        )
                }
            }
        }
        // For example, a pool whose stocks are null gives an empty elroToList, so three "--"
        // placeholder rows are shown.
        val stocks: List<ElroTo> = if (elroToList.isNullOrEmpty()) {
            placeholderStock
        } else {
            elroToList
        }
        adapter.setNewData(stocks)
        requireView().findViewById<FixedRecycleView>(R.id.recycle_view)
            .layoutManager = CustomLinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<FixedRecycleView>(R.id.recycle_view).adapter = adapter
        bindLockButton()
    }

    /**
     * Records a click event with source "xuangu_ai" and the stock's type, category, name and code.
     */
    private fun trackAddOptional(stock: Stock) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")//事件名（事件ID）
            .withElementContent("add_optional")
            .withParam("source", "xuangu_ai")
            .withParam("type", StockUtils.getStockType(stock))
            .withParam("market", StockUtils.getCategory(stock))
            .withParam("title", stock.name)
            .withParam("code", stock.code)
            .track()
    }

    /**
     * Sends the named event with the pool's renriNexName as title and "xuangu" as source.
     */
    private fun trackPoolEvent(eventName: String) {
        SensorsBaseEvent.onEvent(
            eventName,
            "title", elroToPool.renriNexName,
            "source", "xuangu"
        )
    }

    // Placeholder rows shown while the pool has no stocks
    private val placeholderStock: MutableList<ElroTo>
        get() {
            // Builds a new list on each read, so changes the adapter makes to one list never reach
            // later reads.
            return mutableListOf(
                ElroTo("", "", "", "--", "", 0f, 0),
                ElroTo("", "", "", "--", "", 0f, 0),
                ElroTo("", "", "", "--", "", 0f, 0)
            )
        }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // While hidden, bus events are not received; onUserVisible catches up by rebinding the
        // button and redrawing rows.
        EventBusHelper.unregister(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBusHelper.register(this)
        bindLockButton()
        adapter.notifyDataSetChanged()
    }

    /**
     * Any BooleanHolder event triggers a rebind; its payload is not read.
     */
    @Subscribe
    fun onLoginEvent(event: BooleanHolder) {
        bindLockButton()
    }

    @Subscribe
    fun onOptionChangedEvent(event: OptionalTextHolder) {
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws when the fragment has no arguments, while a missing parcelable falls
        // back to an empty pool. Both fields must be set before initView, which reads them.
        elroToPool = arguments!!.getParcelable<ElroToPool>("LIST_KEY") ?: ElroToPool()
        elroToList = if (elroToPool.stocks != null) {
            elroToPool.stocks!!
        } else {
            emptyList()
        }
        initView()
    }

    /**
     * Lazy, so the first read must come after onViewCreated assigns elroToList. It is only
     * read from click handlers. The value is computed once and keeps that first list.
     */
    private val stockList: List<Stock> by lazy {
        elroToList.specialStocksToStocks()
    }

    /**
     * The pool events and the detail screen happen only in the login-success callback. The pool
     * code is passed, or an empty string when it is null.
     */
    private fun requestUnblock() {
        LoginHelper.requireLoginForResult(requireActivity(), "aixuangu_unblock", buildLoginCallback {
            setLoginOkCallback {
                trackPoolEvent("aixuangu_view_more")
                trackPoolEvent("enter_aixuangu_listpage")
                requireActivity().startActivity(
                    AlphaSelectDetailActivity.createIntent(requireActivity(), elroToPool.code ?: "", 1)
                )
            }
        })
    }

    override fun getLayoutResource(): Int {
        return com.nortevio.silver.R.layout.fragment_home_a_select_list
    }

    companion object

    /**
     * Assigned in onViewCreated and initView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var elroToPool: ElroToPool
    private lateinit var elroToList: List<ElroTo>
    private lateinit var adapter: AlphaSelectHomeAdapter
}
