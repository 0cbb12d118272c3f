/*
 * Presenter that loads author details for a live room and hands them to LiveRoomView2. Each
 * request is registered through addSubscription. loadAuthorAndPeriod chains into loadPeriodInfo
 * once the publisher detail arrives.
 */
package app.live5

import app.http.ResultException
import app.http.ResultSubscriber
import presenter.BasePresenter2
import app.router.AppHelper
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result

class LiveRoomPresenter2(view: LiveRoomView2) : BasePresenter2<LiveRoomModel, LiveRoomView2>(LiveRoomModel(), view) {

    fun loadAuthor(roomId: String) {
        addSubscription(
            model.getTeacherAuthor(roomId)
                .subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {

                    override fun onBusinessError(e: ResultException) {
                        super.onBusinessError(e)
                    }

                    override fun onNext(result: Result<RecommendAuthor>?) {
                        // A null result or null data shows nothing.
                        result?.data?.let { view.showRecommendAuthor(it) }
                    }
                })
        )
    }

    fun loadAuthorAndPeriod(authorId: String, liveRoom: NewLiveRoom) {
        addSubscription(
            model.fetchPublisherDetail(authorId)
                .subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {
                    override fun onNext(result: Result<RecommendAuthor>?) {
                        // Unlike loadAuthor, this calls the view even when data is null.
                        view.showAuthor(result?.data)
                        // The period request runs only when the room has a period number, and
                        // loadPeriodInfo also requires a logged-in user.
                        liveRoom.periodBean?.periodNo?.let { periodNo ->
                            loadPeriodInfo(liveRoom.roomId, periodNo)
                        }
                    }
                })
        )
    }

    fun loadPeriodInfo(roomId: String, periodNo: String) {
        // Logged-out users make no period request.
        if (!AppHelper.isLogin) {
            return
        }
        addSubscription(
            model.getPeriodInfo(roomId, periodNo)
                .subscribe(object : ResultSubscriber<Result<NewLiveRoom>>() {
                    override fun onNext(result: Result<NewLiveRoom>?) {}
                })
        )
    }
}
