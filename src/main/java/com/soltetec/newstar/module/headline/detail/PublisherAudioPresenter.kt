/*
 * Loads one author's list of items for a given data type, one page at a time, into the view's
 * adapter. loadData builds the request from the author, type, user permission and a cursor, and
 * cancels any request still running. onLoaded then fills or extends the adapter, sets its
 * load-more state and moves the cursor on to the last item received.
 */
package com.soltetec.newstar.module.headline.detail

import androidx.fragment.app.FragmentActivity
import app.base.arch.ApiResultException
import app.rx.convert.BaseModel
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import presenter.BasePresenter2
import rx.Subscription
import subscriber.ApiSubscriber

/**
 * Pages through one publisher's items of [type] (the author news list), [PAGE_SIZE] at a time.
 * The first call loads the first page; each later call (load-more) asks for the items below the
 * sortTimestamp of the last item shown.
 */
class PublisherAudioPresenter(
    view: PublisherAudioView,
    private val activity: FragmentActivity,
    private val author: String,
    private val type: String
) : BasePresenter2<BaseModel, PublisherAudioView>(view) {

    companion object {
        /**
         * Items asked for per request; a reply with fewer items than this ends paging.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * sortTimestamp of the last item received; 0 until a non-empty page has arrived.
     */
    private var lastSortTimestamp = 0L
    /**
     * The request in flight, kept so that a new call can cancel it.
     */
    private var loadSubscription: Subscription? = null

    fun loadData() {
        // An empty adapter means a first load, whatever was loaded before.
        val adapter = view.getAudioAdapter()
        // For example, if the adapter shows 10 items and the last had sortTimestamp 500, the next
        // request carries sortTimestamp 500 with direction DOWN.
        val sortTimestamp = if (adapter.data.isEmpty()) 0L else lastSortTimestamp
        val map = hashMapOf<String, Any>(
            "authorId" to author,
            "appCode" to DeviceInfo2.getBundleId(),
            "limit" to PAGE_SIZE,
            "labelCodes" to "",
            "columnCodes" to "",
            "dataTypes" to type,
            "showPermission" to UserHelper.getInstance().user.userType
        )
        // businessType is sent only for a logged-in user, and as "" when the user has no
        // attachment.
        if (UserHelper.getInstance().isLogin) {
            map["businessType"] = UserHelper.getInstance().user.attachment?.businessType ?: ""
        }
        // A first load sends neither key, so the server returns the newest page.
        if (sortTimestamp > 0) {
            map["sortTimestamp"] = sortTimestamp
            map["direction"] = "DOWN"
        }
        // Cancels the earlier request so that a slow reply cannot add its page after a newer load
        // has started.
        loadSubscription?.unsubscribe()
        loadSubscription = HttpApiFactory.getNewStockApi()
            .getPublisherDynamic(map)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<RecommendInfo>>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    // Nothing is drawn once the activity is finishing.
                    if (activity.isFinishing) return
                    // A failed load-more keeps the list and lets the adapter offer a retry; a
                    // failed first load shows the error state.
                    if (sortTimestamp > 0) {
                        adapter.loadMoreFail()
                    } else {
                        view.showError()
                    }
                }

                override fun onNext(result: Result<List<RecommendInfo>>) {
                    if (activity.isFinishing) return
                    // A reply without data counts as an empty page.
                    onLoaded(sortTimestamp, result.data ?: emptyList())
                }
            })
        addSubscription(loadSubscription)
    }

    private fun onLoaded(sortTimestamp: Long, data: List<RecommendInfo>) {
        val adapter = view.getAudioAdapter()
        // An empty first page shows the empty state and returns before the load-more state or the
        // cursor is touched.
        if (sortTimestamp == 0L) {
            if (data.isEmpty()) {
                view.showEmpty()
                return
            }
            adapter.setNewData(data)
            view.showContent()
        } else if (data.isNotEmpty()) {
            // An empty load-more page adds nothing, and since 0 < PAGE_SIZE it ends paging below.
            adapter.addData(data)
        }
        // A short page is the last one.
        if (data.size < PAGE_SIZE) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
        if (data.isNotEmpty()) {
            // Moves the cursor: after a page whose last item has sortTimestamp 300, the next
            // load-more asks for items below 300.
            lastSortTimestamp = data.last().sortTimestamp
        }
    }
}
