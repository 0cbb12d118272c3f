/*
 * Shows the component stocks of a US index as a paged list and opens the quote detail screen when
 * one is tapped. initView reads the index symbol from arguments and wires up the adapter. The
 * first time the page becomes visible it calls loadComponents, and reaching the end of the list
 * increments page and loads again. Each response is flattened into SimpleQuote items delivered on
 * the main thread: page 1 replaces the list and later pages append to it. Only one request runs at
 * a time, because starting another or destroying the view unsubscribes the current one.
 */
package com.soltetec.newstar.module.quote.detail.hkus

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.QuoteListRankAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.UsIndexComponent
import com.sina.ggt.httpprovider.data.UsIndexComponentResult
import app.base.arch.ApiResultException
import kotlinx.android.synthetic.main.fragment_quote_component_us.*
import loadmore.LoadMoreView2
import presenter.BasePresenter2
import quotes.SimpleQuote
import rx.Observable
import rx.Subscription
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
/**
 * 美股 成分股
 */
class UsQuoteComponentFragment : NBLazyFragment<BasePresenter2<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set in initView from the symbol argument; a missing argument gives an empty string rather
     * than a failure.
     */
    private lateinit var symbol: String

    private lateinit var adapter: QuoteListRankAdapter
    /**
     * One-based page index, incremented before a load-more request and decremented if that request
     * fails, so the next attempt asks for the same page.
     */
    private var page = 1
    /**
     * A page with fewer items than this ends load-more; a full page allows another request.
     */
    private val pageSize = 50

    private var request: Subscription? = null

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        loadComponents()
    }

    override fun onLoadMoreRequested() {
        page++
        loadComponents()
    }

    /**
     * 数据初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Cancels any request still in flight first, so a late response from an older request is not
     * delivered.
     */
    private fun loadComponents() {
        cancelRequest(request)
        // The symbol is sent with a leading dot, for example "ABC" is requested as ".ABC", always
        // from list type 1.
        request = HttpApiFactory.getQuoteListApi()
            .getUSIndexComponent(".$symbol", 1, page, pageSize)
            .flatMap { it.toComponentList() }
            .map { it.toComponentItem() }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<List<SimpleQuote>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    // If the first page fails, the error view is shown and its retry calls
                    // loadComponents again. If a later page fails, page is rolled back and the
                    // adapter shows its load-more failure.
                    if (page == 1) {
                        progress_content.showError()
                    } else {
                        page--
                        adapter.loadMoreFail()
                    }
                }

                override fun onNext(t: List<SimpleQuote>) {
                    // Page 1 scrolls to the top and replaces the data; for example, 50 items keep
                    // load-more enabled while 12 items end it.
                    if (page == 1) {
                        progress_content.showContent()
                        recycler_view.scrollToPosition(0)
                        adapter.setNewData(t)
                        if (t.size < pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    } else {
                        // Later pages append; a short or empty page ends load-more.
                        adapter.addData(t)
                        if (t.size < pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    }
                }
            })
    }

    override fun onDestroyView() {
        // Cancels before the views are torn down, so a late response cannot touch progress_content
        // or recycler_view afterward.
        cancelRequest(request)
        super.onDestroyView()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote_component_us
    }

    private fun initView() {
        progress_content.showLoading()
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                loadComponents()
            }

            override fun onEmpty() {

            }
        })
        // Throws if the fragment was created without arguments.
        arguments!!.getString("symbol").orEmpty().let {
            symbol = it
        }
        adapter = QuoteListRankAdapter()
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, recycler_view)
        // Builds a minimal Stock from the tapped quote's name, code, market and exchange, and
        // opens the detail screen with "other".
        adapter.clickListener = { quoteItem, _ ->
            val stock = Stock()
            stock.name = quoteItem.name
            stock.symbol = quoteItem.code
            stock.market = quoteItem.market
            stock.exchange = quoteItem.exchange
            context!!.run {
                startActivity(QuotationDetailActivity.buildIntent(this, stock, "other"))
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(context!!)
        recycler_view.adapter = adapter
    }

    private fun cancelRequest(request: Subscription?) {
        if (request != null && !request.isUnsubscribed) {
            request.unsubscribe()
        }
    }

    private fun UsIndexComponentResult.toComponentList(): Observable<UsIndexComponent> {
        // Emits each entry of result.data.data on its own, so map can convert them one at a time
        // before toList gathers them back into one list.
        return Observable.from(result.data.data)
    }

    /**
     * lastPrice becomes price and formatProfit becomes percent; the other fields map by name.
     */
    private fun UsIndexComponent.toComponentItem(): SimpleQuote {
        return SimpleQuote(
            name = name,
            code = symbol,
            market = market,
            exchange = exchange,
            price = lastPrice,
            percent = formatProfit
        )
    }
}
