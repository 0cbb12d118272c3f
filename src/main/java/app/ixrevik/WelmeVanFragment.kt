/*
 * Fragment that shows hot stocks three at a time in a three-column grid. loadHotStocks fetches the
 * list, turns each item into a Stock and stores it in allStocks, then starts ProfitCalculator on
 * the first three. StockEvents on EventBus whose stock matches allStocks fill selectedStocks. Once
 * three are gathered, the adapter shows them, and later events update matching rows. The "other"
 * button moves to the next group of three or, after the last page, resets and reloads. Close
 * cancels all work and notifies the listener. EventBus registration only happens in reload.
 */
package app.ixrevik

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import app.base.arch.ResultSubscriber
import app.presenter.HeadlessPresenter
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import com.nortevio.logutil.Logger
import com.example.lorrorix.R
import com.example.lorrorix.adapter.WelmeVanAdapter
import com.lorneza.data.Stock
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockBeanNew
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockNew
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2

@NBSInstrumented
class WelmeVanFragment: BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {

    private var hotOtherView: TextView? = null
    private var closeView: ImageView? = null
    private var stockRecycler: RecyclerView? = null
    private var adapter: WelmeVanAdapter? = null
    /**
     * Cancelled on close, at the end of paging, in releaseResources and in onDestroy.
     */
    var loadSubscription: Subscription ?= null

    /**
     * The TaskGroup returned by ProfitCalculator.subscribe for the three stocks now shown; it is
     * cancelled before each replacement.
     */
    private var refreshTask: TaskGroup? = null
    private var listener: WelmeVanListener? = null

    //记录页码，每页3个
    private var pageCount = 1
    /**
     * Starts at 1 and counts the groups of three already shown. pageCount is set to the whole
     * number of full groups, so 7 stocks give pageCount 2.
     */
    private var currentPage = 1

    //已添加的股票，防止重复添加
    private val selectedStocks: MutableList<Stock> = ArrayList()
    //所有热门股票数据
    private val allStocks: MutableList<Stock> = ArrayList()

    /**
     * If view is null, the fields stay null and every later ?. call on them is skipped.
     */
    private fun bindViews(view: View?) {
        hotOtherView = view?.findViewById(R.id.tv_hot_other)
        closeView = view?.findViewById(R.id.img_hot_stock_close)
        stockRecycler = view?.findViewById(R.id.rc_hot)

        hotOtherView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Loading starts here, but StockEvents arrive only after reload has registered with
        // EventBus.
        loadHotStocks()
    }

    /**
     * 加载热门股票，按每页3个分页
     */
    private fun loadHotStocks() {
        // flatMap emits each response item, map converts it, and toList emits one list after all
        // items. observeOn puts the subscriber on the main thread, where it changes the lists and
        // views.
        loadSubscription = HttpApiFactory.getNewStockApi().fetchWelmeVanNew()
                .flatMap { welmeVanNew -> flattenStocks(welmeVanNew) }
                .map { welmeVanBeanNew -> toStock(welmeVanBeanNew) }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultSubscriber<List<Stock>>() {
                    override fun onApiError(e: ApiResultException?) {
                        super.onApiError(e)
                        Logger.infoWithTag("111", "测试数据---onError-------")
                        listener?.onLoadFailed()
                    }
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onNext(stocks: List<Stock>?) {
                        // A null or empty list is treated the same as an API error.
                        if (stocks.isNullOrEmpty()) {
                            Logger.infoWithTag("111", "测试数据---else-------")
                            listener?.onLoadFailed()
                            return
                        }
                        //防止下次点击重复，每次操作前清空所有集合
                        allStocks.clear()
                        Logger.infoWithTag("111", "测试数据---onNext--" + currentPage + "-----" + stocks.size)
                        //获取总页数
                        pageCount = stocks.size / 3
                        //所有数据放到集合
                        allStocks.addAll(stocks)
                        //显示三条数据，后续动态添加
                        if (currentPage == 1 && stocks.size >= 3) {
                            Logger.infoWithTag("111", "测试数据-----" + currentPage + "-----" + stocks.size)
                            // Only the first page with at least three stocks starts a refresh, and
                            // any running one is cancelled first.
                            cancelRefresh(refreshTask)
                            refreshTask = ProfitCalculator.subscribe(stocks.subList(0, 3))
                        }

                        // The adapter and click listener are created once. The listener reads
                        // allStocks at click time, so after a reload it sees the new data.
                        if (adapter == null) {
                            stockRecycler?.layoutManager = GridLayoutManager(context, 3)
                            adapter = context?.let { WelmeVanAdapter(it) }
                            stockRecycler?.adapter = adapter
                            stockRecycler?.itemAnimator = null
                            adapter?.stockClickListener = (object : WelmeVanAdapter.StockClickListener {
                                override fun onStockClick(stock: Stock?) {
                                    // A click is matched by marketCode and forwards the allStocks
                                    // entry, not the adapter's object, after the refresh is
                                    // cancelled.
                                    for (i in allStocks.indices) {
                                        if (stock?.marketCode == allStocks[i].marketCode) {
                                            refreshTask?.cancelAll()
                                            listener?.onStockClicked(allStocks[i])
                                        }
                                    }
                                }
                            })
                        }

                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.rl_hot_stock,container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelRefresh(refreshTask)
        loadSubscription?.unsubscribe()
        //解除订阅
        EventBus.getDefault().unregister(this)
    }

    /**
     * Same cleanup as onDestroy, but it unregisters only when registered, so it can run more than
     * once.
     */
    fun releaseResources(){
        loadSubscription?.unsubscribe()
        cancelRefresh(refreshTask)
        //解除订阅
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Registers for StockEvent, resets the page and both lists, then fetches again.
     */
    fun reload(){
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        //重新加载数据
        currentPage = 1
        selectedStocks.clear()
        allStocks.clear()
        loadHotStocks()
    }

    fun setListener(listener: WelmeVanListener) {
        this.listener = listener
    }

    /**
     * Null or already disposed tasks are skipped.
     */
    private fun cancelRefresh(task: TaskGroup?) {
        if (task != null && !task.isDisposed) {
            task.cancelAll()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_hot_other -> {
                selectedStocks.clear()
                cancelRefresh(refreshTask)
                // Example with pageCount 3: from currentPage 1, subList(3, 6) is shown and
                // currentPage becomes 2. Then subList(6, 9) is shown and it becomes 3. The next
                // click fails the check and reloads. Clearing selectedStocks first lets the next
                // three events fill the grid again.
                if (currentPage < pageCount) {
                    if (allStocks.size < 3) return
                    refreshTask = ProfitCalculator.subscribe(allStocks.subList(currentPage * 3, (currentPage + 1) * 3))
                    currentPage++
                } else {
                    //到尾页了，重新从第一页开始加载
                    pageCount = 1
                    // After the reset, loadHotStocks recomputes pageCount and, with currentPage at
                    // 1, restarts the refresh for the first three.
                    currentPage = pageCount
                    //加载数据前清空集合
                    selectedStocks.clear()
                    allStocks.clear()
                    cancelRefresh(refreshTask)
                    loadSubscription?.unsubscribe()
                    loadHotStocks()
                }
            }
            R.id.img_hot_stock_close -> {
                //关闭时取消网络请求
                cancelRefresh(refreshTask)
                // Only cancels work; the listener decides what closing means.
                loadSubscription?.unsubscribe()
                listener?.onClose()
            }
        }
    }

    /**
     * Emits each element of the response's data list one by one.
     */
    private fun flattenStocks(welmeVanNew: HotStockNew<List<HotStockBeanNew>>): Observable<HotStockBeanNew> {
        val stock = welmeVanNew.data
        return Observable.from(stock)
    }

    /**
     * Copies five fields; eicode becomes ei and code becomes symbol.
     */
    private fun toStock(welmeVan: HotStockBeanNew): Stock {
        return Stock().apply {
            ei = welmeVan.eicode
            exchange = welmeVan.exchange
            name = welmeVan.name
            market = welmeVan.market
            symbol = welmeVan.code
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Until three stocks are selected, an event stock is added when its marketCode is in
        // allStocks and selectedStocks does not already contain it. The third addition hands the
        // three to the adapter and returns.
        for (i in allStocks.indices) {
            if (event.stock.marketCode == allStocks[i].marketCode && !selectedStocks.contains(event.stock) ) {
                selectedStocks.add(event.stock)
                if (selectedStocks.size == 3) {
                    //收到三只股票后，设置到列表
                    val sublist = selectedStocks.take(3)
                    adapter?.setNewData(sublist)
                    return
                }
            }
        }
        //去selectedStocks判断是否存在更新
        if (selectedStocks.size >= 3){
            // Runs once three are selected, calling updateStock with the event's stock for each
            // entry whose marketCode matches.
            for ((i) in selectedStocks.withIndex()){
                 if (event.stock.marketCode == selectedStocks[i].marketCode){
                     adapter?.updateStock(event.stock)
                 }
            }
        }

    }

    /**
     * Lets the host react to closing, a stock click, or a failed or empty load.
     */
    interface WelmeVanListener {
        fun onClose()
        fun onStockClicked(stock: Stock)
        fun onLoadFailed()
    }
}
