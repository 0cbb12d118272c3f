/*
 * Feeds a NewsView with a paged news list, a real-time ticker and a top banner taken from a
 * NewsDataSource. loadNews gets the page number from ListUpdateHelper and asks for 20 items. On
 * refresh it puts hot subjects ahead of the news, then marks each item read or unread from the
 * model and moves to the scheduler's thread before touching the view. Every stream is registered
 * with addDisposable. page is the paging state shared between calls, and newsCount keeps the count
 * reported by the last reply.
 */
package app.news.home

import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.headline.list.ListUpdateHelper
import app.rx.scheduler.SchedulerProvider
import com.sina.ggt.httpprovider.data.MainNewsInfo
import com.sina.ggt.httpprovider.data.MainNewsList
import com.sina.ggt.httpprovider.data.RealTimeInfo
import com.sina.ggt.httpprovider.data.TopNewsBanner
import io.reactivex.Observable

class NewsListPresenter(private val scheduler: SchedulerProvider, model: NewsDataSource, view: NewsView) :
        BaseRxPresenter<NewsDataSource, NewsView>(model, view) {

    /**
     * Advanced or reset by getNextPage on each call; on error it goes to applyRefreshState so the
     * helper can restore the list state.
     */
    private var page: Int = 1

    var newsCount: Int = 0
        private set

    fun loadNews(needRenew: Boolean, isRefresh: Boolean, startTime: Long, endTime: Long) {
        page = ListUpdateHelper.getNextPage(isRefresh, page)

        addDisposable(model.loadNewsList(page, 20, startTime, endTime, isRefresh)
                .flatMap { flatMapNews(isRefresh, it) }
                .map { markReadStatus(it) }
                //切换线程
                .observeOn(scheduler.getScheduler())
                .subscribeWith(object : ResultObserver<List<MainNewsInfo>>() {
                    override fun onNext(newsList: List<MainNewsInfo>) {
                        // Drops a result that arrives after the observer was disposed.
                        if (isDisposed) {
                            return
                        }
                        // A full page suggests more data: 15 items turn load-more off. On refresh,
                        // merged hot subjects count too, so 18 news plus 2 subjects turn it on.
                        view?.setLoadMoreEnabled(newsList.size >= 20)
                        if (isRefresh) {
                            //滑新
                            view?.finishRefresh()
                            if (newsList.isNullOrEmpty()) {
                                //空
                                view?.showEmpty()
                            } else {
                                //显示最新
                                view?.showNewsList(needRenew, isRefresh, newsList)
                            }
                        } else {
                            //滑动底部加载数据
                            view?.finishLoadMore()

                            if (newsList.isNullOrEmpty()) {
                                //没有更多数据
                                view?.showNoMoreData()
                            } else {
                                //显示历史
                                view?.showNewsList(needRenew, isRefresh, newsList)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Runs the base error handling first, then lets ListUpdateHelper end the
                        // refresh or load-more state for this page.
                        super.onError(e)
                        ListUpdateHelper.applyRefreshState(isRefresh, page, view)
                    }

                    override fun onComplete() {
                        view?.hideLoading()
                    }
                }))
    }

    private fun flatMapNews(isRefresh: Boolean, list: MainNewsList): Observable<List<MainNewsInfo>> {
        // Set from the raw reply, before hot subjects are merged.
        this.newsCount = list.count
        return if (isRefresh) {
            mergeHotSubjects(list)
        } else {
            Observable.just(list.newsList)
        }
    }

    /**
     * Changes each item in place; items without a newsId keep their current hasRead.
     */
    private fun markReadStatus(list: List<MainNewsInfo>): List<MainNewsInfo> {
        return list.map {
            if (!it.newsId.isNullOrEmpty()) {
                it.hasRead = model.isNewsRead(it.newsId)
            }
            it
        }
    }

    /**
     * A null newsList becomes an empty list. Subjects go in front in their own order: news [a, b]
     * with subjects [h1, h2] gives [h1, h2, a, b].
     */
    private fun mergeHotSubjects(list: MainNewsList): Observable<List<MainNewsInfo>> {
        val newsList = list.newsList?.toMutableList() ?: mutableListOf()
        list.hotSubjects?.let { newsList.addAll(0, it) }
        return Observable.just(newsList)
    }

    fun loadRealTime() {
        addDisposable(model.loadRealTimeInfo()
                .observeOn(scheduler.getScheduler())
                .subscribeWith(object : ResultObserver<List<RealTimeInfo>>() {
                    override fun onNext(t: List<RealTimeInfo>) {
                        // Only the first entry is shown; an empty list or an error just hides the
                        // ticker's loading state.
                        if (t.isNotEmpty()) {
                            view.showRealTimeInfo(t[0])
                        } else {
                            view.hideLoading2()
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.hideLoading2()
                    }
                }))
    }

    fun loadTopBanner() {
        addDisposable(model.loadTopBanners()
                .observeOn(scheduler.getScheduler())
                .subscribeWith(object : ResultObserver<TopNewsBanner>() {
                    override fun onNext(t: TopNewsBanner) {
                        // Null or empty banner data calls showLoading, the same as an error does.
                        when (t.data.isNullOrEmpty()) {
                            true -> view.showLoading()
                            false -> t.data?.let { view.showTopNews(it) }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showLoading()
                    }
                }))
    }

    /**
     * Sets the flag on the item at once so a redrawn row looks read, and stores the id through the
     * model.
     */
    fun markAsRead(news: MainNewsInfo) {
        news.hasRead = true
        model.markNewsRead(news.newsId)
    }
}
