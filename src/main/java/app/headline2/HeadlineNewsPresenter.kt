/*
 * Loads headline news for a category from a NewsSource and pushes it into a BaseHeadlineFragment.
 * loadHeadlines fetches the newest page (timestamp 0) and replaces the shown news, and
 * refreshHeadlines fetches the page after lastTimestamp and appends it. Each kind of request keeps
 * its own Subscription, cancelled before a new one starts, so only the latest call of each kind
 * reaches the view. lastTimestamp is taken from the last item of every non-empty reply, so
 * refreshHeadlines depends on an earlier successful loadHeadlines.
 */
package app.headline2

import subscriber.ApiSubscriber
import app.base.arch.ApiResultException
import app.news.NewsSource
import com.soltetec.newstar.module.headline.ushk.BaseHeadlineFragment
import com.sina.ggt.httpprovider.data.StockNews
import presenter.BasePresenter2
import rx.Subscription

class HeadlineNewsPresenter(model: NewsSource?, view: BaseHeadlineFragment?) : BasePresenter2<NewsSource, BaseHeadlineFragment>(model, view) {
    var category: String? = null
    private var latestTimestamp: Long? = null
    private var lastTimestamp: Long? = null
    private var latestSubscription: Subscription? = null
    private var moreSubscription: Subscription? = null

    /**
     * True once any page has arrived; it decides between keeping old news on screen and showing
     * the error page.
     */
    fun hasLastTimestamp(): Boolean = lastTimestamp != null

    fun loadHeadlines(isRefresh: Boolean) {
        if (!isRefresh) {
            view.showContent()
        }
        unsubscribeQuietly(latestSubscription)
        latestSubscription = model.loadNews(category, 0).subscribe(object : ApiSubscriber<List<StockNews>>() {
            override fun onError(e: ApiResultException?) {
                super.onError(e)
                view.finishRefresh()
                // If earlier news exists it stays and the adapter is only redrawn; the error page
                // appears only when nothing was ever loaded.
                if (hasLastTimestamp()) {
                    view.refreshAdapter()
                } else {
                    view.showError()
                }
            }

            override fun onNext(stockNews: List<StockNews>?) {
                view.finishRefresh()
                if (stockNews.isNullOrEmpty()) {
                    if (hasLastTimestamp()) {
                        view.refreshAdapter()
                    } else {
                        view.showError()
                    }
                } else {
                    view.showContent()
                    view.replaceNews(stockNews)
                    // The last item's sortTimestamp becomes the cursor that the next
                    // refreshHeadlines call sends.
                    lastTimestamp = stockNews[stockNews.size - 1].sortTimestamp
                }
            }
        })
    }

    fun refreshHeadlines() {
        view.showLoadingLayout()
        view.hideNoMoreContainer()
        unsubscribeQuietly(moreSubscription)
        // lastTimestamp!! throws when nothing has loaded yet, so callers must check
        // hasLastTimestamp() first.
        moreSubscription = model.loadNews(category, lastTimestamp!!).subscribe(object : ApiSubscriber<List<StockNews>>() {
            override fun onError(e: ApiResultException?) {
                super.onError(e)
                view.stopLoading()
                view.refreshAdapter()
            }

            override fun onNext(stockNews: List<StockNews>?) {
                view.stopLoading()
                view.refreshAdapter()
                // An empty reply shows the no-more view and leaves the cursor unchanged, so a
                // later call asks for the same page again.
                if (stockNews.isNullOrEmpty()) {
                    view.showNoMoreContainer()
                } else {
                    view.addNewsWithLimit(stockNews)
                    lastTimestamp = stockNews[stockNews.size - 1].sortTimestamp
                }
            }
        })
    }

    /**
     * Skips null and already cancelled subscriptions, so it can run before the first request.
     */
    private fun unsubscribeQuietly(subscription: Subscription?) {
        if (null != subscription && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        latestTimestamp = System.currentTimeMillis()
    }

    init {
        latestTimestamp = System.currentTimeMillis()
    }
}
