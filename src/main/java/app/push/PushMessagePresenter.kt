/*
 * Loads pages of push messages from the push API and marks each one as read if its id is in a
 * locally cached set of read ids. The results go to PushMessageView, either replacing the list for
 * a first-page load or appending to it for the next page. `page` and `hasMore` carry paging state
 * between calls. A non-empty first page triggers markAllRead, and when that request succeeds the
 * system red dot is hidden. Starting a fetch or a read request first cancels the previous request
 * of the same kind.
 */
package app.push

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult
import app.base.arch.ApiResultException
import app.rx.convert.ObservableConverter
import presenter.BasePresenter2
import app.reddot.RedDotManager
import rx.Subscription
import subscriber.ApiSubscriber
import app.user.UserHelper
import app.util2.DeviceInfo2
import app.util2.getSystemMessageCache

class PushMessagePresenter(
    model: ObservableConverter?,
    view: PushMessageView?,
) : BasePresenter2<ObservableConverter,PushMessageView>(model,view) {
    /**
     * Holding these lets unsubscribe cancel the earlier fetch or read request before a new one
     * starts.
     */
    private var fetchSubscription: Subscription? = null
    private var readSubscription: Subscription? = null

    /**
     * page is the 1-based number of the next page to request. It only advances after a non-empty
     * page arrives.
     */
    private var page = 1
    private var pageSize = 20
    private var hasMore = true
    /**
     * This loads the next page (isRefresh = false). Once hasMore is false it returns without
     * showing loading.
     */
    fun refresh() {
        if (!hasMore) {
            return
        }
        view.showLoading()
        view.resetState()
        fetchMessages(false)
    }

    fun fetchMessages(isRefresh: Boolean = true) {
        // The read-id cache is read once, before the request, and then used for every message in
        // the response.
        val readMessages: Set<String>? = getSystemMessageCache("key_read_cache_system_message")
        unsubscribe(fetchSubscription)
        if (isRefresh) {
            // A first-page load restarts paging; a next-page load keeps the current page number.
            page = 1
        }
        fetchSubscription = HttpApiFactory.getPushApi().fetchPushMessageList(1, page, pageSize, UserHelper.getInstance().token, DeviceInfo2.getLegacyVersion())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .filter { result ->
                // 标记为已读
                val data = result.data
                if (data != null) {
                    for (bean in data) {
                        // A message is marked read only when the cache exists and contains its id.
                        // A null cache leaves every message unread.
                        bean.isRead = readMessages != null && readMessages.contains(bean.id)
                    }
                }
                // The filter lets every result through; it is here only for its side effect of
                // setting isRead.
                true
            }
            .subscribe(object : ApiSubscriber<PushMessageResult>() {
                override fun onError(apiResultException: ApiResultException?) {
                    super.onError(apiResultException)
                    // The error message shown depends on whether more pages were still expected.
                    if (hasMore) {
                        view.showRefreshError()
                    } else {
                        view.showError()
                    }
                    view.stopLoading()
                }

                override fun onNext(result: PushMessageResult?) {
                    view.stopLoading()
                    // A code of 1 counts as success. A null result becomes -1, so only stopLoading
                    // runs.
                    if ((result?.code ?: -1) == 1) {
                        view.showContent()
                        val data = result?.data
                        if (isRefresh) {
                            if (data == null || data.isEmpty()) {
                                view.showRefreshError()
                                view.showEmpty()
                            } else {
                                hasMore = true
                                view.setMessages(data)
                                markAllRead()
                                page += 1
                            }
                        } else {
                            if (data == null || data.isEmpty()) {
                                hasMore = false
                                view.showRefreshError()
                                view.showNoMore()
                            } else {
                                hasMore = true
                                view.appendMessages(data)
                                page += 1
                                // A short page ends paging. Example: with pageSize 20 and 7 items,
                                // page still advances but hasMore becomes false, so the next
                                // refresh() returns early.
                                if (data.size < pageSize) {
                                    hasMore = false
                                    view.showNoMore()
                                }
                            }
                        }
                    }

                }
            })
    }

    /**
     * Requests the first page with isRefresh left at its default of true. hasMore is not reset
     * here; it becomes true again only when a non-empty page arrives.
     */
    fun reload(enabled: Boolean) {
        page = 1
        view.setLoadingEnabled(enabled)
        fetchMessages()
    }

    fun markAllRead() {
        unsubscribe(readSubscription)
        // Starting the request cancels any read request still pending.
        readSubscription = HttpApiFactory.getPushApi().setAllNewsRead(0, 1, UserHelper.getInstance().token, DeviceInfo2.getLegacyVersion())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ReadAllSubscriber())
    }

    private fun unsubscribe(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    /**
     * Any successful response hides the system red dot; the response content is not checked.
     */
    internal class ReadAllSubscriber : ApiSubscriber<Result<*>>() {
        override fun onNext(optionalResult: Result<*>) {
            RedDotManager.setSystemRedDotShown(false)
        }

    }
}
