/*
 * Loads column news pages through the repository and passes each page to ColumnNewsView. A refresh
 * renders the page as a new list, while any other load appends to the current one. After each page
 * that has items, the stocks from those items are merged into a de-duplicated list, and quotes are
 * subscribed for the whole list. That subscription is replaced on every new page and cancelled in
 * onDestroy. The presenter also sends support toggles, tracks which news has been read, and
 * fetches video URLs for list rows.
 */
package headline.specialtopic

import app.base.arch.ApiResultException
import app.base.arch.ResultObserver
import app.column.HeadlineRepository
import app.headline.list.NewsRepository
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util.ToastUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.VipNews
import io.reactivex.android.schedulers.AndroidSchedulers
import subscriber.ApiSubscriber
import presenter.BasePresenter2
import recommend.item.RecommendSimpleItem

class ColumnNewsPresenter(view: ColumnNewsView) : BasePresenter2<HeadlineRepository, ColumnNewsView>(HeadlineRepository(), view) {

    /**
     * Holds the current quote subscription, so it can be cancelled before a new one starts and
     * when the presenter is destroyed.
     */
    private var disposable: TaskGroup? = null

    /**
     * Renames the generated getter, because otherwise it would clash on the JVM with the explicit
     * getColumnModel function below.
     */
    @get:JvmName("lazyColumnModel")
    private val columnModel: NewsRepository by lazy {
        NewsRepository()
    }

    fun getColumnModel(): NewsRepository {
        return columnModel
    }

    /**
     * 获取总数
     */
    var totalCount: Int = 0
        private set

    /**
     * Whether the last loaded page reported any items (count above 0).
     */
    val hasMore: Boolean
        get() = totalCount > 0

    /**
     * Keeps stocks in first-seen order across the loaded pages, so they can be resubscribed as a
     * whole; it is cleared on refresh.
     */
    private val stocks: ArrayList<Stock> = arrayListOf()

    /**
     * Maps each upper-cased market code to the first Stock seen with it, and is used to skip
     * duplicates.
     */
    val stockMap: HashMap<String, Stock> = hashMapOf()

    /**
     * 加载数据
     */
    fun loadNews(mColumnCode: String, time: Long?, isRefresh: Boolean, needShowErrorPage: Boolean) {
        // Read flags and totalCount are set inside map, before observeOn, so they are ready when
        // onNext runs on the main thread.
        val disposable = model.getNews(mColumnCode = mColumnCode, time = time, isTop = false)
            .map { result ->
                result.data.newsList?.forEach { news ->
                    news.hasRead = model.isNewsRead(news.newsId)
                }
                // Holds the count of the latest page only, so hasMore reflects just the most
                // recent response.
                totalCount = result.data?.count ?: 0
                result
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<VipNews>>() {
                override fun onNext(t: Result<VipNews>) {
                    val newsList = t.data?.newsList ?: emptyList()
                    // On refresh, an empty successful page shows the empty state. On load-more,
                    // the same case shows no more data instead.
                    if (isRefresh) {
                        if (t.isNewSuccess) {
                            if (newsList.isNullOrEmpty()) {
                                view.showEmpty()
                            } else {
                                view.showNews(newsList.map {
                                    RecommendSimpleItem(it)
                                })
                                addNewsStocks(newsList, isRefresh)
                            }
                        } else {
                            // A failed refresh shows the error page only when the caller asked for
                            // it; otherwise it just stops the loading indicator.
                            if (needShowErrorPage) {
                                view.showError()
                            } else {
                                view.finishLoading(isRefresh)
                            }
                        }
                    } else {
                        if (t.isNewSuccess) {
                            if (newsList.isNullOrEmpty()) {
                                view.showNoMoreData()
                            } else {
                                view.appendNews(newsList.map {
                                    RecommendSimpleItem(it)
                                })
                                addNewsStocks(newsList, isRefresh)
                            }
                        } else {
                            view.finishLoading(isRefresh)
                        }
                    }
                }

                // Network errors follow the same rule, whether the load was a refresh or a
                // load-more.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (needShowErrorPage) {
                        view.showError()
                    } else {
                        view.finishLoading(isRefresh)
                    }
                }
            })
        addDisposable(disposable)
    }

    /**
     * The UI is assumed to have toggled already, so success does nothing and only a failure asks
     * the view to revert.
     */
    fun updateNewsState(newsId: String, isSupport: Boolean) {
        val disposable = model.pushSupport(isSupport, newsId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Any>() {
                override fun onNext(t: Any) {
                }

                override fun onError(e: Throwable) {
                    view?.revertNewsState(isSupport)
                }
            })
        addDisposable(disposable)
    }

    /**
     * A refresh drops the stocks from earlier pages. A load-more adds the new stocks to them, and
     * the full list is then resubscribed.
     */
    private fun addNewsStocks(list: List<RecommendInfo>, isRefresh: Boolean) {
        if (isRefresh) {
            stocks.clear()
            stockMap.clear()
        }
        list.forEach { datum ->
            collectUniqueStocks(datum.newsStockList, stockMap, stocks)
        }
        subscribeStocks(stocks)
    }

    /**
     * Stocks are matched by upper-cased marketCode, and the first one wins. For example,
     * "sh600000" followed by "SH600000" adds only the first. Stocks with an empty code are
     * skipped.
     */
    private fun collectUniqueStocks(stocks: List<Stock>, stockMap: HashMap<String, Stock>, list: java.util.ArrayList<Stock>) {
        stocks.forEach {
            val key: String = it.marketCode
                .toUpperCase()
            if (key.isNotEmpty() && stockMap[key] == null) {
                stockMap[key] = it
                list.add(it)
            }
        }
    }

    /**
     * 标记新闻已读
     */
    fun markAsRead(news: RecommendInfo) {
        news.hasRead = true
        model.markNewsRead(news.newsId)
    }

    /**
     * 订阅股票信息
     */
    private fun subscribeStocks(stocks: List<Stock>) {
        // When the list is empty, the old subscription is kept instead of being cancelled.
        if (stocks.isNotEmpty()) {
            disposeIfNeeded(disposable)
            disposable = ProfitCalculator.subscribeQuotes(stocks)
        }
    }

    private fun disposeIfNeeded(disposable: TaskGroup?) {
        disposable?.cancelAll()
    }

    /**
     * Cancels the quote subscription, which addDisposable does not track.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeIfNeeded(disposable)
    }

    //加载视频数据
    fun loadVideoUrl(helper: BaseViewHolder, position: Int, newsId: String) {
        // A successful response with a null or empty url is treated the same as a failure, and
        // shows the retry toast.
        val disposable = getColumnModel().getRecommendVideoUrl(newsId).subscribe(object : ApiSubscriber<Result<RecommendVideoUrl>>() {
            override fun onNext(result: Result<RecommendVideoUrl>) {
                val videoData = result.data?.url
                if (videoData != null && videoData.isNotEmpty()) {
                    view?.playVideo(helper, position, videoData)
                } else {
                    ToastUtil.showToast("视频加载失败，请重试")
                }
            }

            override fun onError(e: ApiResultException?) {
                super.onError(e)
                ToastUtil.showToast("视频加载失败，请重试")
            }
        })
        addSubscription(disposable)
    }
}
