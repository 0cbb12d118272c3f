/*
 * Drives a FenveRen point detail screen: it loads the point, pages its comments, posts replies and
 * toggles likes on the point or on single comments, reporting each outcome to FenveRenDetailView.
 * Each kind of request has its own Subscription field; a new request passes the previous value to
 * removeSubscription, stores the new one and registers it with addSubscription. The two support
 * toggles share supportSubscription. Likes change the count and isSupport in place on the passed
 * objects before the view is told.
 */
package pinnedheader

import android.content.Context
import app.base.arch.ApiResultException
import com.hyphenate.im.R
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.fenveren.Replay
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPointComment
import org.greenrobot.eventbus.EventBus
import app.presenter.ActivityPresenter
import rx.Subscription
import fenveren.FenveRenPointEvent
import ixnovik.FenveRenDetailRepository
import subscriber.ApiSubscriber
import app.util.ToastUtil

class FenveRenDetailPresenter(detailView: FenveRenDetailView) : ActivityPresenter<FenveRenDetailRepository, FenveRenDetailView>(FenveRenDetailRepository(), detailView) {

    private var pointSubscription: Subscription? = null
    private var commentSubscription: Subscription? = null
    private var supportSubscription: Subscription? = null
    private var replySubscription: Subscription? = null

    /**
     * Uses fetchActiveNewsDetail; an error and a non-success result both end in view.onError. It
     * shares pointSubscription with fetchFenveRenPointByCache, so the later call of the two owns
     * the field.
     */
    fun fetchFenveRenPoint(newsId: String) {
        removeSubscription(pointSubscription)
        pointSubscription = model.fetchActiveNewsDetail(newsId)
                .subscribe(object : ApiSubscriber<Result<FenveRenPoint>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        view.onError()
                    }

                    override fun onNext(t: Result<FenveRenPoint>) {
                        if (t.isNewSuccess()) {
                            view.showPointDetail(t.data)
                        } else {
                            view.onError()
                            return
                        }
                    }
                })
        addSubscription(pointSubscription)
    }

    /**
     * 根据缓存获取详情
     */
    fun fetchFenveRenPointByCache(newsId: String) {
        removeSubscription(pointSubscription)
        // Same flow as fetchFenveRenPoint, but the point comes from fetchNewsDetail.
        pointSubscription = model.fetchNewsDetail(newsId)
                .subscribe(object : ApiSubscriber<Result<FenveRenPoint>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        view.onError()
                    }

                    override fun onNext(t: Result<FenveRenPoint>) {
                        if (t.isNewSuccess()) {
                            // Unlike fetchFenveRenPoint, a successful reply with null data is
                            // ignored here instead of being shown.
                            if (null != t.data) {
                                view.showPointDetail(t.data)
                            }
                        } else {
                            view.onError()
                            return
                        }
                    }
                })
        addSubscription(pointSubscription)
    }

    /**
     * Page 1 is treated as the first page. An empty first page shows the empty state, while an
     * empty later page still goes through the refresh or append path.
     */
    fun fetchComments(newsId: String, page: Int, refresh: Boolean) {
        removeSubscription(commentSubscription)
        commentSubscription = model.fetchNewsComments(newsId, page)
                .subscribe(object : ApiSubscriber<Result<List<FenveRenPointComment>>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        // refresh selects the error style: the full onError for a refresh, the
                        // load-more error otherwise.
                        if (refresh) {
                            view.onError()
                        } else {
                            view.showLoadMoreError()
                        }
                    }

                    override fun onNext(t: Result<List<FenveRenPointComment>>) {
                        // A non-success result is dropped without any view call, so not even the
                        // comment count is updated.
                        if (t.isNewSuccess().not()) {
                            return
                        }
                        view.showCommentCount(t.totalCount)
                        // With null data only the count is shown.
                        if (null != t.data) {
                            if (page == 1 && t.data!!.isEmpty()) {
                                view.showEmptyComments()
                            } else {
                                if (refresh) {
                                    view.showRefreshedComments(t.data!!)
                                } else {
                                    view.showAppendedComments(t.data!!)
                                    // A page shorter than 20 is taken as the last one. For
                                    // example, if page 3 returns 7 comments, they are appended and
                                    // then showNoMoreComments is called. Refreshes never run this
                                    // check.
                                    if (t.data!!.size < 20) {
                                        view.showNoMoreComments()
                                    }
                                }
                            }
                        }
                    }
                })
        addSubscription(commentSubscription)
    }

    fun postReply(context: Context, newsId: String, parentId: String?, content: String, isContest: Boolean) {
        // isContest picks the source tag sent with the comment; parentId may be null.
        val source = if (isContest) {
            "hxg.contest"
        } else {
            "stock.bar"
        }
        removeSubscription(replySubscription)
        replySubscription = model.publishNewsComment(newsId, parentId, content, source)
                .subscribe(object : ApiSubscriber<Result<Replay>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        view.showReplyError()
                    }

                    override fun onNext(t: Result<Replay>) {
                        if (t.isNewSuccess()) {
                            view.showReplySuccess()
                        } else if (t.isCommentLimit()) {
                            ToastUtil.showToast(context.resources.getString(R.string.comment_limit_remind))
                        } else if (t.isMuted()) {
                            ToastUtil.showToast(context.resources.getString(R.string.comment_is_muted))
                        } else {
                            view.showReplyError()
                        }
                    }
                })
        addSubscription(replySubscription)
    }


    /**
     * Likes the comment when support() is false and unlikes it otherwise. newsId, reviewId and, on
     * success, supportCount must be non-null because !! throws on null. On success the count moves
     * by one and isSupport becomes 1 or 0; for example, 4 becomes 5 after a like, and the row at
     * position is refreshed. On failure nothing changes.
     */
    fun toggleCommentSupport(fenveRenPoint: FenveRenPointComment, position: Int) {
        removeSubscription(supportSubscription)
        if (!fenveRenPoint.support()) {
            supportSubscription = model.model.likeComment(fenveRenPoint.newsId!!, fenveRenPoint.reviewId!!, { success: Boolean ->
                if (success) {
                    fenveRenPoint.supportCount = fenveRenPoint.supportCount!! + 1
                    fenveRenPoint.isSupport = 1
                    view.notifyCommentSupported(position)
                }
            })
        } else {
            supportSubscription = model.model.unlikeComment(fenveRenPoint.newsId!!, fenveRenPoint.reviewId!!, { success: Boolean ->
                if (success) {
                    fenveRenPoint.supportCount = fenveRenPoint.supportCount!! - 1
                    fenveRenPoint.isSupport = 0
                    view.notifyCommentSupported(position)
                }
            })
        }
        addSubscription(supportSubscription)
    }

    fun toggleNewsSupport(fenveRenPoint: FenveRenPoint) {
        removeSubscription(supportSubscription)
        // The liked state is read from newsBean but the count is kept on the point; when newsBean
        // is null no request is made.
        fenveRenPoint.newsBean?.let { newsBean ->
            val newsId = if (fenveRenPoint.newsId.isNullOrEmpty()) fenveRenPoint.id else fenveRenPoint.newsId
            if (!newsBean.support()) {
                supportSubscription = model.model.likeViewPoint(newsId!!, { success: Boolean, forbid: String? ->
                    if (success) {
                        fenveRenPoint.supportCount = fenveRenPoint.supportCount!! + 1
                        newsBean.isSupport = 1
                        view.showSupportSuccess()
                        // Subscribers to FenveRenPointEvent on the default EventBus receive the
                        // changed point.
                        EventBus.getDefault().post(FenveRenPointEvent(fenveRenPoint))
                    }
                })
            } else {
                supportSubscription = model.model.unlikeViewPoint(newsId!!, { success: Boolean, forbid: String? ->
                    if (success) {
                        fenveRenPoint.supportCount = fenveRenPoint.supportCount!! - 1
                        newsBean.isSupport = 0
                        view.showSupportSuccess()
                        EventBus.getDefault().post(FenveRenPointEvent(fenveRenPoint))
                    }
                })
            }
        }
        addSubscription(supportSubscription)

    }
}
