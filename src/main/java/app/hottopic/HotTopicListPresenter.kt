/*
 * Pages through the list of hot topics 20 at a time and feeds each page to the tag view, using the
 * same page-index scheme as the other topic presenters. A new loadPage cancels any pending request
 * first, and pageIndex moves forward only after a non-empty success. The companion exposes the
 * first-page index so other presenters can compare against it.
 */
package app.hottopic

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import app.quote.hottopic.HotTopicTagView
import hottopic2.HotTopicRepository
import rx.Subscription
import subscriber.ApiSubscriber

class HotTopicListPresenter constructor(view: HotTopicTagView) :
    BaseMvpPresenter<HotTopicRepository, HotTopicTagView>(HotTopicRepository(), view) {

    /**
     * getDefaultPage lets HotTopicDetailNewsPresenter and HotTopicStockPresenter test for the
     * first page in their error handlers.
     */
    companion object PageIndexHelper {
        private const val DEFAULT_PAGE = 0

        fun getDefaultPage(): Int {
            return DEFAULT_PAGE
        }
    }


    private var subscription: Subscription? = null

    private var pageIndex = DEFAULT_PAGE

    override fun onDestroy() {
        super.onDestroy()

        unsubscribeQuietly(subscription)
    }

    fun loadPage(appStatusChanged: Boolean) {
        unsubscribeQuietly(subscription)
        // For the first page, showNetworkError runs before the request unless appStatusChanged is
        // true; reload passes true, so it skips this call.
        if (!appStatusChanged && pageIndex == DEFAULT_PAGE) {
            view.showNetworkError()
        }
        subscription = model.fetchThemeList(pageIndex, 20)
            .subscribe(object : ApiSubscriber<Result<List<HotTopicListInfo>>>() {
                override fun onNext(t: Result<List<HotTopicListInfo>>) {
                    // onLoadMore is called on every response and every error, before any other
                    // view call.
                    view.onLoadMore()
                    // A failed or empty first page calls showLoading4; on a later page it passes
                    // true to setRefreshing.
                    if (!t.isSuccess || t.data.isNullOrEmpty()) {
                        if (pageIndex == DEFAULT_PAGE) {
                            view.showLoading4()
                        } else {
                            view.setRefreshing(true)
                        }
                    } else {
                        view.hideLoading4()
                        if (pageIndex == DEFAULT_PAGE) {
                            view.addTags(t.data)
                        } else {
                            view.setTags(t.data)
                        }
                        // Example: 20 tags advance pageIndex and pass false to setRefreshing; 5
                        // tags pass true.
                        pageIndex++
                        view.setRefreshing(t.data.size < 20)
                    }
                }

                override fun onError(error: ApiResultException?) {
                    super.onError(error)
                    view.onLoadMore()
                    // Errors are handled apart from empty results: page 0 shows the empty view
                    // here rather than calling showLoading4.
                    if (pageIndex == DEFAULT_PAGE) {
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
        loadPage(true)
    }
}
