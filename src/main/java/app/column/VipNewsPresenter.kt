/*
 * Loads quick news, VIP columns, paged VIP special-topic news, video URLs and like toggles, and
 * hands each result to the optional view on the main thread. Every request is registered with the
 * base presenter through addDisposable or addSubscription. Stocks named in loaded VIP news are
 * deduplicated by upper-cased market code into stockList and stockMap. A ProfitCalculator task
 * group is built for those stocks, cancelled in onStop and onDestroy, and rebuilt from the kept
 * list in onResume.
 */
package app.column

import app.base.arch.ApiResultException
import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.headline.list.ListUpdateHelper
import app.headline.list.NewsRepository
import subscriber.ApiSubscriber
import app.news.NewsCode
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util.ToastUtil
import app.util2.LannoTroStocks
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.httpprovider.data.headline.QuickNews
import com.sina.ggt.httpprovider.data.headline.VipNews
import headline.specialtopic.ColumnNewsModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import recommend.item.RecommendSimpleItem

class VipNewsPresenter(model: HeadlineDataSource, view: HeadlineView?) : BaseRxPresenter<HeadlineDataSource, HeadlineView>(model, view) {

    private val newsRepository: ColumnNewsModel by lazy { ColumnNewsModel() }
    private val videoRepository: NewsRepository by lazy { NewsRepository() }
    /**
     * Advanced by ListUpdateHelper at the start of each loadVipNews call and passed back to it on
     * failure so it can restore the refresh or load-more state.
     */
    private var page: Int = 0
    private var vipColumns: List<VipColumnInfo>? = null

    /**
     * Written in the map step, which runs before observeOn, so it is set before onNext sees the
     * page.
     */
    var newsCount = 0
        private set
    private var stockSubscription: TaskGroup? = null
    /**
     * Holds each distinct stock once, in order of first appearance; it is the list the task group
     * is built from.
     */
    private var stockList = arrayListOf<Stock>()
    /**
     * Keyed by upper-cased market code and used as the dedup check while collecting stocks.
     */
    var stockMap = hashMapOf<String, Stock>()
        private set

    fun loadQuickNews(isRefresh: Boolean) {
        addDisposable(model.fetchQuickNews(LannoTroStocks.hsStockCodes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<List<QuickNews>>() {

                    override fun onNext(result: List<QuickNews>) {
                        if (result.isEmpty()) {
                            view?.showEmptyView()
                        } else {
                            view?.showQuickNews(result)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only a refresh failure replaces the screen with the empty view; any
                        // other failure leaves what is already shown.
                        if (isRefresh) {
                            view?.showEmptyView()
                        }
                    }
                })
        )
    }

    fun loadVideoUrl(helper: BaseViewHolder, position: Int, newsId: String) {
        addSubscription(
            videoRepository.getRecommendVideoUrl(newsId)
                .subscribe(object : ApiSubscriber<Result<RecommendVideoUrl>>() {
                    override fun onError(t: ApiResultException?) {
                        super.onError(t)
                        ToastUtil.showToast("视频加载失败，请重试")
                    }

                    override fun onNext(success: Result<RecommendVideoUrl>) {
                        // isNullOrEmpty on the safe-call chain is false for both null data and a
                        // null or empty url, so the !! on the next line only runs when data is
                        // present.
                        if (!success.data?.url.isNullOrEmpty()) {
                            view?.bindNewsHolder(helper, position, success.data!!.url)
                        } else {
                            ToastUtil.showToast("视频加载失败，请重试")
                        }
                    }
                })
        )
    }

    fun loadVipColumns(isRefresh: Boolean) {
        addDisposable(model.fetchVipColumns()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<List<VipColumnInfo>>() {

                    override fun onNext(result: List<VipColumnInfo>) {
                        // Read flags come from the model's local store before the list is kept and
                        // shown.
                        for (columnInfo in result) {
                            columnInfo.isRead = model.isNewsRead(columnInfo.newsId())
                        }
                        vipColumns = result
                        view?.showVipColumns(result)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (isRefresh) {
                            view?.showVipColumns(null)
                        }
                    }
                })
        )
    }

    fun loadVipNews(cache: Boolean, isRefresh: Boolean, publishId: Long) {
        // The page is advanced before the request is built, so a failed request still moves it.
        page = ListUpdateHelper.getNextPage(isRefresh, page)
        addDisposable(newsRepository.getNews(mColumnCode = NewsCode.VIP_SPECIAL_TOPIC_CODE.code(), newsId = "", time = publishId, isTop = true)
            .map { result ->
                // marks each news item with its locally stored read state
                Observable.just(result.data.newsList?.map {
                    it.hasRead = model.isNewsRead(it.newsId)
                    it
                })
                // The total count from the response is exposed to callers, while only the data
                // part is passed downstream.
                newsCount = result.data.count
                result.data
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<VipNews>() {

                override fun onNext(result: VipNews) {
                    val newsList = result.newsList ?: listOf()

                    // Load-more stays on only when at least 20 items arrived; a page of 12 items
                    // turns it off.
                    view?.setLoadMoreEnabled(newsList.size >= 20)
                    if (isRefresh) {
                        view?.finishRefresh()
                        if (newsList.isEmpty()) {
                            view?.showEmpty()
                        } else {
                            view?.showNewsList(cache, isRefresh, newsList.map { RecommendSimpleItem(it) })
                            // A refresh rebuilds the stock collections from scratch, while a
                            // load-more page appends to them.
                            updateStockList(newsList, true)
                        }
                    } else {
                        view?.finishLoadMore()
                        if (newsList.isNotEmpty()) {
                            view?.showNewsList(cache, isRefresh, newsList.map { RecommendSimpleItem(it) })
                            updateStockList(newsList, false)
                        } else {
                            view?.showNoMoreData()
                        }
                    }
                }

                // Loading is hidden only on completion; the error path relies on applyRefreshState
                // instead.
                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onError(ex: Throwable) {
                    super.onError(ex)
                    ListUpdateHelper.applyRefreshState(isRefresh, page, view)
                }
            }))
    }

    fun updateLikeStatus(newsId: String, like: Boolean) {
        addDisposable(model.pushSupport(like, newsId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Any>() {
                override fun onNext(t: Any) {
                    // The view takes the new like state only after the request succeeds.
                    view?.updateSupportState(newsId, like)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showLoading(like)
                }
            })
        )
    }

    /**
     * With resetAll true and items naming A and B, the collections hold A and B; a later page
     * naming B and C adds only C, and the task group is rebuilt for A, B and C.
     */
    private fun updateStockList(list: List<RecommendInfo>, resetAll: Boolean) {
        if (resetAll) {
            stockList.clear()
            stockMap.clear()
        }
        list.forEach { recommendInfo ->
            collectStocks(recommendInfo.newsStockList, stockMap, stockList)
        }
        resetSubscription(stockList)
    }

    private fun collectStocks(originStocks: List<Stock>, stockMap: HashMap<String, Stock>, stockList: ArrayList<Stock>) {
        originStocks.forEach { stock ->
            val symbol = stock.marketCode.toUpperCase()
            // Codes that differ only in case share one key, so the first stock wins; stocks with
            // an empty market code are skipped.
            if (symbol.isNotEmpty() && stockMap[symbol] == null) {
                stockMap[symbol] = stock
                stockList.add(stock)
            }
        }
    }

    /**
     * Updates the in-memory item and persists the flag, which later loads read back through
     * isNewsRead.
     */
    fun markAsRead(news: RecommendInfo) {
        news.hasRead = true
        model.markNewsRead(news.newsId)
    }

    /**
     * With an empty list the previous task group is neither cancelled nor replaced.
     */
    private fun resetSubscription(stockList: List<Stock>) {
        if (stockList.isNotEmpty()) {
            disposeSubscription(stockSubscription)
            stockSubscription = ProfitCalculator.create(stockList)
        }
    }

    /**
     * The field is not cleared, so it keeps pointing at the cancelled group until
     * resetSubscription replaces it.
     */
    private fun disposeSubscription(subscription: TaskGroup?) {
        subscription?.cancelAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeSubscription(stockSubscription)
    }

    override fun onStop() {
        super.onStop()
        // Stopping cancels the stock tasks, but stockList is kept so onResume can rebuild them.
        disposeSubscription(stockSubscription)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the task group from the stocks gathered so far; nothing happens if none have
        // been loaded yet.
        resetSubscription(stockList)
    }

    companion object
}
