/*
 * Loads a recommended author's details and then requests the period details of the given live
 * room, ignoring their result. It can also fetch the last live status for a period. Most requests
 * go through the RecommendModel built by the constructor, but the last-status call uses the API
 * factory directly. Each subscription is passed to addSubscription. The author request is also
 * kept in a field, so a new call cancels the previous one.
 */
package app.live5

import app.http.ResultSubscriber
import presenter.BasePresenter2
import app.router.AppHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.LastLiveStatusInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import rx.Subscription

/**
 * Title:RecommendAuthorPresenter
 * @Description: 推荐荐股老师Presenter
 */
class RecommendAuthorPresenter(view: RecommendAuthorView) : BasePresenter2<RecommendModel, RecommendAuthorView>(RecommendModel(), view) {

    /**
     * The latest author request, which is cancelled before the next one starts.
     */
    var recommendSubscription: Subscription? = null

    /**
     * 加载推荐老师
     */
    fun loadRecommendAuthor(authorId: String, liveRoom: NewLiveRoom) {
        recommendSubscription?.unsubscribe()

        recommendSubscription = model.fetchPublisherDetail(authorId).subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {
            override fun onNext(t: Result<RecommendAuthor>?) {

                // The data is passed on even when it is null or the result is not a success.
                view.showRecommendAuthor(t?.data)

                //加载期数数据
                liveRoom.periodBean?.let {
                    // The period request starts only after the author response arrives, and only
                    // if the room has both a periodBean and a periodNo.
                    it.periodNo?.let { periodNo ->
                        loadPeriodDetail(liveRoom.roomId, periodNo)
                    }
                }
            }
        })

        addSubscription(recommendSubscription)
    }

    /**
     * 加载期数详情（仅登录时）
     */
    fun loadPeriodDetail(roomId: String, periodNo: String) {
        // Logged-out users get no period request at all.
        if (!AppHelper.isLogin) {
            return
        }

        val disposable = model.getPeriodDetail(roomId, periodNo).subscribe(NoOpResultSubscriber())

        addSubscription(disposable)
    }

    /**
     * Ignores every emitted value, so the view never sees the period detail response.
     */
    class NoOpResultSubscriber : ResultSubscriber<Result<NewLiveRoom>>() {
        override fun onNext(t: Result<NewLiveRoom>?) {

        }
    }

    /**
     * 加载最后开播状态
     */
    fun loadLastLiveStatus(periodNo: String) {
        val disposable = HttpApiFactory.getNewStockApi().getLastLiveStatus("", periodNo).subscribe(object : ResultSubscriber<Result<LastLiveStatusInfo>>() {
            override fun onNext(result: Result<LastLiveStatusInfo>) {
                // A failed result or missing data leaves the view untouched.
                if (result.isNewSuccess() && result.data != null) {
                    val data = result.data
                    view.showLastLiveStatus(data)
                }
            }
        })

        addSubscription(disposable)
    }
}
