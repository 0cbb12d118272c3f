/*
 * Loads hot stocks through the presenter and shows them in a three-column grid, three at a time.
 * It subscribes to live quotes for one page of three via ProfitCalculator, and the rows are filled
 * from the StockEvents that arrive on the main-thread EventBus rather than from the loaded list
 * itself. The fragment registers for events when it becomes visible, and unregisters and cancels
 * the quote subscription when it becomes invisible or is destroyed. Every time it becomes visible
 * the paging state is reset and the list is reloaded.
 */
package com.example.lorrorix.buysell.delegate.hot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.setGone
import app.ext.setVisible
import app.quanolin.WelmeVanModel
import app.quanolin.WelmeVanPresenter
import app.quanolin.WelmeVanView
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.stock.holder.StockHolder
import com.nortevio.mvp.frameworks.LazyFragment
import com.example.lorrorix.R
import com.example.lorrorix.adapter.WelmeVanAdapter
import com.lorneza.data.Stock
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class HotDelegateFragment : LazyFragment<WelmeVanPresenter>(), WelmeVanView, View.OnClickListener {
    private var tvHotOther: TextView? = null
    private var rcHot: RecyclerView? = null

    //热门实时行情adapter
    private var adapter: WelmeVanAdapter? = null
    /**
     * Holds the quote subscription for the page now showing, and it is cancelled before another
     * page is subscribed.
     */
    private var subscription: TaskGroup? = null

    private var pageCount = 1
    private var pageIndex = 1

    /**
     * selectedStocks gathers the quote updates for the current page until three have arrived,
     * while allStocks keeps the full loaded list.
     */
    private var selectedStocks: MutableList<Stock> = mutableListOf()
    private var allStocks: MutableList<Stock> = mutableListOf()

    override fun createPresenter(): WelmeVanPresenter {
        return WelmeVanPresenter(WelmeVanModel(), this)
    }

    private fun bindViews(view: View) {
        tvHotOther = view.findViewById(R.id.tv_hot_other)
        rcHot = view.findViewById(R.id.rc_hot)

        tvHotOther?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_hot_other -> {
                // Clearing here lets the next page's quote events refill the grid from scratch.
                selectedStocks.clear()
                cancelSubscription(subscription)

                when {
                    pageIndex < pageCount -> {
                        if (allStocks.size < 3) {
                            return
                        }
                        // Example with pageCount 3: pageIndex 1 subscribes items 3 to 5 and
                        // becomes 2, then items 6 to 8 are subscribed and it becomes 3, and the
                        // tap after that takes the else branch, which resets paging and reloads.
                        subscription = ProfitCalculator.subscribeQuotes(allStocks.subList(pageIndex * 3, (pageIndex + 1) * 3))
                        pageIndex++
                    }
                    else -> {
                        pageCount = 1
                        pageIndex = 1

                        selectedStocks.clear()
                        allStocks.clear()

                        cancelSubscription(subscription)
                        loadHotStocks()
                    }
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hot_delegate, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelSubscription(subscription)
        EventBus.getDefault().unregister(this)
    }

    //更新滚动数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // An event counts only if its marketCode matches a loaded stock and it is not already
        // collected, and the grid is filled once the third distinct stock arrives.
        for (_stock in allStocks) {
            if (event.stock.marketCode == _stock.marketCode && !selectedStocks.contains(event.stock)) {
                selectedStocks.add(event.stock)
                if (selectedStocks.size == 3) {
                    adapter?.setNewData(selectedStocks.windowed(3).first() as MutableList<Stock>?)
                    return
                }
            }
        }
        // Once the page is full, later events only update the rows whose marketCode matches.
        if (selectedStocks.size >= 3) {
            for (stock in selectedStocks) {
                if (event.stock.marketCode == stock.marketCode) {
                    adapter?.updateStock(event.stock)
                }
            }
        }
    }

    override fun showEmptyState() {
        //显示默认空状态
        EventBus.getDefault().post(StockHolder(null))
    }

    override fun showStocks(welmeVanResult: List<Stock>) {
        allStocks.clear()
        // pageCount is the size divided by three rounded down, so 10 results give 3 pages and show
        // the button, while 5 results give 1 page and hide it.
        pageCount = welmeVanResult.size / 3

        if (pageCount <= 1) {
            tvHotOther?.setGone()
        } else {
            tvHotOther?.setVisible()
        }

        allStocks.addAll(welmeVanResult)
        // Only the first page is subscribed here, because onClick subscribes the pages after it.
        if (pageIndex == 1 && welmeVanResult.size >= 3) {
            //分包订阅行情
            subscription = ProfitCalculator.subscribeQuotes(welmeVanResult.subList(0, 3))
        }

        // The adapter, layout manager and click listener are set up only on the first result, and
        // later loads reuse them.
        if (adapter == null) {//首次创建适配器
            rcHot?.layoutManager = GridLayoutManager(context, 3)
            adapter = context?.let { WelmeVanAdapter(it) }
            rcHot?.adapter = adapter
            rcHot?.itemAnimator = null

            adapter?.stockClickListener = object : WelmeVanAdapter.StockClickListener {
                override fun onStockClick(stock: Stock?) {
                    // Looks up the full Stock in allStocks by marketCode and stops the quote
                    // stream before posting it.
                    for (e in allStocks) {
                        if (stock?.marketCode == e.marketCode) {
                            subscription?.cancelAll()
                            EventBus.getDefault().post(StockHolder(e))
                        }
                    }
                }

            }
        }
    }

    private fun loadHotStocks() {
        presenter.loadHotStocks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)

        loadHotStocks()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Resets paging so the reload starts from the first page with empty collections.
        pageIndex = 1
        selectedStocks.clear()
        allStocks.clear()

        loadHotStocks()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        cancelSubscription(subscription)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * A null or already disposed group is skipped, so it is fine to call this more than once.
     */
    private fun cancelSubscription(taskGroup: TaskGroup?) {
        if (taskGroup != null && !taskGroup.isDisposed) {
            taskGroup.cancelAll()
        }
    }

    companion object

}
