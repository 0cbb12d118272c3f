/*
 * Drives the followed-items screen. It pages through the followed list ten at a time, follows and
 * unfollows codes, and changes push status, sending each result to MyFocusView. Every request
 * keeps its Subscription in its own field, so onDestroy can cancel whatever is still running. The
 * page field holds the next page to request, and it moves forward only after a non-empty page
 * arrives. refresh resets page before loading.
 */
package app.focus

import app.base.arch.ApiResultException
import app.base.arch.BaseRxPresenter
import app.hottopic.HotTopicListPresenter
import app.util.ToastUtil
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.data.MyfocusInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import common.TextCountHolder
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import subscriber.ApiSubscriber

class MyFocusPresenter(view: MyFocusView) : BaseRxPresenter<FocusRepository, MyFocusView>(FocusRepository(), view) {

    /**
     * This is the next page number to request, starting at FIRST_PAGE, which is 1.
     */
    private var page = FIRST_PAGE

    private var listSubscription: Subscription? = null
    private var statusSubscription: Subscription? = null
    private var followSubscription: Subscription? = null
    private var unfollowSubscription: Subscription? = null

    fun loadFocusList(isRefreshing: Boolean) {
        // Cancelling the previous list request stops two responses from both moving page forward.
        unsubscribeIfActive(listSubscription)
        // A pull-to-refresh has its own indicator, so the loading view is shown only for a
        // non-refresh load while page equals HotTopicListPresenter's default page.
        if (!isRefreshing && page == HotTopicListPresenter.getDefaultPage()) {
            view.showLoading()
        }
        listSubscription = model.getFocusList2(page, 10)
                .subscribe(object : ApiSubscriber<Result<MyfocusInfo>>() {
                    override fun onNext(result: Result<MyfocusInfo>) {

                        view.hideLoading()

                        // A successful response with an empty or null list takes the else branch,
                        // the same as a failure.
                        if (result.isNewSuccess() && result.data?.concernHitColumnBeans != null &&
                                result.data?.concernHitColumnBeans!!.isNotEmpty()) {
                            view.showContent()
                            val myFocusList = result.data.concernHitColumnBeans
                            // Page 1 replaces the list, and any later page is appended to it.
                            if (page == FIRST_PAGE) {
                                view.showFocusList(myFocusList)
                            } else {
                                view.appendFocusList(myFocusList)
                            }
                            // For example, if page 1 returns 10 items, page becomes 2, and the
                            // next load asks for page 2.
                            page++
                            view.setHasMore(myFocusList.size < 10)
                        } else {
                            // An empty first page shows the empty state, while an empty later page
                            // leaves the list already shown in place.
                            if (page == FIRST_PAGE) {
                                view.showEmpty()
                            } else {
                                view.setHasMore(true)
                            }
                        }
                    }
                })
    }

    fun follow(code: String, refType: String) {
        // FollowCallback handles the result, and only the latest follow subscription is kept for
        // onDestroy to cancel.
        followSubscription = model.concern(code, refType, DeviceInfo2.getPackageName())
                .subscribe(FollowCallback(code))

    }

    fun unfollow(code: String, refType: String) {
        unfollowSubscription = model.unconcern(code, refType, DeviceInfo2.getPackageName())
                .subscribe(UnfollowCallback(code))
    }

    fun updatePushStatus(code: String, refType: String, pushStatus: Int, position: Int) {
        statusSubscription = model.updatePushStatus2(code, refType, pushStatus)
                .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                    override fun onNext(result: Result<RecommendAuthor>) {
                        if (result.isNewSuccess()) {
                            // The view is updated only on success, and the position is passed back
                            // so the view can find the row to update.
                            view.showPushStatus(pushStatus, position)
                        }
                    }

                })
    }

    fun refresh() {
        // Resetting to the first page makes the response replace the list instead of appending to
        // it.
        page = FIRST_PAGE
        loadFocusList(true)
    }

    /**
     * This accepts null and skips subscriptions that have already finished or been cancelled.
     */
    private fun unsubscribeIfActive(subscription: Subscription?) {
        if (null != subscription && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeIfActive(listSubscription)
        unsubscribeIfActive(statusSubscription)
        unsubscribeIfActive(followSubscription)
        unsubscribeIfActive(unfollowSubscription)
    }


    /**
     * On success, it posts TextCountHolder(code, 1) on the default EventBus so subscribers
     * elsewhere learn the code is now followed, then shows a toast. A failed response and an error
     * both show the failure toast. Because it is a nested class rather than an inner class, it
     * holds no reference to the presenter.
     */
    private class FollowCallback(private val code: String) : ApiSubscriber<Result<RecommendAuthor>>() {
        override fun onNext(result: Result<RecommendAuthor>) {
            if (result.isNewSuccess()) {
                EventBus.getDefault().post(TextCountHolder(code, 1))
                ToastUtil.showToast("关注成功")
            } else {
                ToastUtil.showToast("关注失败")
            }
        }

        override fun onError(e: ApiResultException?) {
            super.onError(e)
            ToastUtil.showToast("关注失败")
        }
    }

    /**
     * This mirrors FollowCallback, but on success it posts TextCountHolder(code, 0) to signal that
     * the code is no longer followed.
     */
    private class UnfollowCallback(private val code: String) : ApiSubscriber<Result<RecommendAuthor>>() {
        override fun onNext(result: Result<RecommendAuthor>) {
            if (result.isNewSuccess()) {
                EventBus.getDefault().post(TextCountHolder(code, 0))
                ToastUtil.showToast("取消关注成功")
            } else {
                ToastUtil.showToast("取消关注失败")
            }
        }

        override fun onError(e: ApiResultException?) {
            super.onError(e)
            ToastUtil.showToast("取消关注失败")
        }
    }

    companion object {
        @JvmStatic
        val FIRST_PAGE = 1
    }
}
