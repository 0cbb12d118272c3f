/*
 * Drives a viewpoint detail screen: it loads the detail, pages through comments, fetches random
 * suggested comments, posts comments, likes comments and the viewpoint, follows authors and
 * records reads, then pushes each result to ViewPointView. Requests go through the
 * ViewPointRepository model or a lazily made StareLikeRepository. Each rx1 request kind keeps its
 * Subscription in its own field, and every method removes the previous one before starting and
 * registering a new one. This means a repeated call replaces the earlier request of the same kind.
 * RxJava2 calls are instead bound to the activity lifecycle through AutoDispose.
 */
package app.viewpoint2

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.hyphenate.im.R
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointComments
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import com.sina.ggt.sensorsdata.clickConcernEvent
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.base.arch.BaseMvpPresenter
import app.base.arch.ApiResultException
import app.base.arch.ResultObserver
import io.reactivex.disposables.Disposable
import app.util.ToastUtil
import app.util.CommentViewHelper
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import app.util2.isLoggedIn
import app.user.UserHelper
import com.uber.autodispose.AutoDispose
import subscriber.ApiSubscriber
import event.ViewPointLikeEvent
import rx.Subscription
import stare.like.StareLikeRepository
import follow.FollowContract

/**
 * The model is a new ViewPointRepository created for each presenter, and follow and unfollow come
 * from FollowContract.
 */
class ViewPointPresenter(view: ViewPointView) : BaseMvpPresenter<ViewPointRepository, ViewPointView>(ViewPointRepository(), view),FollowContract {

    /**
     * There is one field per request kind, so starting a request cancels only the older one of
     * that same kind.
     */
    private var followSubscription: Subscription? = null
    private var supportSubscription: Subscription? = null
    private var commentSupportSubscription: Subscription? = null

    private var addFollowSubscription: Subscription? = null
    private var removeFollowSubscription: Subscription? = null


    private var detailSubscription: Subscription? = null
    private var commentListSubscription: Subscription? = null
    private var postCommentSubscription: Subscription? = null


    /**
     * This is disposed by hand before each new save, because AutoDispose only ends it when the
     * lifecycle ends.
     */
    private var saveRecordDisposable: Disposable? = null
    /**
     * Created on first use by the comment like, comment unlike, viewpoint like or viewpoint unlike
     * calls.
     */
    private val repository by lazy { StareLikeRepository() }

    @SuppressLint("CheckResult")
    fun loadKeyRandomComments(context : FragmentActivity) {
        // The subscription ends with the given activity's lifecycle, so the returned value is
        // ignored on purpose.
        model.fetchKeyRandomComments().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context))).subscribeWith(object : ResultObserver<Result<List<KeyRandomComment>>>() {
            override fun onNext(result: Result<List<KeyRandomComment>>) {
                // Only a successful, non-empty list reaches the view; failures and empty lists are
                // dropped silently.
                if (result.isNewSuccess() && !result.data.isNullOrEmpty()) {
                    view.showKeyRandomComments(result.data)
                }
            }
        })
    }

    fun buildRandomCommentText(list : List<KeyRandomComment>?, inputStr: String) : String{
       // The list, which may be null, and the user's input are passed through unchanged.
       return CommentViewHelper.pickRandomComment(list,inputStr)
    }

    /**
     * 加载观点详情
     */
    fun loadViewPointDetail(newsId: String, operationType: Int, changeToPortrait: Boolean) {
        removeSubscription(detailSubscription)
        detailSubscription = model.fetchViewPointDetail(newsId).subscribe(object : ApiSubscriber<Result<ViewPointInfo>>() {

            override fun onError(e: ApiResultException?) {
                super.onError(e)
                // Only transport errors show the load error; an unsuccessful result in onNext
                // shows nothing at all.
                view.showLoadError()
            }

            override fun onNext(t: Result<ViewPointInfo>) {
                if (t.isNewSuccess() && t.data != null) {
                    val pointInfo = t.data

                    pointInfo?.let {
                        // operationType and changeToPortrait are not read here, only passed on to
                        // the view.
                        view.showViewPointInfo(it, operationType, changeToPortrait)
                    }
                }
            }
        })
        addSubscription(detailSubscription)
    }


    fun sendComment(parentId: String,newsId: String, content: String) {
        removeSubscription(postCommentSubscription)
        postCommentSubscription = model.postComment(parentId,newsId, content).subscribe(object :ApiSubscriber<Result<*>>(){
            override fun onError(e: ApiResultException?) {
                super.onError(e)
                view.dismissPostProgress()
            }

            override fun onNext(t: Result<*>) {
                // There are three outcomes: success hands the whole result to the view, the
                // comment limit shows a resource string, and anything else shows a generic
                // failure. Both non-success branches close the progress.
                if (t.isNewSuccess()) {
                    view.showCommentSuccess(t)
                    ToastUtil.showToast("发送成功")
                } else if (t.isCommentLimit()) {
                    view.dismissPostProgress()
                    // The cast requires the view implementation to be an Activity.
                    ToastUtil.showToast((view as Activity).resources.getString(R.string.comment_limit_remind))
                } else {
                    ToastUtil.showToast("发送失败，请稍候再试")
                    view.dismissPostProgress()
                }
            }

        })
        addSubscription(postCommentSubscription)
    }

    fun  saveReadRecord(context : FragmentActivity,productId : String,readType : Int) {
        // Disposing first keeps at most one save request alive from this presenter.
        saveRecordDisposable?.dispose()
        saveRecordDisposable = model.saveReadRecord2(productId,readType).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context))).subscribeWith(SaveRecordSubscriber())
    }

    /**
     * Uses FollowContract's default body; toggleFollow stores the returned Subscription.
     */
    override fun unfollow(info: ViewPointInfo): Subscription =
        super<FollowContract>.unfollow(info)

    override fun follow(info: ViewPointInfo): Subscription =
        super<FollowContract>.follow(info)

    /**
     * Results and errors are left entirely to ResultObserver's own handling; nothing is reported
     * to the view.
     */
    class SaveRecordSubscriber : ResultObserver<Result<String>>() {
        override fun onNext(t: Result<String>) {
            super.onNext(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }
    }

    /**
     * Follow and unfollow are handled alike: the view gets the updated author either way.
     */
    override fun onFollowAuthor(author: RecommendAuthor) {
        view.updateAuthorFollow(author)
    }

    override fun onUnfollowAuthor(author: RecommendAuthor) {
        view.updateAuthorFollow(author)
    }

    fun toggleCommentSupport(mComment: ViewPointComments) {
        // supports() false means like, otherwise unlike. The model is changed only on success, for
        // example a supportCount of 5 becomes 6 with support set to 1. The view is not told here.
        if (!mComment.supports()) {
            removeSubscription(supportSubscription)
            // Likes and unlikes use separate subscription fields, so starting one does not cancel
            // the other.
            supportSubscription = repository.likeComment(mComment.newsId,mComment.reviewId) { isSuccess ->
                if (isSuccess) {
                    mComment.supportCount++
                    mComment.support = 1
                }
            }
            addSubscription(supportSubscription)
        } else {
            cancelCommentSupport(mComment)
        }
    }


    fun cancelCommentSupport(comments: ViewPointComments) {
        removeSubscription(commentSupportSubscription)
        commentSupportSubscription = repository.unlikeComment(comments.newsId,comments.reviewId) { isSuccess ->
            if (isSuccess) {
                // On success a count of 6 goes back to 5 and support becomes 0.
                comments.supportCount--
                comments.support = 0
            }
        }
        addSubscription(commentSupportSubscription)
    }

    fun toggleFollow(viewPointInfo: ViewPointInfo) {
        removeSubscription(followSubscription)
        // The branch follows creator.focus; an analytics event with the action and page names is
        // sent before the request.
        followSubscription = if (viewPointInfo.creator.focus) {
            clickConcernEvent("cancel_follow","wgd_detail")
            unfollow(viewPointInfo)
        } else {
            clickConcernEvent("add_follow","wgd_detail")
            follow(viewPointInfo)
        }
        addSubscription(followSubscription)
    }


    /**
     * Likes the viewpoint, using newsId for the request but viewPointInfo.id for the event. On
     * success the event on the default EventBus carries true, and a failure does nothing.
     */
    fun followOnServer(viewPointInfo: ViewPointInfo,newsId: String, ) {
        removeSubscription(addFollowSubscription)
        addFollowSubscription = repository.likeViewPoint(newsId) { isSuccess, _ ->
            if (isSuccess) {
                view.showFollowSuccess()
                EventBus.getDefault().post(ViewPointLikeEvent(viewPointInfo.id, true))
            }
        }.also { addSubscription(it) }
    }

    /**
     * Mirrors followOnServer with an unlike, and the event carries false.
     */
    fun unfollowOnServer(viewPointInfo: ViewPointInfo,newsId: String, ) {
        removeSubscription(removeFollowSubscription)
        removeFollowSubscription = repository.unlikeViewPoint(newsId) { isSuccess, _ ->
            if (isSuccess) {
                view.showFollowSuccess()
                EventBus.getDefault().post(ViewPointLikeEvent(viewPointInfo.id, false))
            }
        }.also { addSubscription(it) }
    }

    fun loadComments(newsId: String, acsending: Boolean,page: Int) {
        removeSubscription(commentListSubscription)
        // The token stays empty when logged out or when getToken returns null.
        var token = ""
        if (isLoggedIn()) {
            token = UserHelper.getInstance().getToken() ?: ""
        }
        // Ascending order sorts by "createTime", otherwise by "supportCount". Pages are fixed at
        // 20 items.
        commentListSubscription = model.fetchCommentList(newsId,if (acsending) "createTime" else "supportCount",page,20,token).subscribe(object : ApiSubscriber<Result<List<ViewPointComments>>>() {

            override fun onError(e: ApiResultException?) {
                super.onError(e)
                // An error on page 1 fails the whole list; on any later page it only fails the
                // load-more.
                if (page != 1) {
                    view.showLoadMoreFailed()
                } else {
                    view.showCommentsFailed()
                }
            }

            override fun onNext(t: Result<List<ViewPointComments>>) {
                if (t.isNewSuccess()) {
                    // An empty later page also lands here as an empty state, not as no-more.
                    if(t.data== null || t.data.isEmpty()){
                        view.showEmptyComments()
                    }else{
                        view.showComments(t.data, t.totalCount)
                        // A short page marks the end. For example, 13 items show and then stop
                        // paging, while exactly 20 allows another request that may come back
                        // empty.
                        if (t.data.size < 20) {
                            view.showNoMoreComments()
                        }
                    }
                } else {
                    // A non-success result uses the full failure state whatever the page.
                    view.showCommentsFailed()
                }
            }

        })

        addSubscription(commentListSubscription)
    }


}
