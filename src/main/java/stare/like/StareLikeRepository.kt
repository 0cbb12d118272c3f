/*
 * Turns like and unlike actions into requests. Each public method reads the current user's token
 * from the router, and for comments the server id as well. It then sends the matching call
 * inherited from StareLikeApi and subscribes a private observer that maps the reply to a callback.
 * Replies are judged by isNewSuccess. API errors pass through the base subscriber's handling
 * before the callback hears false. The returned Subscription lets the caller cancel the request.
 */
package stare.like

import app.base.arch.ApiResultException
import app.base.arch.ResultSubscriber
import app.router.BaseARouterUtil
import com.sina.ggt.httpprovider.data.Result
import rx.Subscription

class StareLikeRepository : StareLikeApi {

    fun likeComment(
        newsId: String,
        reviewId: String,
        likeListener: (isSuccess: Boolean) -> Unit
    ): Subscription {
        // The token and server id are read on every call, so a change of user is picked up on the
        // next request.
        val token = BaseARouterUtil.getAppUser().token
        val serverId = BaseARouterUtil.getServerId()
        return requestLikeComment(token, newsId, reviewId, serverId)
            .subscribe(LikeCommentObserver(likeListener))
    }

    /**
     * Holds the caller's callback. onNext calls it, with true, only for a success reply.
     */
    private class LikeCommentObserver(likeListener: (Boolean) -> Unit) :
        ResultSubscriber<Result<*>>() {
        private var listener: ((Boolean) -> Unit)?

        init {
            listener = likeListener
        }

        override fun onApiError(exception: ApiResultException?) {
            // The base handling runs first, and only then is the listener told that the request
            // failed.
            super.onApiError(exception)
            listener?.invoke(false)
        }

        override fun onNext(t: Result<*>) {
            if (t.isNewSuccess()) {
                listener?.invoke(true)
            }
        }
    }

    fun likeViewPoint(
        newsId: String, likeListener: (isSuccess: Boolean, message: String?) -> Unit
    ): Subscription {
        val token = BaseARouterUtil.getAppUser().token
        return requestLikeViewPoint(token, newsId)
            .subscribe(LikeViewPointObserver(likeListener))
    }

    private class LikeViewPointObserver(likeListener: (Boolean, String?) -> Unit) :
        ResultSubscriber<Result<*>>() {
        private var listener: ((Boolean, String?) -> Unit)?

        init {
            listener = likeListener
        }

        /**
         * An API error sends a fixed failure text rather than any message from the server.
         */
        override fun onApiError(exception: ApiResultException?) {
            super.onApiError(exception)
            listener?.invoke(false, "点赞失败")
        }

        override fun onNext(t: Result<*>) {
            if (t.isNewSuccess()) {
                listener?.invoke(true, null)
            } else {
                // A reply that is not a success passes on the reply's own message.
                listener?.invoke(false, t.message)
            }
        }
    }

    fun unlikeViewPoint(
        newsId: String, likeListener: (isSuccess: Boolean, message: String?) -> Unit
    ): Subscription {
        val token = BaseARouterUtil.getAppUser().token
        return requestUnlikeViewPoint(token, newsId)
            .subscribe(UnlikeViewPointObserver(likeListener))
    }

    /**
     * Follows the same contract as LikeViewPointObserver, with its own fixed failure text for
     * errors.
     */
    private class UnlikeViewPointObserver(likeListener: (Boolean, String?) -> Unit) :
        ResultSubscriber<Result<*>>() {
        private var listener: ((Boolean, String?) -> Unit)?

        init {
            listener = likeListener
        }

        override fun onApiError(exception: ApiResultException?) {
            super.onApiError(exception)
            listener?.invoke(false, "取消点赞失败")
        }

        override fun onNext(t: Result<*>) {
            if (t.isNewSuccess()) {
                listener?.invoke(true, null)
            } else {
                listener?.invoke(false, t.message)
            }
        }
    }

    fun unlikeComment(
        newsId: String,
        reviewId: String,
        likeListener: (isSuccess: Boolean) -> Unit
    ): Subscription {
        val token = BaseARouterUtil.getAppUser().token
        val serverId = BaseARouterUtil.getServerId()
        return requestUnlikeComment(token, newsId, reviewId, serverId)
            .subscribe(UnlikeCommentObserver(likeListener))
    }

    /**
     * Reports every reply: true for success, and false for any other reply or for an API error.
     */
    private class UnlikeCommentObserver(likeListener: (Boolean) -> Unit) :
        ResultSubscriber<Result<*>>() {
        private var listener: (Boolean) -> Unit

        init {
            listener = likeListener
        }

        override fun onApiError(exception: ApiResultException?) {
            super.onApiError(exception)
            listener.invoke(false)
        }

        override fun onNext(t: Result<*>) {
            if (t.isNewSuccess()) {
                listener.invoke(true)
            } else {
                listener.invoke(false)
            }
        }
    }
}
