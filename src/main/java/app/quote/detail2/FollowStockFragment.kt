/*
 * Shows up to six stocks that the follow-stock API returns for the current stock, and opens a
 * detail screen when a row is tapped. onViewCreated sets up the RecyclerView and calls
 * loadFollowStocks, which turns each FollowStockInfo into a Stock in followStocks, hands that list
 * to the adapter and starts a ProfitCalculator task group over it. Scrolling cancels the task
 * group and going idle restarts it. The host calls resumeRotation to register for StockEvent posts
 * and pauseRotation to unregister; each matching event overwrites a list entry in place and
 * redraws that row. An empty result hides the view, calls emptyed(true) and posts DataLoadedEvent.
 */
package app.quote.detail2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ResultObserver
import app.data.DataLoadedEvent
import app.ext.setGone
import app.ext.setVisible
import app.news2.StockEvent
import app.presenter.HeadlessPresenter
import app.quote.filterNonPlateStocks
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.stock.format.StockFormatter
import app.util2.StockUtils
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.DelegateFollowStockListBinding
import com.soltetec.newstar.module.contact.detail.chart.ChartDetailActivity
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter.FollowStockAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.FollowStockInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import ui.lifecycle.BaseFragment2
import java.util.ArrayList

/**
 * 关注股票Fragment
 */
class FollowStockFragment(
    private val stock: Stock,
    val activity: FragmentActivity,
    val emptyed: (isEmpty: Boolean) -> Unit
) : BaseFragment2<HeadlessPresenter<*, *>>() {

    /**
     * Handle of the latest list request; it is disposed before each reload and in onDestroy, so a
     * late response from an older request never reaches the views.
     */
    private var subscription: Disposable? = null
    /**
     * Task group returned by ProfitCalculator.start for followStocks; stays null until the first
     * start, and stopRotation cancels it without clearing the field.
     */
    private var rotationTask: TaskGroup? = null
    /**
     * Assigned in onCreateView; onViewCreated and the request callbacks read it after that.
     */
    private lateinit var viewBinding: DelegateFollowStockListBinding
    /**
     * One list instance is shared by the adapter, the task group and onStockEvent, so updates go
     * into its entries in place.
     */
    private var followStocks = ArrayList<Stock>()
    private val adapter: FollowStockAdapter by lazy {
        FollowStockAdapter().apply {
            // Child clicks branch on market: Shanghai gold opens the chart screen by symbol, and
            // every other stock opens the quote detail screen.
            setOnItemChildClickListener { adapter, _, position ->
                val stock = adapter.data[position] as Stock
                when {
                    StockUtils.isShanghaiGold(stock.market) -> {
                        activity.startActivity(
                            ChartDetailActivity.createIntent(
                                activity,
                                stock.symbol
                            )
                        )
                    }
                    else -> {
                        // Rewrites the exchange on the adapter's own item before it is passed to
                        // the detail screen.
                        if (!TextUtils.isEmpty(stock.exchange)) {
                            stock.exchange =
                                StockFormatter.getExchangeDisplay(stock.exchange)
                        }
                        activity.apply {
                            // Copies the adapter items into a new list, which filterNonPlateStocks
                            // then uses to build the list passed with the "stockpage_attention"
                            // tag.
                            val selfStocks = ArrayList<Stock>()
                            selfStocks.addAll(adapter.data as List<Stock>)
                            startActivity(
                                QuotationDetailActivity.buildStockListIntent(
                                    this,
                                    stock,
                                    filterNonPlateStocks(
                                        stock,
                                        selfStocks
                                    ),
                                    "stockpage_attention"
                                )
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * 判断两个股票是否为同一只
     */
    private fun isSameStock(stock: Stock,newStock: Stock): Boolean{
        // Two stocks whose names both pass isNasdaqEtf count as the same, whatever their other
        // fields. Otherwise marketCode decides, ignoring case, so "sh600000" matches "SH600000".
        if(StockFormatter.isNasdaqEtf(newStock.name)&&StockFormatter.isNasdaqEtf(stock.name)){
            return true
        }
        if (newStock.marketCode.equals(stock.marketCode, true)) { //合约代码忽略大小写
            return true
        }
        return false
    }


    /**
     * 加载关注股票列表
     */
    fun loadFollowStocks() {
        // Disposes before the market check, so a stock with a null market cancels any pending
        // request and leaves the current list as it is.
        subscription?.dispose()
        if (stock.market == null) {
            return
        }
        // Requests page 1 with PAGE_SIZE rows for this stock's market and symbol. Callbacks run on
        // the main thread because they change views.
        subscription =
            HttpApiFactory.getNewStockApiV2().getFollowStockList(1, PAGE_SIZE, stock.market, stock.symbol).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : ResultObserver<Result<List<FollowStockInfo>>>() {
                    override fun onNext(result: Result<List<FollowStockInfo>>) {
                        val data = result.data
                        when {
                            // Null data and an empty list are handled the same way.
                            data == null || data.isEmpty() -> {
                                viewBinding.root.setGone()
                                emptyed.invoke(true)
                                EventBus.getDefault().post(DataLoadedEvent())
                            }
                            else -> {
                                viewBinding.root.setVisible()
                                followStocks.clear()
                                // Caps the list at PAGE_SIZE even if the server sends more: with 8
                                // entries, only the first 6 are kept.
                                for (followStockInfo in data.take(PAGE_SIZE)) {
                                    val stock = Stock()
                                    stock.name = followStockInfo.otherstock
                                    stock.symbol = followStockInfo.otherStockId

                                    val usMarket = StockFormatter.isUs(followStockInfo.otherMarket)

                                    // US entries keep the raw exchange, Hong Kong markets or HS
                                    // index ids get the display form from getExchangeDisplay, and
                                    // all others get no exchange.
                                    when {
                                        usMarket -> { // 美股用exchange字段
                                            stock.market = followStockInfo.otherMarket
                                            stock.exchange = followStockInfo.otherExchange
                                        }
                                        StockFormatter.isHk(followStockInfo.otherMarket) || StockFormatter.isHsIndex(followStockInfo.otherStockId) -> {
                                            stock.market = followStockInfo.otherMarket
                                            stock.exchange = StockFormatter.getExchangeDisplay(followStockInfo.otherExchange)
                                        }
                                        else -> {
                                            stock.market = followStockInfo.otherMarket
                                        }

                                    }

                                    followStocks.add(stock)
                                }
                                // The adapter receives followStocks itself, so changes made later
                                // by onStockEvent show up after notifyItemChanged.
                                adapter.setNewData(followStocks)
                                // Restarts the task group over the refilled list.
                                startRotation()
                            }
                        }

                    }

                    // Errors only hide the view; emptyed is not called and no DataLoadedEvent is
                    // posted.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        viewBinding.root.setGone()
                    }
                })
    }

    /**
     * 暂停更新
     */
    fun pauseRotation() {
        // Unregistering stops onStockEvent from changing rows while the task group is paused.
        EventBusHelper.unregister(this)
        stopRotation()
    }

    /**
     * 恢复更新
     */
    fun resumeRotation() {
        EventBusHelper.register(this)
        startRotation()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        loadFollowStocks()
    }

    private fun setupRecyclerView() {
        // Any scroll state other than idle cancels the task group; idle starts a new one.
        viewBinding.stockRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> startRotation()
                    else -> stopRotation()
                }
            }
        })
        viewBinding.stockRecyclerView.adapter = adapter
    }

    private fun startRotation() {
        // Returns early while the list is empty, so resuming or scrolling before the first load
        // starts no task group.
        if (followStocks.isEmpty()) {
            return
        }

        // Cancels the old group first so that only one task group runs at a time.
        stopRotation()
        rotationTask = ProfitCalculator.start(followStocks)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        viewBinding = DelegateFollowStockListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private fun stopRotation() {
        // Does nothing while rotationTask is still null.
        rotationTask?.cancelAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the request, cancelling the task group and unregistering together mean no
        // callback touches this fragment after it is destroyed.
        subscription?.dispose()
        stopRotation()
        EventBusHelper.unregister(this)
    }

    /**
     * Runs on the main thread, and only while the fragment is registered through resumeRotation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        val eventStock = event.stock
        followStocks.forEachIndexed { index, stock ->
            if (stock.name == eventStock.name || isSameStock(stock,eventStock)) {
                stock.copy(eventStock)
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    private companion object {
        /**
         * Used both as the requested page size and as the cap on the number of rows kept.
         */
        const val PAGE_SIZE = 6
    }

}
