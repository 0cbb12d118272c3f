/*
 * Pages through a topic's news list 20 items at a time and drives the view's loading, empty, list
 * and refresh states. loadPage cancels any request still running before starting the next, so only
 * the latest response reaches the view, and pageIndex advances only after a non-empty successful
 * page. reload resets to page 0 and loads again, and onDestroy cancels the pending request.
 */
package app.hottopic

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicDetailNewsInfo
import app.base.arch.ApiResultException
import app.quote.hottopic.HotTopicNewsView
import hottopic2.HotTopicRepository
import rx.Subscription
import presenter.BasePresenter2
import subscriber.ApiSubscriber

class HotTopicDetailNewsPresenter constructor(
    private val topicId: String,
    view: HotTopicNewsView
) : BasePresenter2<HotTopicRepository, HotTopicNewsView>(HotTopicRepository(), view) {

    companion object {
        private const val DEFAULT_PAGE = 0
    }

    private var subscription: Subscription? = null

    /**
     * Zero-based index of the next page to request; it equals the number of pages already loaded
     * since the last reload.
     */
    private var pageIndex = DEFAULT_PAGE

    fun loadPage() {
        unsubscribeQuietly(subscription)
        // The loading indicator is shown only for the first page; later pages load without it.
        if (pageIndex == DEFAULT_PAGE) {
            view.showLoading()
        }
        subscription = model.fetchThemeNewsList(topicId, pageIndex, 20)
            .subscribe(object : ApiSubscriber<Result<List<HotTopicDetailNewsInfo>>>() {
                override fun onNext(t: Result<List<HotTopicDetailNewsInfo>>) {
                    // A failed or empty result on page 0 shows the empty state; on a later page it
                    // passes true to setRefreshing, as a short page does.
                    if (!t.isSuccess || t.data.isNullOrEmpty()) {
                        if (pageIndex == DEFAULT_PAGE) {
                            view.showEmpty()
                        } else {
                            view.setRefreshing(true)
                        }
                    } else {
                        view.hideLoading()
                        if (pageIndex == DEFAULT_PAGE) {
                            view.addNews(t.data)
                        } else {
                            view.setNews(t.data)
                        }
                        // Example: a full page of 20 advances the index and passes false to
                        // setRefreshing; a page of 7 passes true.
                        pageIndex++
                        view.setRefreshing(t.data.size < 20)
                    }

                }

                override fun onError(error: ApiResultException?) {
                    super.onError(error)
                    // HotTopicListPresenter.getDefaultPage() returns 0, the same value as this
                    // class's DEFAULT_PAGE.
                    if (pageIndex == HotTopicListPresenter.getDefaultPage()) {
                        view.showEmpty()
                    } else {
                        view.setRefreshing(true)
                    }
                }

            })
    }

    private fun unsubscribeQuietly(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    fun reload() {
        pageIndex = DEFAULT_PAGE
        loadPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeQuietly(subscription)
    }
}
