/*
 * Pages push messages from PushMessageRepository into a MessageCenterView. loadMessages is the
 * single request path. It cancels any request still running, fetches the current page on the main
 * thread, and then replaces or appends the list. It advances page only after a non-empty result.
 * refresh and reload prepare the view and then call it, and page and loaded carry paging state
 * across calls.
 */
package app.message2

import app.base.arch.ApiResultException
import app.message4.PushMessageRepository
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult
import presenter.BasePresenter2
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import subscriber.ApiSubscriber

class MessageCenterPresenter(view: MessageCenterView) : BasePresenter2<PushMessageRepository, MessageCenterView>(PushMessageRepository(), view) {

    /**
     * The latest request, kept so the next load can cancel it before a stale response reaches the
     * view.
     */
    private var subscription: Subscription? = null
    /**
     * Becomes true once any non-empty page arrives and is never reset here. On errors it selects
     * the inline load-failed state instead of the full error view.
     */
    private var loaded = false
    /**
     * Next page to request, starting at 1. Example: page 1 returns 10 items, so page becomes 2. A
     * later append of 4 items moves it to 3 and shows no more data.
     */
    private var page = 1

    fun refresh() {
        view.showInitialLoading()
        view.resetFooter()
        // isRefresh is false here, so page is not reset and the result goes through the append
        // branch.
        loadMessages(isRefresh = false)
    }

    fun loadMessages(isRefresh: Boolean = true) {
        cancelRequest(subscription)
        if (isRefresh) {
            page = 1
        }

        subscription = model.fetchAutoMessages(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<PushMessageResult>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        if (loaded) {
                            view.showLoadFailed()
                        } else {
                            view.showErrorView()
                        }

                        view.stopLoading()
                    }

                    override fun onNext(optionalResult: PushMessageResult) {
                        view.stopLoading()
                        val result = optionalResult
                        // Any other code only stops loading; the list and page stay as they were.
                        if (result.code == 1) {
                            view.hideErrorView()
                            if (isRefresh) {
                                val list = result.data
                                if (list != null && !list.isEmpty()) {
                                    loaded = true
                                    view.setMessages(list)
                                    page++
                                } else {
                                    view.showLoadFailed()
                                    view.showEmptyView()
                                }
                            } else {
                                val list = result.data
                                if (list != null && !list.isEmpty()) {
                                    loaded = true
                                    view.appendMessages(list)
                                    page++
                                    // 不足一页，没有更多数据
                                    if (list.size < 10) {
                                        view.showNoMoreData()
                                    }
                                } else {
                                    view.showLoadFailed()
                                    view.showNoMoreData()
                                }
                            }
                        }
                    }
                })
    }

    fun reload(isLoading: Boolean) {
        page = 1
        view.showLoading(isLoading)
        // Uses the default isRefresh of true, which resets page again and replaces the whole list.
        loadMessages()
    }

    fun cancelRequest(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }
}
