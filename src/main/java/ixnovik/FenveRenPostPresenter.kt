/*
 * Submits a post through FenveRenPostRepository and turns the response into view callbacks. On
 * success it calls onPostSuccess and also posts a PostSuccessEvent on EventBus. A muted result
 * calls onPostMuted, and any other result or a failure calls onPostError. Both submit methods
 * share one subscription field, so starting either one cancels whichever submission is still
 * pending.
 */
package ixnovik

import app.base.arch.ApiResultException
import app.presenter.ActivityPresenter
import subscriber.ApiSubscriber
import com.sina.ggt.httpprovider.data.Result
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import fenveren.PostSuccessEvent

class FenveRenPostPresenter(view: FenveRenPostView) :
    ActivityPresenter<FenveRenPostRepository, FenveRenPostView>(FenveRenPostRepository(), view) {

    /**
     * Holds the latest submission only; each new one is also passed to addSubscription.
     */
    private var subscription: Subscription? = null

    fun submitActiveContent(content: String, title: String) {
        // Cancelling first means that when a second submission is quickly started, the first
        // response never reaches the view.
        subscription?.unsubscribe()
        view.showLoading7()
        subscription =
            model.postActiveContent(content, title).subscribe(object : ApiSubscriber<Result<*>>() {
                override fun onFail(e: ApiResultException?) {
                    // The base subscriber's failure handling runs before the view is told of the
                    // error.
                    super.onFail(e)
                    view.onPostError()
                }

                override fun onNext(t: Result<*>) {
                    // isNewSuccess is checked before isMuted, so a muted result counts only when
                    // it is not a success.
                    if (t.isNewSuccess()) {
                        view.onPostSuccess()
                        // The event is posted after the view callback so that any EventBus
                        // subscribers elsewhere learn of the new post.
                        EventBus.getDefault().post(PostSuccessEvent())
                    } else if (t.isMuted()) {
                        view.onPostMuted()
                    } else {
                        view.onPostError()
                    }
                }
            })
        addSubscription(subscription)
    }


    /**
     * Follows the same flow as submitActiveContent, but the post is tied to a stock code and
     * market.
     */
    fun submitFenveRenContent(code: String, market: String, content: String, title: String) {
        subscription?.unsubscribe()
        view.showLoading7()
        subscription = model.postFenveRenContent(code, market, content, title)
            .subscribe(object : ApiSubscriber<Result<*>>() {
                override fun onFail(e: ApiResultException?) {
                    super.onFail(e)
                    view.onPostError()
                }

                override fun onNext(t: Result<*>) {
                    if (t.isNewSuccess()) {
                        view.onPostSuccess()
                        EventBus.getDefault().post(PostSuccessEvent())
                    } else if (t.isMuted()) {
                        view.onPostMuted()
                    } else {
                        view.onPostError()
                    }
                }
            })
        addSubscription(subscription)
    }
}
