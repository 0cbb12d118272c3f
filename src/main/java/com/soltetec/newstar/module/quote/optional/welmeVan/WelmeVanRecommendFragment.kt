/*
 * Shows a list of recommended hot stocks that the user can batch-add to their optional stocks.
 * When the view is created, the list gets five blank placeholder rows and the add button is
 * disabled. Then a request to WelmeVanManager replaces the placeholders with the server list, but
 * only if that list has more than three entries. Valid rows go to the activity-scoped
 * OptionalStockViewModel, and its stockLiveData pushes quote updates back into the adapter.
 * Visibility changes turn on or off the event-bus reloads on network reconnect and the view
 * model's quote subscription.
 */
package com.soltetec.newstar.module.quote.optional.welmeVan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.adapter.WelmeVanRecommendAdapter
import com.sina.ggt.httpprovider.data.HotOptionalStock
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import android.text.TextUtils
import app.ext.setDebouncedClick
import event.NetworkConnectEvent
import eventbus.EventBusHelper
import app.welmevan.WelmeVanManager
import app.welmevan.OptionalStockViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_hot_stock_recommend.*
import presenter.BasePresenter2
import app.base.arch.ResultObserver
import app.optional.OptionalGroupViewModel2 as OptionalGroupViewModel
import app.optional.OptionalTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.StockUtils
import app.optional2.OptionalStocks

/**
 * 热门股票推荐，列表展示
 */
class WelmeVanRecommendFragment(source: String = "other") : BaseSubscribeFragment<BasePresenter2<*, *>>() {

    /**
     * The add button's style tracks the inverse of the flag that the adapter's check-all callback
     * reports.
     */
    private val adapter: WelmeVanRecommendAdapter by lazy {
        WelmeVanRecommendAdapter().apply {
            setCheckAllListener {
                tv_stock_add.applyStateStyle(!it)
            }
        }
    }
    /**
     * Lazy delegation defers requireActivity() until first use, after the fragment is attached, so
     * it does not throw during construction.
     */
    private val stockModel: OptionalStockViewModel by lazy {
        OptionalStockViewModel.obtain(requireActivity())
    }
    private val loadingModel: OptionalGroupViewModel by lazy {
        OptionalGroupViewModel.obtain(requireActivity())
    }
    /**
     * The default "other" matches the constructor default; the value is only passed to
     * OptionalTracker when a batch add happens.
     */
    var source = "other"

    init {
        // Copies the constructor parameter into the mutable property of the same name.
        this.source = source
    }


    @SuppressLint("CheckResult")
    private fun loadHotStocks() {

        // Results are observed on the main thread because onNext touches views, and AutoDispose
        // drops the subscription when this fragment's lifecycle ends.
        WelmeVanManager.getHotStocks().observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribeWith(object : ResultObserver<List<HotOptionalStock>>() {

                override fun onNext(t: List<HotOptionalStock>) {
                    // For example, a 3-item response keeps the placeholders and posts true, while
                    // a 4-item response goes on to filtering. The size check runs before
                    // filtering, so 4 items with 2 blank names still show only 2 rows.
                    if (t.isNullOrEmpty() || t.size<=3) {
                        loadingModel.loadingLiveData.postValue(true)
                    } else {
                        val newList = mutableListOf<HotOptionalStock>()
                        t.forEach {
                            if (!TextUtils.isEmpty(it.name) && !TextUtils.isEmpty(it.market)) {
                                newList.add(it)
                            }
                        }
                        stockModel.setStocks(newList)
                        tv_stock_add.applyBrandStyle()
                        adapter.apply {
                            newList.forEach {
                                // Every kept stock is pre-selected in the adapter's map, keyed by
                                // marketCode, so entries with the same marketCode leave only the
                                // last one in the map.
                                getSelectedStocks()[it.marketCode] = it
                            }
                            setNewData(newList)
                        }
                        // false is posted only after the adapter holds real data; the short-list
                        // branch above posts true instead.
                        loadingModel.loadingLiveData.postValue(false)
                    }
                }

            })
    }


    /**
     * 添加股票到自选
     */
    private fun addStocksToOptional(stocks: List<Stock>) {
        OptionalStocks.addStocks(requireContext(), stocks)
    }

    /**
     * 强制展示成占位数据
     */
    private fun addPlaceholderStocks() {
        // The five unchecked blank rows have no code, so tapping them opens nothing, and the add
        // button stays disabled until loadHotStocks succeeds.
        adapter.setNewData(
            listOf(
                HotOptionalStock().apply { checked = false },
                HotOptionalStock().apply { checked = false },
                HotOptionalStock().apply { checked = false },
                HotOptionalStock().apply { checked = false },
                HotOptionalStock().apply { checked = false }
            )
        )
        tv_stock_add.applyDisabledStyle()
    }

    private fun adjustContentLayoutGravity() {
        //在页面渲染后根据高度差调整布局,居中布局
        content_layout.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The synthetic view reference can be null once the view is gone; returning true
                // still lets the frame draw.
                content_layout ?: return true
                // Only content shorter than the root is centered. Reassigning layoutParams makes
                // the view request a new layout so the changed gravity takes effect.
                if (content_layout.height < root_layout.height) {
                    content_layout.apply {
                        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                        layoutParams = layoutParams
                    }
                }
                //移除监听
                content_layout.viewTreeObserver.removeOnPreDrawListener(this)
                // The listener removes itself on the first pre-draw, so the centering check runs
                // once per view creation.
                return true
            }
        })
    }

    private fun setupViews() {
        (recycler_view_hot_stock.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_view_hot_stock.run {
            adapter = this@WelmeVanRecommendFragment.adapter.apply {
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.item_root_layout -> {
                            // Rows with a null or empty code, such as the placeholders, are
                            // ignored.
                            val stock = data[position]
                                .takeIf { !it.code.isNullOrEmpty() }
                            stock?.let {
                                openStockDetail(it)
                            }
                        }
                    }
                }
            }
        }
        tv_stock_add.setDebouncedClick {
            //添加至自选
            val stocks = adapter.data.mapNotNull { if (it.checked) it else null }
            addStocksToOptional(stocks)
            //这里自动选中所有的推荐股票
            adapter.selectAll()
            OptionalTracker.trackBatchAddStock(source)
        }
    }

    private fun openStockDetail(stock: Stock) {
        // US index stocks and HK index codes are converted before the detail screen opens; any
        // other stock is passed unchanged.
        val stockNew = if (StockUtils.isIndexStock(stock)) {
            StockUtils.toUsIndex(stock)
        } else if (StockUtils.isHkIndexCode(stock.marketCode)) {
            StockUtils.toHkIndex(stock)
        } else {
            stock
        }
        activity?.let {
            it.startActivity(QuotationDetailActivity.buildIntent(it, stockNew, "optional_rgtj"))
        }
    }

    override fun provideStocks(): MutableList<Stock> {
        // Returns a fresh empty list on each call.
        return mutableListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to the fragment lifecycle, not the view lifecycle, so it stays
        // registered across view recreation while the adapter instance persists.
        stockModel.stockLiveData.observe(this) {
            adapter.updateStock(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hot_stock_recommend, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unsubscribe() is called from the base class when the view goes away.
        unsubscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent?) {
        // Fires only while the fragment is registered on the bus, which happens between
        // onUserVisible and onUserInvisible, and reruns the full load.
        loadHotStocks()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Stops reconnect reloads first, then calls register() and cancelSubscription() on the
        // view model, in that order.
        EventBusHelper.unregister(this)
        stockModel.register()
        stockModel.cancelSubscription()

    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBusHelper.register(this)
        stockModel.unregister()
        // Re-sends the rows currently shown, filtered by the same name and market check as
        // loadHotStocks, so placeholders are excluded; if no row passes, setStocks is skipped.
        val newlist = adapter.data
        if (newlist.size > 0) {
            val list: MutableList<HotOptionalStock> = mutableListOf()
            newlist.forEach {
                if (!TextUtils.isEmpty(it.market) && !TextUtils.isEmpty(it.name)) {
                    list.add(it)
                }
            }
            if (list.isNotEmpty()) {
                stockModel.setStocks(list)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first so the adapter is attached before the placeholders are set and
        // before the request can replace them.
        setupViews()
        //添加预留的Item,展示
        addPlaceholderStocks()
        loadHotStocks()
        adjustContentLayoutGravity()
    }

    /**
     * Intentionally empty; adapter refreshes come through stockLiveData instead.
     */
    override fun refreshAdapter() {
    }
}
