/*
 * Drives the viewpoint detail screen. It fetches random comment texts through the repository and
 * shows them, matches them against input, and sends like and unlike requests. Results come back on
 * the main thread and go to ViewpointView. Like and unlike changes are also posted as
 * RecommendSupportRefreshEvent on EventBus. Each like or unlike call first cancels the previous
 * request of the same kind.
 */
package app.viewpoint

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import app.base.arch.ResultObserver
import app.data.RecommendSupportRefreshEvent
import app.user.UserHelper
import app.util.CommentViewHelper
import app.viewpoint2.ViewPointRepository
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import presenter.BasePresenter2
import subscriber.ApiSubscriber

class ViewpointPresenter(view: ViewpointView) : BasePresenter2<ViewpointModel, ViewpointView>(ViewpointModel(), view) {

    private val repository = ViewPointRepository()

    private var likeDisposable: Subscription? = null

    private var unlikeDisposable: Subscription? = null

    /**
     * 加载观点详情页随机评论文案
     */
    @SuppressLint("CheckResult")
    fun loadRandomComments(context: FragmentActivity) {
        // The subscription is tied to the activity's lifecycle through AutoDispose rather than
        // kept by the presenter.
        repository.fetchKeyRandomComments()
            .`as`<ObservableSubscribeProxy<Result<List<KeyRandomComment>>>>(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(context)
                )
            )
            .subscribeWith(object : ResultObserver<Result<List<KeyRandomComment>>>() {
                override fun onNext(t: Result<List<KeyRandomComment>>) {
                    // Only a successful result with a non-empty list reaches the view; failures
                    // and empty lists change nothing.
                    if (t.isNewSuccess()) {
                        t.data?.let {
                            if (it.isNotEmpty()) {
                                view.showRandomComments(it)
                            }
                        }
                    }
                }
            })
    }

    /**
     * 根据关键字匹配, 获取文案
     */
    fun buildKeyText(list: List<KeyRandomComment>?, inputStr: String): String {
        return CommentViewHelper.pickRandomComment(list, inputStr)
    }

    /**
     * 支持观点
     */
    fun likeViewpoint(newsId: String, oldLikeCount: Long, like: Boolean) {
        // Unsubscribing the pending request means an older response cannot reach the view after a
        // newer request starts.
        likeDisposable?.unsubscribe()
        likeDisposable = HttpApiFactory.getNewStockApi()
            .likeViewPoint(UserHelper.getInstance().token, newsId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<*>>() {
                override fun onNext(t: Result<*>?) {
                    // The old count plus one is shown with the flag inverted; oldLikeCount 10 with
                    // like false gives 11 and true.
                    view.updateLikeCount(oldLikeCount + 1, !like)
                    EventBus.getDefault().post(RecommendSupportRefreshEvent(newsId, !like))
                }
            })
        addSubscription(likeDisposable)
    }

    /**
     * 不支持
     */
    fun unlikeViewpoint(newsId: String, oldUnlikeCount: Long, unlike: Boolean) {
        unlikeDisposable?.unsubscribe()
        unlikeDisposable = HttpApiFactory.getNewStockApi()
            .unlikeViewPoint(UserHelper.getInstance().token, newsId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<*>>() {
                override fun onNext(t: Result<*>?) {
                    // Example: oldUnlikeCount 5 with unlike true gives 4 and false.
                    view.updateUnlikeCount(oldUnlikeCount - 1, !unlike)
                    EventBus.getDefault().post(RecommendSupportRefreshEvent(newsId, !unlike))
                }
            })
        addSubscription(unlikeDisposable)
    }
}
