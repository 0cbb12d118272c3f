/*
 * Shows the buy/sell order lists for one stock and, for a stock whose isHkExchange is true, a
 * broker list, with a bar and two labels giving the buy share of total volume. onViewCreated reads
 * the stock from the arguments and sets up both sections. onUserVisible registers with EventBus
 * and starts profit requests; onUserInvisible cancels those requests and unregisters. An event
 * that matches the stock's marketCode is stored in a field and shown through a Handler after a
 * one-second delay, and pending flags merge bursts of events into a single refresh. Popups let the
 * user change how many rows each section shows.
 */
package com.soltetec.newstar.module.quote.detail.buyandsell

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.BrokerEvent
import event.MmpEvent
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.Task as ProfitRequest
import app.trade.adapters.BrokerAdapter
import app.trade.adapters.BuySellAdapter
import com.nortevio.silver.R
import com.lorneza.data.Broker
import com.lorneza.data.Mmp
import com.lorneza.data.Stock
import com.google.common.base.Strings
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.quote.quotelist.widget.HorizontalPercentView
import kotlinx.android.synthetic.main.fragment_buy_sell.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import presenter.BasePresenter2

class BuySellFragment : NBLazyFragment<BasePresenter2<*, *>>() {
    /**
     * Created only in initEconomicsView, so all four stay null for a stock that is not HK. The
     * grid managers are used only in the 41 ("all") broker mode and the linear ones in every other
     * mode.
     */
    var sellGridManager: GridLayoutManager? = null
        private set
    var buyGridManager: GridLayoutManager? = null
        private set
    var sellLinearManager: LinearLayoutManager? = null
        private set
    var buyLinearManager: LinearLayoutManager? = null
        private set

    /**
     * Handles of the in-flight profit requests. Each refresh cancels the previous handle before it
     * stores the new one, and onUserInvisible cancels both.
     */
    private var mmpProfitRequest: ProfitRequest? = null
    private var brokerProfitRequest: ProfitRequest? = null

    /**
     * 是否是港股
     */
    private var isHkStock = false
    /**
     * Inflated once by the init methods and reused as the content of each new PopupWindow, so the
     * popup listeners are re-bound on every show.
     */
    private var buyPopupView: View? = null
    private var economicsPopupView: View? = null


    /**
     * Latest snapshots from events. The refresh runnables read these fields when they fire, not
     * when they are posted, so only the newest snapshot within the one-second window is shown.
     */
    private var mmp: Mmp? = null
    private var broker: Broker? = null

    /**
     * True from the time a refresh is posted until its runnable runs. While a flag is true, later
     * events only replace the snapshot and post nothing.
     */
    private var mmpUpdatePending = false
    private var brokerUpdatePending = false

    /**
     * Replaced in onViewCreated from the arguments. Until then the exchange checks in the init
     * methods would see a default Stock().
     */
    private var stock: Stock = Stock()
    /**
     * Number of buy/sell rows: 1, 5 or 10. The same number is used as the drawable level of
     * iv_buy_switch_sell.
     */
    var buyMode = 5

    val buyMmpAdapter = BuySellAdapter(this, true)
    val sellMmpAdapter = BuySellAdapter(this, false)
    /**
     * Number of broker rows: 5, 10 or 40, or 41 for the compact grid mode, where the adapters are
     * still given 40 items.
     */
    var precision = 5

    val buyBrokerAdapter = BrokerAdapter(this)
    val sellBrokerAdapter = BrokerAdapter(this)

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * both runnables run on that looper.
     */
    private val handler = Handler()
    /**
     * Clearing mmpUpdatePending here lets the next MmpEvent post a fresh run. setPercentView then
     * recomputes the bar from the same snapshot the adapters just received.
     */
    private val refreshMmpRunnable = Runnable {
        buyMmpAdapter.setReferencePrice(stock.statistics.preClosePrice)
        sellMmpAdapter.setReferencePrice(stock.statistics.preClosePrice)
        buyMmpAdapter.setItems(mmp?.buyDatas)
        sellMmpAdapter.setItems(mmp?.sellDatas)
        mmpUpdatePending = false
        setPercentView(mmp)
    }

    /**
     * Applies the latest broker snapshot to both adapters and lets the next BrokerEvent post
     * again.
     */
    private val refreshBrokerRunnable = Runnable {
        buyBrokerAdapter.setItems(broker?.buyDatas)
        sellBrokerAdapter.setItems(broker?.sellDatas)
        brokerUpdatePending = false
    }

    /**
     * US and futures stocks start with 1 row and the others with 5. The switch icon is hidden for
     * US, HS and futures stocks, and its click is ignored for US and HS. The tag keeps the
     * starting mode, while the popups later update only the drawable level.
     */
    private fun initBuyView() {
        buyPopupView = ViewGroup.inflate(context, R.layout.item_buy_sell_pop, null)
        tv_buy.setText(if (stock.isUsExchange || stock.isFuExchange) R.string.trade_place_buy_mmp_1 else R.string.trade_place_buy_mmp_5)
        tv_sell.setText(if (stock.isUsExchange || stock.isFuExchange) R.string.trade_place_sell_mmp_1 else R.string.trade_place_sell_mmp_5)
        iv_buy_switch_sell.visibility = if (stock.isUsExchange || stock.isHsExchange || stock.isFuExchange) View.INVISIBLE else View.VISIBLE
        buyMode = if (stock.isUsExchange || stock.isFuExchange) 1 else 5
        iv_buy_switch_sell.tag = buyMode
        iv_buy_switch_sell.drawable.level = buyMode
        iv_buy_switch_sell.isSelected = true
        iv_buy_switch_sell.setOnClickListener {
            if (!stock.isUsExchange && !stock.isHsExchange) showBuyPopup(iv_buy_switch_sell.width)
        }
        // Both adapters get the stock's decimalDigits and the same row count, so the buy and sell
        // columns stay the same length.
        val decimalDigits = stock.decimalDigits
        buyMmpAdapter.setItemCount(buyMode)
        buyMmpAdapter.setPrecision(decimalDigits)
        rc_buy.adapter = buyMmpAdapter
        rc_buy.layoutManager = LinearLayoutManager(context!!)
        sellMmpAdapter.setItemCount(buyMode)
        sellMmpAdapter.setPrecision(decimalDigits)
        rc_sell.adapter = sellMmpAdapter
        rc_sell.layoutManager = LinearLayoutManager(context!!)
    }


    /**
     * Called only from setupEconomicsContainer for HK stocks. The icon is hidden for US stocks,
     * and its click is ignored for US and HS stocks.
     */
    private fun initEconomicsView() {
        iv_buy_sell_switch_economics.visibility = if (stock.isUsExchange) View.INVISIBLE else View.VISIBLE
        iv_buy_sell_switch_economics.tag = precision
        iv_buy_sell_switch_economics.drawable.level = precision
        iv_buy_sell_switch_economics.isSelected = true
        iv_buy_sell_switch_economics.setOnClickListener {
            if (!stock.isUsExchange && !stock.isHsExchange) {
                showEconomicsPopup(iv_buy_sell_switch_economics.width)
            }
        }
        buyLinearManager = LinearLayoutManager(context!!)
        sellLinearManager = LinearLayoutManager(context!!)
        // A horizontal grid with 10 spans fills columns of 10, so the 40 items of the "all" mode
        // form 4 columns.
        buyGridManager = GridLayoutManager(context, 10, RecyclerView.HORIZONTAL, false)
        sellGridManager = GridLayoutManager(context, 10, RecyclerView.HORIZONTAL, false)
        rc_buy_economics.layoutManager = buyLinearManager
        rc_sell_economics.layoutManager = sellLinearManager
        rc_buy_economics.adapter = buyBrokerAdapter
        buyBrokerAdapter.setItemCount(precision)
        rc_sell_economics.adapter = sellBrokerAdapter
        sellBrokerAdapter.setItemCount(precision)
        economicsPopupView = ViewGroup.inflate(context, R.layout.item_buy_sell_econimics_pop, null)
    }

    /**
     * Must run before any refreshBrokerProfit call, since isHkStock is what lets that request go
     * out.
     */
    private fun setupEconomicsContainer() {
        // For a stock that is not HK, initEconomicsView is never called, so the broker popup view
        // and the layout managers stay null and the container stays hidden.
        if (stock.isHkExchange) {
            initEconomicsView()
            cl_economics_container.visibility = View.VISIBLE
            isHkStock = true
        } else {
            isHkStock = false
            cl_economics_container.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless setupEconomicsContainer has set isHkStock. The returned handle is kept
     * so that the next call or onUserInvisible can cancel it.
     */
    private fun refreshBrokerProfit() {
        if (!isHkStock) return
        brokerProfitRequest?.cancel()
        brokerProfitRequest = ProfitCalculator.queryBrokerProfit(stock, true, null)
    }

    /**
     * Unlike the broker request, this one is sent for every stock.
     */
    private fun refreshMmpProfit() {
        mmpProfitRequest?.cancel()
        mmpProfitRequest = ProfitCalculator.queryMmpProfit(stock, true, null)
    }

    /**
     * Returns early once the fragment is detached or its view is gone, for example when a delayed
     * runnable fires after the view is destroyed. Example: buy volumes 100 and sell volumes 200
     * give base 300 and buyPercent 0.333, so the labels read 33% and 67%. Empty lists give base 0
     * and a 50/50 split.
     */
    private fun setPercentView(mmp: Mmp?) {
        if (activity == null || view == null) {
            return
        }
        // base first sums the sell volumes, then adds left, so it ends up as the total of both
        // sides.
        var base = 0.0f
        var left = 0.0f //左侧总量
        for (mmpData in mmp!!.buyDatas) left += mmpData.volume
        for (mmpData in mmp.sellDatas) base += mmpData.volume
        base += left
        val percents = HorizontalPercentView.LevelPercent()
        percents.buyPercent = if (base == 0.0f) .5f else left / base
        percents.base = 0f
        percents.sellPercent = if (base == 0.0f) .5f else 1 - percents.buyPercent
        percent_view.setLevelPercent(percents)
        tv_buy_per.text = "${(percents.buyPercent * 100).toInt()}%"
        // The sell label is 100 minus the truncated buy number, so the two labels always add up to
        // 100.
        tv_sell_per.text = "${100 - (percents.buyPercent * 100).toInt()}%"
    }

    /**
     * Builds a new focusable PopupWindow as wide as the switch icon. Each option dismisses it,
     * then sets precision, the icon level, compact mode, the layout managers and the item count
     * before notifyDataSetChanged, so the lists redraw with the new shape.
     */
    private fun showEconomicsPopup(width: Int) {
        val ivMode5 = economicsPopupView?.findViewById<ImageView>(R.id.iv_pop_tag_5)
        val ivMode10 = economicsPopupView?.findViewById<ImageView>(R.id.iv_pop_tag_10)
        val ivMode40 = economicsPopupView?.findViewById<ImageView>(R.id.iv_pop_tag_40)
        val ivModeAll = economicsPopupView?.findViewById<ImageView>(R.id.iv_pop_tag_41)
        val popupWindow = PopupWindow(economicsPopupView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true)
        // Setting a background drawable lets touches outside the popup dismiss it on older Android
        // versions.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.width = width
        ivMode5?.setOnClickListener {
            popupWindow.dismiss()
            precision = 5
            iv_buy_sell_switch_economics.drawable.level = 5
            buyBrokerAdapter.setCompact(false)
            sellBrokerAdapter.setCompact(false)
            rc_buy_economics.layoutManager = buyLinearManager
            rc_sell_economics.layoutManager = sellLinearManager
            buyBrokerAdapter.setItemCount(precision)
            sellBrokerAdapter.setItemCount(precision)
            buyBrokerAdapter.notifyDataSetChanged()
            sellBrokerAdapter.notifyDataSetChanged()
            refreshMmpProfit()
        }
        ivMode10?.setOnClickListener {
            popupWindow.dismiss()
            precision = 10
            iv_buy_sell_switch_economics.drawable.level = 10
            buyBrokerAdapter.setCompact(false)
            sellBrokerAdapter.setCompact(false)
            rc_buy_economics.layoutManager = buyLinearManager
            rc_sell_economics.layoutManager = sellLinearManager
            buyBrokerAdapter.setItemCount(precision)
            sellBrokerAdapter.setItemCount(precision)
            buyBrokerAdapter.notifyDataSetChanged()
            sellBrokerAdapter.notifyDataSetChanged()
            refreshMmpProfit()
        }
        ivMode40?.setOnClickListener {
            popupWindow.dismiss()
            precision = 40
            iv_buy_sell_switch_economics.drawable.level = 40
            buyBrokerAdapter.setCompact(false)
            sellBrokerAdapter.setCompact(false)
            rc_buy_economics.layoutManager = buyLinearManager
            rc_sell_economics.layoutManager = sellLinearManager
            buyBrokerAdapter.setItemCount(precision)
            sellBrokerAdapter.setItemCount(precision)
            buyBrokerAdapter.notifyDataSetChanged()
            sellBrokerAdapter.notifyDataSetChanged()
            refreshMmpProfit()
        }
        // The "all" mode stores 41 as precision and icon level, but gives the adapters 40 items in
        // compact form in the 10-span horizontal grids.
        ivModeAll?.setOnClickListener {
            popupWindow.dismiss()
            precision = 41
            iv_buy_sell_switch_economics.drawable.level = 41
            buyBrokerAdapter.setCompact(true)
            sellBrokerAdapter.setCompact(true)
            rc_buy_economics.layoutManager = buyGridManager
            rc_sell_economics.layoutManager = sellGridManager
            buyBrokerAdapter.setItemCount(40)
            sellBrokerAdapter.setItemCount(40)
            buyBrokerAdapter.notifyDataSetChanged()
            sellBrokerAdapter.notifyDataSetChanged()
            refreshMmpProfit()
        }
        popupWindow.showAsDropDown(iv_buy_sell_switch_economics, 0, 0)
    }

    /**
     * Same pattern as showEconomicsPopup for the 1, 5 and 10 row modes. Each option updates the
     * titles, the icon level and both adapters' item counts, then redraws.
     */
    private fun showBuyPopup(width: Int) {
        val ivuy1 = buyPopupView?.findViewById<ImageView>(R.id.iv_pop_tag_1)
        val ivuy5 = buyPopupView?.findViewById<ImageView>(R.id.iv_pop_tag_5)
        val ivuy10 = buyPopupView?.findViewById<ImageView>(R.id.iv_pop_tag_10)
        val popupWindow = PopupWindow(buyPopupView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.width = width
        ivuy1?.setOnClickListener {
            popupWindow.dismiss()
            buyMode = 1
            tv_buy.setText(R.string.trade_place_buy_mmp_1)
            tv_sell.setText(R.string.trade_place_sell_mmp_1)
            iv_buy_switch_sell.drawable.level = 1
            buyMmpAdapter.setItemCount(buyMode)
            sellMmpAdapter.setItemCount(buyMode)
            buyMmpAdapter.notifyDataSetChanged()
            sellMmpAdapter.notifyDataSetChanged()
            refreshBrokerProfit()
        }
        ivuy5?.setOnClickListener {
            popupWindow.dismiss()
            buyMode = 5
            tv_buy.setText(R.string.trade_place_buy_mmp_5)
            tv_sell.setText(R.string.trade_place_sell_mmp_5)
            iv_buy_switch_sell.drawable.level = 5
            buyMmpAdapter.setItemCount(buyMode)
            sellMmpAdapter.setItemCount(buyMode)
            buyMmpAdapter.notifyDataSetChanged()
            sellMmpAdapter.notifyDataSetChanged()
            refreshBrokerProfit()
        }
        ivuy10?.setOnClickListener {
            popupWindow.dismiss()
            buyMode = 10
            tv_buy.setText(R.string.trade_place_buy_mmp_10)
            tv_sell.setText(R.string.trade_place_sell_mmp_10)
            iv_buy_switch_sell.drawable.level = 10
            buyMmpAdapter.setItemCount(buyMode)
            sellMmpAdapter.setItemCount(buyMode)
            buyMmpAdapter.notifyDataSetChanged()
            sellMmpAdapter.notifyDataSetChanged()
            refreshBrokerProfit()
        }
        popupWindow.showAsDropDown(iv_buy_switch_sell, 0, 0)
    }

    /**
     * Received only while registered, between onUserVisible and onUserInvisible. Events with a
     * blank marketCode, a null broker or another stock's code are dropped.
     */
    @Subscribe
    fun onBrokerEvent(event: BrokerEvent) {
        if (!Strings.isNullOrEmpty(event.marketCode) && event.broker != null
            && TextUtils.equals(event.marketCode, stock.marketCode)) {
            broker = event.broker
            scheduleBrokerUpdate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buy_sell, container, false)
    }

    /**
     * An event is dropped, not queued, until the stock has a positive preClosePrice, because
     * refreshMmpRunnable uses that price as the adapters' reference price.
     */
    @Subscribe
    fun onMmpEvent(event: MmpEvent) {
        if (!Strings.isNullOrEmpty(event.marketCode) && event.mmp != null
                && TextUtils.equals(event.marketCode, stock.marketCode)) {
            val statistics = stock.statistics
            if (statistics != null && statistics.preClosePrice > 0) {
                mmp = event.mmp
                scheduleMmpUpdate()
            }
        }
    }

    /**
     * Copies only the statistics, and only when preClosePrice is positive. This is how a stock
     * that arrived without a close price starts accepting MmpEvents.
     */
    @Subscribe
    fun onStockEvnent(event: StockEvent) {
        val eventStock = event.stock ?: return
        if (stock == null || eventStock == null) {
            return
        }
        val marketCode = eventStock.marketCode
        if (TextUtils.equals(marketCode, stock?.marketCode)) {
            val statistics = eventStock.statistics
            if (statistics != null && statistics.preClosePrice > 0) {
                stock.statistics = statistics
            }
        }
    }

    /**
     * Already posted runnables are not removed here and can still fire. setPercentView's
     * activity/view check covers that case.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        mmpProfitRequest?.cancel()
        brokerProfitRequest?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * refreshBrokerProfit is a no-op here for stocks that are not HK.
     */
    override fun onUserVisible() {
        EventBus.getDefault().register(this)
        refreshBrokerProfit()
        refreshMmpProfit()
    }

    /**
     * The stock has to be read before the init methods, because both branch on its exchange flags.
     * setupEconomicsContainer must run before any broker refresh, because it sets isHkStock.
     * arguments!! expects the fragment to be built by newInstance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stock = arguments!!.getParcelable(ARG_STOCK) ?: Stock()
        initBuyView()
        setupEconomicsContainer()
    }

    /**
     * Posts at most one delayed refresh at a time. Events at 0, 300 and 800 ms lead to a single
     * run at about 1000 ms that shows the 800 ms snapshot.
     */
    private fun scheduleBrokerUpdate() {
        if (!brokerUpdatePending) {
            handler.postDelayed(refreshBrokerRunnable, 1000)
            brokerUpdatePending = true
        }

    }

    /**
     * Same merging as scheduleBrokerUpdate, for the Mmp snapshot.
     */
    private fun scheduleMmpUpdate() {
        if (!mmpUpdatePending) {
            handler.postDelayed(refreshMmpRunnable, 1000)
            mmpUpdatePending = true
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_STOCK = "stock"

        /**
         * Only ARG_STOCK is put into the Bundle, and onViewCreated reads it back with arguments!!.
         */
        fun newInstance(stock: Stock): BuySellFragment {
            return BuySellFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_STOCK, stock)
                }
            }
        }
    }

}
