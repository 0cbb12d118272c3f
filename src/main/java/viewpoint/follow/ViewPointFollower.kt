/*
 * Follows or unfollows a viewpoint's creator using FollowApi's inherited requests, with
 * DEFAULT_VALUE as the ref type and the application id as the app code. Each outcome goes to a
 * (Boolean, RecommendAuthor?) listener through a ResultSubscriber subclass. The listener receives
 * true and the returned data only when isNewSuccess holds. A business failure or an API error
 * yields false and null. The caller gets back the Subscription and can unsubscribe to stop further
 * callbacks.
 */
package viewpoint.follow

import app.base.arch.ApiResultException
import app.base.arch.ResultSubscriber
import app.router.AppHelper
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import rx.Subscription

/**
 *  description : 观点关注，取消关注
 */
class ViewPointFollower : FollowApi {

    /**
     *  添加关注
     */
    fun followCreator(viewPointInfo: ViewPointInfo, followListener: ((Boolean, RecommendAuthor?) -> Unit)): Subscription {
        return concern(viewPointInfo.creatorCode, FollowApi.DEFAULT_VALUE, AppHelper.applicationId)
            .subscribe(FollowCallback(followListener))
    }

    /**
     *  取消关注
     */
    fun unfollowCreator(viewPointInfo: ViewPointInfo, unFollowListener: ((Boolean, RecommendAuthor?) -> Unit)): Subscription {
        return unconcern(viewPointInfo.creatorCode, FollowApi.DEFAULT_VALUE, AppHelper.applicationId)
            .subscribe(UnfollowCallback(unFollowListener))
    }

    class FollowCallback(private val followListener: ((Boolean, RecommendAuthor?) -> Unit)) :
        ResultSubscriber<Result<RecommendAuthor>>() {

        /**
         * The base handling runs first, and then the listener is told the follow failed.
         */
        override fun onApiError(e: ApiResultException?) {
            super.onApiError(e)
            followListener(false, null)
        }

        override fun onNext(t: Result<RecommendAuthor>) {
            if (t.isNewSuccess()) {
                // isNewSuccess() is true inside this branch, so the listener always receives true
                // here.
                followListener(t.isNewSuccess(), t.data)
            } else {
                followListener(false, null)
            }
        }
    }

    /**
     * Maps results to the listener exactly as FollowCallback does, passing true on success and
     * false with null on any failure.
     */
    class UnfollowCallback(private val followListener: ((Boolean, RecommendAuthor?) -> Unit)) :
        ResultSubscriber<Result<RecommendAuthor>>() {

        override fun onApiError(e: ApiResultException?) {
            super.onApiError(e)
            followListener(false, null)
        }

        override fun onNext(t: Result<RecommendAuthor>) {
            if (t.isNewSuccess()) {
                followListener(true, t.data)
            } else {
                followListener(false, null)
            }
        }
    }

}
