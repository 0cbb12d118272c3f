/*
 * Loads a column's news in pages of 20 and pushes the results into a ColumnNewsView. sortTimestamp
 * is the paging cursor. When it is empty, the next response is treated as the first page. After
 * each non-empty page it holds the showTime of that page's last item, which the repository sends
 * to fetch the next page. Each request cancels the previous subscription, and refresh clears the
 * cursor so the next response replaces the list instead of appending to it.
 */
package news.column

import android.text.TextUtils
import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import subscriber.ApiSubscriber
import com.sina.ggt.httpprovider.data.ApplicationListInfo
import com.sina.ggt.httpprovider.data.Result
import rx.Subscription

class ColumnNewsPresenter(private val columnCode: String, view: ColumnNewsView) :
        BaseMvpPresenter<ColumnNewsRepository, ColumnNewsView>(ColumnNewsRepository(), view) {

    /**
     * The request in flight, cancelled before every new request and on destroy so a stale response
     * cannot update the view.
     */
    private var disposable: Subscription? = null
    private var sortTimestamp = ""

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeSafely(disposable)
    }

    fun requestNews(isRefresh: Boolean) {
        unsubscribeSafely(disposable)
        // The loading indicator appears only for a non-refresh load of the first page.
        if (!isRefresh && TextUtils.isEmpty(sortTimestamp)) {
            view.showLoading3()
        }
        disposable = model.loadColumnNews(columnCode, sortTimestamp).subscribe(object : ApiSubscriber<Result<List<ApplicationListInfo>>>() {
            override fun onFail(exception: ApiResultException?) {
                super.onFail(exception)
                view.hideLoading3()
                // An empty cursor means nothing is on screen yet, so the empty state is shown;
                // otherwise load-more is re-enabled so the user can try again.
                if (TextUtils.isEmpty(sortTimestamp)) {
                    view.showEmpty()
                } else {
                    view.setLoadMoreEnabled(true)
                }
            }

            override fun onNext(result: Result<List<ApplicationListInfo>>) {
                view.hideLoading3()
                if (result.isNewSuccess && !result.data.isNullOrEmpty()) {
                    view.showContent()
                    result.data.let {
                        if (TextUtils.isEmpty(sortTimestamp)) {
                            view.showNews(it)
                        } else {
                            view.appendNews(it)
                        }
                        // The cursor moves only after the replace-or-append check above, so that
                        // check still sees the cursor from before this response.
                        sortTimestamp = it[it.size - 1].showTime
                    }
                    view.setLoadMoreEnabled(!(result.data.size >= 20))
                } else {
                    if (TextUtils.isEmpty(sortTimestamp)) {
                        view.showError()
                    } else {
                        view.setLoadMoreEnabled(true)
                    }
                }
            }
        })
    }

    fun refresh() {
        sortTimestamp = ""
        requestNews(true)
    }

    fun unsubscribeSafely(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed)
            subscription.unsubscribe()
    }
}
