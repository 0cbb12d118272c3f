/*
 * Loads one topic's detail and its rise/fall counts as two independent requests, each held in its
 * own subscription. Starting either request cancels only its own earlier run, so refresh fires
 * both and they may finish in either order. onDestroy cancels both so neither can reach the view
 * afterwards.
 */
package app.hottopic

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicUpDownInfo
import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import app.quote.hottopic.HotTopicListView
import hottopic2.HotTopicRepository
import rx.Subscription
import subscriber.ApiSubscriber

class HotTopicInfoPresenter constructor(
    private val topicId: String,
    view: HotTopicListView
) :
    BaseMvpPresenter<HotTopicRepository, HotTopicListView>(HotTopicRepository(), view) {

    private var upDownSubscription: Subscription? = null

    private var topicSubscription: Subscription? = null

    override fun onDestroy() {
        super.onDestroy()

        unsubscribeAll2()
    }


    fun refresh() {
        loadTopicList()
        loadUpDown()
    }

    fun loadTopicList() {
        unsubscribeQuietly(topicSubscription)
        topicSubscription = model.fetchThemeDetail(topicId)
            .subscribe(object : ApiSubscriber<Result<HotTopicListInfo>>() {
                // A failed or empty detail result is dropped here without telling the view; errors
                // get only the base ApiSubscriber handling.
                override fun onNext(t: Result<HotTopicListInfo>) {
                    if (t.isSuccess && t.data != null) {
                        view.showHotTopicList(t.data)
                    }
                }
            })
    }

    fun loadUpDown() {
        unsubscribeQuietly(upDownSubscription)
        upDownSubscription = model.fetchThemeUpDownInfo(topicId)
            .subscribe(object : ApiSubscriber<Result<HotTopicUpDownInfo>>() {
                override fun onError(error: ApiResultException?) {
                    super.onError(error)
                    view.showError()
                }

                override fun onNext(t: Result<HotTopicUpDownInfo>) {
                    // total is parsed from text: "12" shows the counts, while "0", "abc" or a null
                    // total count as 0 or less and show the error view, like a failed result.
                    if (t.isSuccess && t.data != null && (t.data.total?.toIntOrNull() ?: 0) > 0) {
                        view.showHotTopicUpDown(t.data)
                    } else {
                        view.showError()
                    }
                }
            })
    }

    private fun unsubscribeQuietly(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    private fun unsubscribeAll2() {
        unsubscribeQuietly(topicSubscription)
        unsubscribeQuietly(upDownSubscription)
    }
}
