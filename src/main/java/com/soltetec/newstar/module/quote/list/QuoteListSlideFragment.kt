/*
 * Shows the stocks of one theme in a sortable list, with a child fragment above it for the leading
 * stocks. newInstance stores the theme and the default type in the arguments, and onViewCreated
 * reads them back and wires up the views. The first time the page becomes visible, and on
 * pull-to-refresh or a tap on the error or empty page, the theme's stocks are fetched and sorted
 * by the current sort state. The results are then split between the top fragment and the adapter.
 * The header's tab clicks change sortField and the adapter's sort, and later fetches sort by those
 * values.
 */
package com.soltetec.newstar.module.quote.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.QuoteSortType
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.rank.TopWelmeVanFragment
import com.sina.ggt.httpprovider.HttpApiFactory
import com.nortevio.stock.chart.model.SinaResult
import com.sina.ggt.httpprovider.data.StockTheme
import com.sina.ggt.httpprovider.data.ThemeStock
import app.base.arch.ApiResultException
import kotlinx.android.synthetic.main.layout_quote_list_slide_fragment.*
import loadmore.LoadMoreView2
import app.quote.componentsToStocks
import presenter.BasePresenter2
import quotes.SimpleQuote
import rx.Subscription
import callback.SortClickListener
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
import app.util2.StockUtils

class QuoteListSlideFragment : NBLazyFragment<BasePresenter2<*, *>>(), QuoteListAdapter.StockClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, SortClickListener {

    companion object {

        /**
         * Loading happens only when the type argument equals this value, and it is also the
         * fallback when no arguments are present.
         */
        private const val defaultType = 1
        const val typeArgKey = "type"
        const val themeArgKey = "stock_theme"

        fun newInstance(stockTheme: StockTheme): QuoteListSlideFragment {

            return QuoteListSlideFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(themeArgKey, stockTheme)
                    putInt(typeArgKey, defaultType)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Created in initRecyclerView during onViewCreated, so it is set before any response can reach
     * showTopHotStocks or showFewStocks.
     */
    private var topWelmeVanFragment: TopWelmeVanFragment? = null
    private var stockTheme: StockTheme? = null
    private var subscription: Subscription? = null
    private var type: Int = defaultType

    /**
     * 排序字段
     */
    private var sortField: String = "rise"


    /**
     * 行情列表数据适配器
     */
    private val adapter by lazy {
        // The adapter is built lazily because it registers itself on recycler_view, so the first
        // access has to come after the view exists; initRecyclerView is that first access.
        QuoteListAdapter().apply {
            this.setLoadMoreView(LoadMoreView2())
            this.listener = this@QuoteListSlideFragment
            this.setEnableLoadMore(false)
            this.setOnLoadMoreListener(this@QuoteListSlideFragment, recycler_view)
        }
    }

    /**
     * Load more is turned off on both the adapter and refresh_layout, so nothing needs to happen
     * here.
     */
    override fun onLoadMoreRequested() {
        // do nothing
    }

    /**
     * 根据排序条件对主题指数股票进行排序
     */
    private fun handleListResult(listSinaResult: SinaResult<List<ThemeStock>>): SinaResult<List<ThemeStock>> {
        if (listSinaResult.isSuccess) {
            // The list is sorted in place, so the same result object is returned with its data
            // already reordered, before the switch to the main thread.
            val cloneData = listSinaResult.result.data as MutableList<ThemeStock>?
            sortThemeStocks(cloneData)
        }
        return listSinaResult
    }

    /**
     * 初始化顶部热门股
     */
    private fun initTopWelmeVan() {
        topWelmeVanFragment = TopWelmeVanFragment.newInstance()
        childFragmentManager.beginTransaction()
            .add(R.id.fl_top_hot_stock_container, topWelmeVanFragment!!)
            .commitAllowingStateLoss()
    }

    private fun loadIfDefaultType() {
        if (type == defaultType) {
            requestThemeStocks()
        }
    }

    private fun requestThemeStocks() {
        // Cancels any earlier request still in flight, so a refresh cannot be overwritten by an
        // older response.
        unsubscribeRequest()
        subscription =
            HttpApiFactory.getQuoteListApi()
                .getThemesStocks(stockTheme!!.id)
                .map { listSinaResult ->
                    // 根据排序条件对主题指数股票进行排序
                    handleListResult(listSinaResult)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<SinaResult<List<ThemeStock>>>() {
                    // On an API error, the refresh spinner is stopped and the error page is shown.
                    override fun onApiError(exception: ApiResultException) {
                        super.onApiError(exception)
                        finishRefreshing()
                    }

                    override fun onNext(listSinaResult: SinaResult<List<ThemeStock>>) {
                        // A result that is not successful is handled like an error.
                        if (listSinaResult.isSuccess) {
                            handleThemeStocks(listSinaResult.result.data)
                        }else {
                            finishRefreshing()
                        }
                    }
                })
    }
    /**
     * 当数据条数 < 5 的时候，不显示热门股，直接显示全部列表
     */
    private fun showFewStocks(simpleQuote: List<SimpleQuote>) {
        adapter.setItems(simpleQuote)
        // There is no top section here, so every quote is shown in the adapter.
        topWelmeVanFragment!!.hide()
    }

    /**
     * 处理主题指数股票
     */
    private fun handleThemeStocks(themeStocks: List<ThemeStock>?) {
        // Null data leaves the views as they are.
        themeStocks ?: return
        val simpleQuote: ArrayList<SimpleQuote> =
            arrayListOf()
        themeStocks.forEach {

            // 跳过无法解析市场代码的股票
            if (StockUtils.splitMarketAndSymbol(it.marketCode) == null) {
                // Stocks whose marketCode cannot be split into market and symbol are dropped, so
                // they never appear in the list or in the count below.
                return@forEach
            }
            val quote = SimpleQuote(it)
            quote.price = it.lastPrice
            // profit is a fraction, so it is scaled to a percentage; for example, 0.0235 becomes
            // 2.35.
            quote.percent = it.profit * 100
            simpleQuote.add(quote)
        }
        // With 5 or more quotes the top section takes the first three, which leaves at least two
        // rows for the list.
        if (simpleQuote.size >= 5) {
            showTopHotStocks(simpleQuote)
        } else {
            showFewStocks(simpleQuote)
        }
        updateEmptyState()

    }

    /**
     * 显示 TopWelmeVanView
     */
    private fun showTopHotStocks(simpleQuote: List<SimpleQuote>) {
        // Example: with 7 quotes, the list shows indices 3 to 6, while the top fragment receives
        // all 7.
        adapter.setItems(simpleQuote.subList(3, simpleQuote.size))
        topWelmeVanFragment!!.setQuoteList(simpleQuote)
        topWelmeVanFragment!!.show()

    }

    /**
     * 根据排序条件对主题指数股票进行排序
     */
    private fun sortThemeStocks(themeStocks: MutableList<ThemeStock>?) {
        val sortType = adapter.sortType
        val isPriceSort = "price" == sortField
        val isHighDown = QuoteSortType.HighDown == sortType
        // Price sort with Normal keeps the server's order. Every other combination is sorted,
        // descending only when the sort type is HighDown.
        if (isPriceSort && QuoteSortType.Normal == sortType) {
            return
        }
        themeStocks?.let {
            themeStocks.sortWith((ThemeStockComparator(isPriceSort, isHighDown)))
        }
    }


    private fun unsubscribeRequest() {
        subscription?.unsubscribe()
    }

    private fun finishRefreshing() {
        refresh_layout.finishRefresh()
        progress_content.showError()
    }

    /**
     * 重新加载时判断是否显示空页面
     */
    private fun updateEmptyState() {
        // After a split the adapter holds size minus 3 rows, so it can only be empty when no quote
        // survived the filter.
        if (adapter.itemCount == 0) {
            progress_content.showEmpty()
        } else {
            progress_content.showContent()
        }

        refresh_layout.finishRefresh()
        // Closes load more, which stays disabled anyway.
        adapter.loadMoreEnd()

    }

    private fun showLoading() {
        progress_content.showProgress()
    }

    override fun getLayoutResource(): Int = R.layout.layout_quote_list_slide_fragment

    override fun onDestroyView() {
        // Cancels the request so that a late response does not touch the views after they are
        // gone.
        unsubscribeRequest()
        super.onDestroyView()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Loading waits until the page is first visible, not until its view is created.
        loadIfDefaultType()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // readArguments runs before the other setup steps so that type and stockTheme are known
        // before any load is triggered.
        readArguments()
        initProgressListener()
        initRefreshLayout()
        initRecyclerView()
        initHeadView()
    }

    override fun onStockClick(stock: Stock?) {
        // The detail screen receives every row in the adapter, which excludes the three top stocks
        // when those are shown.
        val intent: Intent = QuotationDetailActivity.buildIntentWithList(
            requireContext(),
            stock,
            componentsToStocks(adapter.data),
            "other"
        )
        startActivity(intent)

    }

    private fun initHeadView() {
        // The header starts on the rise column in HighDown, matching the initial sortField of
        // "rise".
        head_view.setCurrentTitleBarRaiseAndDownState(QuoteSortType.HighDown)
        head_view.setTabClickListener(this)
    }

    /**
     * 读取页面参数：类型及主题
     */
    private fun readArguments() {
        type = arguments?.getInt(typeArgKey, defaultType) ?: defaultType
        if (type == defaultType) {
            stockTheme = arguments?.getParcelable(themeArgKey)
        }
    }

    private fun initProgressListener() {
        progress_content.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                showLoading()
                loadIfDefaultType()
            }

            override fun onEmptyClick() {
                showLoading()
                loadIfDefaultType()
            }
        })
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
        //加载热门股
        initTopWelmeVan()
    }

    override fun onRaiseDownTabClick(type: QuoteSortType) {
        // The states cycle: Normal goes to HighDown, HighDown to DownHigh, and DownHigh back to
        // HighDown. Once a column is chosen, clicking never returns it to Normal.
        val newSort =
            when (type) {
                QuoteSortType.HighDown -> QuoteSortType.DownHigh
                QuoteSortType.Normal -> QuoteSortType.HighDown
                QuoteSortType.DownHigh -> QuoteSortType.HighDown
                else -> {
                    QuoteSortType.Normal
                }
            }
        // sortField is read by sortThemeStocks along with the adapter's sortType, so the next
        // fetch is ordered the way this click chose.
        sortField = "rise"
        adapter.sortBy(newSort, sortField)
        head_view.setCurrentTitleBarRaiseAndDownState(newSort)
        // Only one column shows a sort state; the price column is reset here.
        head_view.setCurrentTitleBarPriceState(QuoteSortType.Normal)
        updateEmptyState()

    }

    override fun onPriceTabClick(type: QuoteSortType) {
        val newSort =
            when (type) {
                QuoteSortType.HighDown -> QuoteSortType.DownHigh
                QuoteSortType.Normal -> QuoteSortType.HighDown
                QuoteSortType.DownHigh -> QuoteSortType.HighDown
                else -> {
                    QuoteSortType.Normal
                }
            }
        sortField = "price"
        adapter.sortBy(newSort, sortField)
        // The rise column is reset, which mirrors onRaiseDownTabClick.
        head_view.setCurrentTitleBarRaiseAndDownState(QuoteSortType.Normal)
        head_view.setCurrentTitleBarPriceState(newSort)
        updateEmptyState()
    }

    private fun initRefreshLayout() {
        // Only pull-to-refresh is used here; there is no paging.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener {
            loadIfDefaultType()
        }
    }


}
