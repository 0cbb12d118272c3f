/*
 * Data source for a live room screen. Each method builds a single network request and returns it
 * as an observable that delivers on the main thread; the class keeps no request state of its own.
 * Interactive messages use RxJava 2, while banners, chat sending and the notice config use RxJava
 * 1, so callers must subscribe with the matching library.
 */
package app.ralteza.presenter

import app.banner3.ActivityStatus
import app.banner3.BannerPosition
import app.banner3.ContentType2
import app.banner3.VisibilityStatus
import app.network.api.NetworkApis
import app.router.AppHelper
import com.soltetec.newstar.ralteza.data.InteractiveMessageBean
import com.soltetec.newstar.ralteza.data.RequestInteractiveMessage
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.convert.BaseModel
import newstock.ClockInRepository
import newstock.FansRepository
import schedulers.RxSchedulers

class LiveRoomRepository : app.liveroom.LiveRoomRepository() {

    /**
     * Each repository is built only when its lazy value is first read.
     */
    private val interactiveLazy = lazy { FansRepository() }
    private val bannerLazy = lazy { ClockInRepository() }

    fun fetchInteractiveMessages(request: RequestInteractiveMessage): Observable<Result<InteractiveMessageBean>> {
        return NetworkApis.newVideo2
            .getInteractiveMessage(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Filters banners by current activity status, activity content type, app package, hidden
     * visibility status, this room's banner position, and the user's type and md5Phone.
     */
    fun fetchBanners(): rx.Observable<BannerResult> {
        return HttpApiFactory.getBannerApi().getBannerList(
            ActivityStatus.ACTIVITY_STATUS_NOW.value,
            ContentType2.ACTIVITY_TYPE.value,
            AppHelper.packageName2,
            VisibilityStatus.HIDDEN_STATUS.value,
            BannerPosition.HXG_DAZHIBO_BANNER.value,
            AppHelper.user.userType,
            AppHelper.user.md5Phone
        ).observeOn(RxSchedulers.mainThread())
    }

    fun sendChatMessage(
        roomId: String,
        message: String,
        periodNo: String
    ): rx.Observable<Result<String>> {
        return HttpApiFactory.getNewVideoApi().sendMessage(
            roomId,
            AppHelper.applicationId,
            AppHelper.service2.toLong(),
            AppHelper.user.roomToken,
            message,
            periodNo
        ).observeOn(RxSchedulers.mainThread())
    }

    /**
     * Reads one dynamic configuration entry named by a fixed key.
     */
    fun fetchNoticeConfig(): rx.Observable<Result<String>> {
        return HttpApiFactory.getNewStockApi()
            .getDynamicConfiguration("xlhxg.broadcast.notice")
            .observeOn(RxSchedulers.mainThread())
    }

}
