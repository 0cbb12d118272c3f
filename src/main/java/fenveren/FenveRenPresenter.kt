/*
 * Loads viewpoint lists and vote info from FenveRenRepository and hands the results to a
 * FenveRenView. Subscriptions are kept per request kind, with both list loads sharing one field. A
 * new request unsubscribes the one in its field, stores the new one and registers it with
 * addSubscription. Lists arrive in pages of 20, and a shorter page ends paging. Like toggling
 * changes the FenveRenPoint in place first, then sends the like or unlike through the repository's
 * StareLikeRepository.
 */
package fenveren

import app.base.arch.ApiResultException
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.VoteInfo
import presenter.BasePresenter2
import rx.Subscription
import subscriber.ApiSubscriber

class FenveRenPresenter(view: FenveRenView) : BasePresenter2<FenveRenRepository, FenveRenView>(FenveRenRepository(), view) {

    private var contestSubscription: Subscription? = null

    private var supportSubscription: Subscription? = null

    /**
     * Used by loadVoteInfo only; loadTopicVote has its own field, so the two vote requests do not
     * cancel each other.
     */
    private var voteSubscription: Subscription? = null

    private var topicVoteSubscription: Subscription? = null

    /**
     * Changes the like state locally before sending: if support() is false, supportCount 5 becomes
     * 6, isSupport becomes 1 and a like request goes out; otherwise 5 becomes 4, isSupport becomes
     * 0 and an unlike request goes out.
     */
    fun toggleSupport(fenveRenPoint: FenveRenPoint, position: Int) {
        // Cancels a still-running like or unlike, so only the latest toggle's request stays
        // active.
        if (supportSubscription != null) {
            supportSubscription?.unsubscribe()
        }
        // newsId 为空时使用 id
        val id = if (fenveRenPoint.newsId.isNullOrEmpty()) fenveRenPoint.id else fenveRenPoint.newsId

        if (!fenveRenPoint.support()) {// 点赞
            // supportCount and the chosen id must be non-null here; !! throws otherwise, before
            // any request is made.
            fenveRenPoint.supportCount = fenveRenPoint.supportCount!! + 1
            fenveRenPoint.isSupport = 1
            // model.model is the StareLikeRepository lazily created in BaseFenveRenPresenter.
            supportSubscription = model.model.likeViewPoint(id!!, SupportAddCallback)
        } else {// 取消点赞
            fenveRenPoint.supportCount = fenveRenPoint.supportCount!! - 1
            fenveRenPoint.isSupport = 0
            supportSubscription = model.model.unlikeViewPoint(id!!, SupportRemoveCallback)
        }
        // Registered through addSubscription as well as kept in the field for the next toggle to
        // cancel.
        addSubscription(supportSubscription)
    }

    fun loadVoteInfo(){
        if (voteSubscription != null) {
            voteSubscription?.unsubscribe()
        }

        // The repository already moves delivery to the main thread, so the callbacks below can
        // call the view directly.
        voteSubscription = model.getVoteInfo().subscribe(object : ApiSubscriber<Result<VoteInfo>>() {

            override fun onError(e: ApiResultException?) {
                super.onError(e)
                view.showVoteFailure()
            }

            override fun onNext(t: Result<VoteInfo>) {
                // A successful Result whose result is null is treated like a failure.
                if (t.isSuccess){
                    if (t.result== null){
                        view.showVoteFailure()
                    }else{
                        view.showVoteInfo(t.result)
                    }
                }else{
                    view.showVoteFailure()
                }
            }

        })
        addSubscription(voteSubscription)
    }

    fun loadTopicVote(topicId:String,option:Int){
        if (topicVoteSubscription != null) {
            topicVoteSubscription?.unsubscribe()
        }
        topicVoteSubscription = model.getStockVote(topicId,option).subscribe(object :ApiSubscriber<Result<VoteInfo>>(){
            // Only the base error handling runs here; unlike loadVoteInfo, showVoteFailure is not
            // called on error.
            override fun onError(e: ApiResultException?) {
                super.onError(e)
            }

            override fun onNext(t : Result<VoteInfo>) {
                // Success is judged by isNewSuccess here, not by isSuccess as in loadVoteInfo.
                if (t.isNewSuccess){
                    if (t.result== null){
                        view.showVoteFailure()
                    }else{
                        view.showVoteInfo(t.result)
                    }
                }else{
                    view.showVoteFailure()
                }
            }

        })
        addSubscription(topicVoteSubscription)
    }

    /**
     * Shares contestSubscription with loadFenveRenPoints, so starting either list load cancels the
     * other in flight.
     */
    fun loadContestPoints(page: Int, isLoadMore: Boolean) {
        if (contestSubscription != null) {
            contestSubscription?.unsubscribe()
        }

        contestSubscription = model.getActivePointList(page,"hxg.contest").subscribe(object : ApiSubscriber<Result<List<FenveRenPoint>>>() {

            override fun onError(e: ApiResultException?) {
                super.onError(e)
                view.onRequestError(isLoadMore)
            }

            override fun onNext(t: Result<List<FenveRenPoint>>) {

                // An empty or null first page shows the empty state. Later pages are passed on
                // even when empty or null (as empty); fewer than 20 items, e.g. 7, marks the last
                // page.
                if (page == 1 && (t.data == null || t.data.isEmpty())) {
                    view.showEmpty()
                } else {
                    view.showFenveRenPoints(t.data.orEmpty(), isLoadMore)
                    // 20 matches the page size the repository requests.
                    if (t.data.orEmpty().size < 20) {
                        view.onNoMoreData()
                    }
                }

            }

        })

        addSubscription(contestSubscription)

    }

    /**
     * Same paging and empty-state rules as loadContestPoints, but the list is for one symbol and
     * market.
     */
    fun loadFenveRenPoints(symbol: String, market: String, page: Int, isLoadMore: Boolean) {
        if (contestSubscription != null) {
            contestSubscription?.unsubscribe()
        }

        contestSubscription = model.getFenveRenList(symbol,market,page).subscribe(object : ApiSubscriber<Result<List<FenveRenPoint>>>() {

            override fun onError(e: ApiResultException?) {
                super.onError(e)
                view.onRequestError(isLoadMore)
            }

            override fun onNext(t: Result<List<FenveRenPoint>>) {

                if (page == 1 && (t.data == null || t.data.isEmpty())) {
                    view.showEmpty()
                } else {
                    view.showFenveRenPoints(t.data.orEmpty(), isLoadMore)
                    if (t.data.orEmpty().size < 20) {
                        view.onNoMoreData()
                    }
                }

            }

        })

        addSubscription(contestSubscription)

    }
}
