/*
 * Shows up to three hot stocks in a three-column grid and lets the user open any of them or add it
 * to the optional list. After the view is created, the fragment registers on the EventBus and asks
 * WelmeVanManager for stocks. A WelmeVanHolder event then supplies the list, which is filtered and
 * merged with newer quote data. It is then stored as hotStocks, assigned to the base class's
 * stocks to resubscribe, and handed to the adapter. Clicks go through companion functions that
 * record Sensors Data events, and on view destruction the fragment drops its subscription and
 * leaves the bus.
 */
package com.soltetec.newstar.module.quote.optional.welmeVan

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.welmevan.HideWelmeVanEvent
import app.welmevan.WelmeVanManager
import presenter.BasePresenter2
import app.news2.WelmeVanHolder
import app.user.UserHelper
import app.util.ToastUtil
import app.util2.StockUtils
import app.util2.openLoginPage
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.sensorsdata.SensorsDataHelper
import hot.stock.list.WelmeVanAdapter2
import kotlinx.android.synthetic.main.fragment_hot_stock.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 热门自选信息流
 */
class WelmeVanFragment : BaseSubscribeFragment<BasePresenter2<*, *>>() {

    private var hotStocks: ArrayList<Stock> = ArrayList()
    private var adapter: WelmeVanAdapter2? = null
    /**
     * The hide click, the up/down click and HideWelmeVanEvent all route to this listener; while it
     * is null, the clicks are only tracked and the event does nothing.
     */
    private var hideListener: ActionListener? = null

    companion object {

        @SensorsDataInstrumented
        fun onHideClick(fragment: WelmeVanFragment, view: View) {
            fragment.hideListener?.onAction()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        fun onUpDownClick(fragment: WelmeVanFragment, view: View) {
            fragment.hideListener?.onAction()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        fun onChangeClick(view: View) {
            // Unlike the other two click handlers, this one ignores hideListener; it clears the
            // top stocks through WelmeVanManager and records a NativeAppClick event.
            WelmeVanManager.removeTopStocks()
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_change_optintal_topstock")
                    .track()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun addOptionalStockStatic(fragment: WelmeVanFragment, stock: Stock) {
            fragment.addOptionalStock(stock)

        }

        fun openStockDetailStatic(fragment: WelmeVanFragment, stock: Stock) {
            fragment.openStockDetail(stock)

        }
    }

    private fun bindClickListeners() {
        hot_stock_view_hide.setOnClickListener {
            onHideClick(this, it)
        }
        tv_stock_hot_up_down.setOnClickListener {
            onUpDownClick(this, it)
        }
        tv_stock_hot_up_change.setOnClickListener {
            onChangeClick(it)
        }
    }


    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(activity!!, 3, GridLayoutManager.VERTICAL, false)
        recycler_view_hot_stock!!
                .apply {
                    this.layoutManager = layoutManager
                }
        adapter = WelmeVanAdapter2(activity!!)
        recycler_view_hot_stock!!.adapter = adapter
        adapter!!.setOnStockClickListener(object : WelmeVanAdapter2.OnStockClickListener {
            override fun onItemClick(position: Int, stock: Stock) {
                // Only position 0 requires a login: tapping it while logged out opens the login
                // page with source "other" instead of the detail screen, while any other position
                // opens details at once.
                if (position == 0) {
                    if (!UserHelper.getInstance().isLogin()) {
                        activity?.openLoginPage("other")
                    } else {
                        openStockDetailStatic(this@WelmeVanFragment, stock)
                    }
                } else {
                    openStockDetailStatic(this@WelmeVanFragment, stock)
                }

            }

            override fun onAddClick(position: Int, stock: Stock) {
                // Same rule as onItemClick: position 0 asks for a login first, and other positions
                // add the stock directly.
                if (position == 0) {
                    if (!UserHelper.getInstance().isLogin()) {
                        activity?.openLoginPage("other")
                    }else{
                        addOptionalStockStatic(this@WelmeVanFragment, stock)
                    }
                }else{
                    addOptionalStockStatic(this@WelmeVanFragment, stock)
                }

            }
        })
    }

    @Subscribe
    fun hideWelmeVanEvent(hideWelmeVanEvent: HideWelmeVanEvent) {
        // run executes only when hideListener is set, so with no listener neither the hide action
        // nor the toast happens.
        hideListener?.run {
            onAction()
            ToastUtil.showToast("已添加全部热门自选")
        }
    }

    @Subscribe
    fun welmeVanListEvent(welmeVanListEvent: WelmeVanHolder) {
        welmeVanListEvent.stockList?.run {
            val filterList = ArrayList<Stock>()
            for (stock in this) {
                // Skips stocks whose exchange equals SSGE ignoring case and stops at the third
                // kept stock; for example, from five stocks with the second on SSGE, the first,
                // third and fourth are kept.
                if (!"SSGE".equals(stock.exchange, true)) {
                    filterList.add(stock)
                    if (filterList.size == 3) {
                        break
                    }
                }
            }
            // Quotes are merged before the list is stored, so the adapter gets the updated
            // objects; assigning stocks runs the base setter, which resubscribes.
            refreshQuotes(filterList)
            hotStocks = filterList
            stocks = hotStocks
            if (adapter!=null){
                adapter!!.setStocks(hotStocks)
            }
        }
    }

    private fun addOptionalStock(stock: Stock) {
        // A missing exchange is filled only when a market is set: SHA if StockUtils.isShStock
        // accepts the stock, SZA if isSzStock does, with SZA winning when both do; an existing
        // exchange is kept.
        if (!TextUtils.isEmpty(stock.market) && TextUtils.isEmpty(stock.exchange)) {
            if (StockUtils.isShStock(stock)) {
                stock.exchange = "SHA"
            }
            if (StockUtils.isSzStock(stock)) {
                stock.exchange = "SZA"
            }
        }
        WelmeVanManager.addStock(requireContext(), stock)
        trackAddOptional(stock)
    }

    fun openStockDetail(stock: Stock) {
        when {
            // Index stocks go through toUsIndex and Hong Kong index codes through toHkIndex before
            // the detail intent is built; the first matching branch wins, and every branch passes
            // source optional_topstock.
            StockUtils.isIndexStock(stock) -> activity!!.startActivity(QuotationDetailActivity.buildIntent(activity, StockUtils.toUsIndex(stock), "optional_topstock"))
            StockUtils.isHkIndexCode(stock.marketCode) -> activity!!.startActivity(QuotationDetailActivity.buildIntent(activity, StockUtils.toHkIndex(stock), "optional_topstock"))
            else -> activity!!.startActivity(QuotationDetailActivity.buildIntent(activity!!, stock, "optional_topstock"))
        }
    }

    /**
     * Each add sends two NativeAppClick events: a plain click, then add_optional with its source,
     * type, market, name and code.
     */
    private fun trackAddOptional(stock: Stock) {
        // 神策点击添加到自选事件
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_jiazixuan_stockdetail_page")
                .track()
        // 神策点击添加到自选事件
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("select_source", "stock_page")
                .withParam("source", "optional_topstock")
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .withParam("title", stock.name)
                .withParam("code", stock.code)
                .track()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hot_stock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and click listeners are set up before registering on the bus and requesting
        // stocks, so a list event handled after this finds the adapter set.
        initRecyclerView()
        bindClickListeners()
        EventBus.getDefault().register(this)
        WelmeVanManager.requestStocks(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unsubscribe()
        EventBus.getDefault().unregister(this)
    }

    override fun provideStocks(): List<Stock> {
        // The base class's delayed refresh updates the stocks in this list in place and then calls
        // refreshAdapter.
        return hotStocks
    }

    override fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    interface ActionListener {
        fun onAction()
    }


}
