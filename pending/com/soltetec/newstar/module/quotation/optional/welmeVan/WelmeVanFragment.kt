/*
 * Shows up to three hot stocks in a three-column grid. The list arrives through an EventBus
 * WelmeVanListEvent and is cut to its first three entries. It is merged with cached quotes and
 * subscribed through the base class, then handed to the adapter. Base-class refreshes reach the
 * grid through notifyDataChanged. Tapping an item opens its detail page, and a long press adds it
 * to the optional list. Hide actions and HideWelmeVanEvent are forwarded to a listener set by
 * setListener. The bus registration is made in onViewCreated and removed, along with all
 * subscriptions, in onDestroyView.
 */
package com.soltetec.newstar.module.quotation.optional.welmeVan

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.arch.BaseRxPresenter as MvpPresenter
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import app.user.UserHelper
import com.soltetec.newstar.module.me.tracking.login.LoginNavigator
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.event.HideWelmeVanEvent
import com.soltetec.newstar.module.quote.optional.event.WelmeVanListEvent
import com.soltetec.newstar.module.quotation.optional.welmeVan.adapter.WelmeVanAdapter
import com.soltetec.newstar.support.utils.QuotationHelper
import com.soltetec.newstar.support.utils.ToastUtils
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.fragment_hot_stock.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 自选，热门股票界面
 */
class WelmeVanFragment : BaseSubscribeFragment<MvpPresenter<*, *>>() {


    /**
     * Replaced as a whole by each list event. getStocks returns it, so base refreshes merge cache
     * data into the displayed objects.
     */
    private var hotStocks = arrayListOf<Stock>()

    private var adapter: WelmeVanAdapter? = null

    /**
     * Stays null until setListener is called; hide taps and the hide event do nothing without it.
     */
    private var listener: WelmeVanFragmentListener? = null
    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun getStocks(): List<Stock> {
        return hotStocks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hot_stock, container, false)
    }

    /** 对于HotStockListEvent 事件的响应函数 **/
    @Subscribe
    fun welmeVanListEvent(welmeVanListEvent: WelmeVanListEvent) {
        // A null stock list is ignored. The copy stops at three items, so five stocks keep the
        // first three and two stocks keep both.
        welmeVanListEvent.stocks?.let { list ->
            val temp = ArrayList<Stock>()
            for (stock in list) {
                temp.add(stock)
                if (temp.size == 3) {
                    break
                }
            }
            // The cache is merged before subscribing and before the adapter gets the list, so the
            // first draw shows cached values.
            syncStocksWithCache(temp)
            hotStocks = temp
            updateStocks(hotStocks)
            adapter?.setData(hotStocks)
        }
    }

    /**
     * 对于HideWelmeVanEvent 事件的响应函数
     */
    @Subscribe
    fun hideWelmeVanEvent(hideWelmeVanEvent: HideWelmeVanEvent) {
        // The toast is shown only when a listener exists to close the view.
        listener?.let {
            it.onCloseRequested()
            ToastUtils.show("已添加全部热门自选")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindClickListeners()
        // Registered after initRecyclerView, so list events find the adapter already set up.
        EventBus.getDefault().register(this)
        WelmeVanManager.setTopStockEnabled(false)
    }

    private fun bindClickListeners() {
        // The hide view and tv_stock_hot_up_down both just send a close request.
        hot_stock_view_hide.setOnClickListener {
            listener?.let {
                listener!!.onCloseRequested()
            }
        }
        tv_stock_hot_up_down.setOnClickListener {
            listener?.let {
                listener!!.onCloseRequested()
            }
        }
        // A stateless singleton that keeps no fragment reference. It asks WelmeVanManager for a
        // new set of top stocks and tracks an analytics click.
        tv_stock_hot_up_change.setOnClickListener(ChangeTopStockListener)
    }

    private fun initRecyclerView() {
        //Card 布局是按三列一排排布
        val layoutManager = GridLayoutManager(activity!!, 3, GridLayoutManager.VERTICAL, false)
        recycler_view_hot_stock!!.layoutManager = layoutManager
        adapter = WelmeVanAdapter(activity!!)
        recycler_view_hot_stock!!.adapter = adapter

        // Only position 0 needs a login, for both tap and long press. A logged-out user is sent to
        // login and the action is not carried out; other positions act at once.
        adapter!!.setOnItemClickListener(object : WelmeVanAdapter.OnItemClickListener {
            //点击
            override fun onItemClick(pos: Int, stock: Stock) {
                //详情页需要登陆态
                if (pos == 0) {
                    val userHelper: UserHelper = UserHelper.getInstance()
                    if (!userHelper.isLogin) {
                        LoginNavigator.getInstance().login(activity, "other")
                    } else {
                        openStockDetail(stock)
                    }
                } else {
                    openStockDetail(stock)
                }
            }

            //长按
            override fun onItemLongClick(pos: Int, stock: Stock) {
                if (pos == 0) {
                    val userHelper: UserHelper = UserHelper.getInstance()
                    if (!userHelper.isLogin) {
                        LoginNavigator.getInstance().login(activity, "other")
                    } else {
                        addToOptional(stock)
                    }
                } else {
                    addToOptional(stock)
                }
            }
        })
    }

    private object ChangeTopStockListener : View.OnClickListener {
        override fun onClick(v: View?) {
            WelmeVanManager.refreshTopStocks()
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("change_topstock_selectpage").track()

        }

    }

    /**
     * The exchange is filled only when market is set and exchange is empty: SHA for Shanghai, SZA
     * for Shenzhen, otherwise unchanged. The stock is then added and an analytics event records
     * its name.
     */
    private fun addToOptional(stock: Stock) {
        if (stock != null && !TextUtils.isEmpty(stock.market)
                && TextUtils.isEmpty(stock.exchange)) {
            if (QuotationHelper.isShanghai(stock)) {
                stock.exchange = "SHA"
            }
            if (QuotationHelper.isShenzhen(stock)) {
                stock.exchange = "SZA"
            }

        }
        WelmeVanManager.addStock(stock)
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("add_topstock_selectpage").withParam("stock_name", stock.name).track()

    }

    fun setListener(welmeVanFragmentListener: WelmeVanFragmentListener) {
        this.listener = welmeVanFragmentListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops both quote subscriptions and the bus registration made in onViewCreated.
        this.unsubscribeAll()
        EventBus.getDefault().unregister(this)
    }

    interface WelmeVanFragmentListener {
        fun onCloseRequested()
    }

    /**
     * Picks the detail argument by market code. Quote-market codes are checked first and use
     * toQuoteDetail, index codes use toIndexDetail, and all others pass the stock as it is.
     */
    private fun openStockDetail(stock: Stock) {
        if (QuotationHelper.isQuoteMarket(stock.marketCode)) {
            activity!!.startActivity(QuotationDetailActivity.newIntent(activity!!, QuotationHelper.toQuoteDetail(stock)))
        } else {
            if (QuotationHelper.isIndexMarket(stock.marketCode)) {
                activity!!.startActivity(QuotationDetailActivity.newIntent(activity!!, QuotationHelper.toIndexDetail(stock)))
            } else {
                activity!!.startActivity(QuotationDetailActivity.newIntent(activity!!, stock))
            }
        }
    }

}
