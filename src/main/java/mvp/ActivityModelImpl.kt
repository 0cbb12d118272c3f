/*
 * Builds the request parameters for the banner list and the two reset calls from the current
 * simulated-trading user, sends them through the LorroRix API, and moves every result onto the
 * main-thread scheduler.
 */
package mvp

import android.app.Activity
import app.banner3.ActivityStatus
import app.banner3.BannerPosition
import app.banner3.ContentType2
import app.banner3.OrderByType
import app.banner3.SortDirection
import app.banner3.VisibilityStatus
import app.rx.scheduler.MainThreadScheduler
import app.simulate2.SimulateServiceProxy
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable

class ActivityModelImpl : ActivityModel {
    /**
     * Created on first use and shared by all three calls.
     */
    private val schedulerProvider by lazy {
        MainThreadScheduler()
    }

    override fun fetchBanners(): Observable<BannerResult> {
        // LinkedHashMap keeps the parameters in insertion order.
        val map = LinkedHashMap<String, Any>()
        map["activityStatus"] = ActivityStatus.ACTIVITY_STATUS_NOW.value
        map["activityType"] = ContentType2.ACTIVITY_TYPE.value
        // Falls back to an empty string when the service is not available.
        map["applicationCode"] = SimulateServiceProxy.getService()?.getAppPackageName() ?: ""
        map["hiddenStatus"] = VisibilityStatus.HIDDEN_STATUS.value
        map["position"] = BannerPosition.BANNER_SIMULATE.value
        map["showPermission"] = SimulateServiceProxy.getCurrentUser()?.userType!!
        map["direction"] = SortDirection.BANNER_DIRECTION.value
        map["orderBy"] = OrderByType.BANNER_ORDERBY.value
        // The hashed phone falls back to an empty string when there is no current user.
        val md5Phone = SimulateServiceProxy.getCurrentUser()?.md5Phone ?: ""
        map["phone"] = md5Phone
        return HttpApiFactory.getLorroRixApi().getBannerList(map).observeOn(schedulerProvider.getScheduler())
    }

    override fun resetTrade2(activity: Activity, activityId: String): Observable<Result<Boolean>> {
        // Sends the user token, the activity id and a fixed reason text. The activity argument is
        // not read here.
        return HttpApiFactory.getLorroRixApi().resetTrade(
            SimulateServiceProxy.getUserToken(),
            activityId,
            "个人操作"
        ).observeOn(schedulerProvider.getScheduler())
    }

    override fun resetGame(activity: Activity, activityId: String): Observable<Result<Boolean>> {
        val map = LinkedHashMap<String, Any>()
        map["activityId"] = activityId
        // serverId falls back to "100" when there is no user id, and type is always sent as 0.
        map["serverId"] = SimulateServiceProxy.getUserId() ?: "100"
        map["type"] = 0
        return HttpApiFactory.getLorroRixApi().resetTradeGame(map).observeOn(schedulerProvider.getScheduler())
    }
}
