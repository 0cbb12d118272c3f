/*
 * Wraps three activity queries: remaining card count, a user's activity info and join status. Each
 * builds a parameter map that includes serverId, sends it through the LorroRix API, and delivers
 * the result on the main-thread scheduler after first passing through an io scheduler.
 */
package mvp

import app.rx.convert.BaseModel
import app.rx.scheduler.MainThreadScheduler
import app.simulate2.SimulateServiceProxy
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulategame.UserActivityInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ActivityTradeModel : BaseModel {
    private val schedulerProvider by lazy {
        MainThreadScheduler()
    }

    fun getRestCardCount(activityId: String): Observable<Result<Int>> {
        val map = LinkedHashMap<String, Any>()
        map["activityId"] = activityId
        // serverId falls back to "100" when there is no user id. The same fallback is used in all
        // three queries.
        map["serverId"] = SimulateServiceProxy.getUserId() ?: "100"
        // The later observeOn decides where subscribers receive events: results hop to an io
        // thread and then to the provider's scheduler.
        return HttpApiFactory.getLorroRixApi().queryRestCardCount(map)
            .observeOn(Schedulers.io())
            .observeOn(schedulerProvider.getScheduler())
    }

    fun getUserActivityInfo(
        activityId: String,
        username: String,
        dataType: Int
    ): Observable<Result<UserActivityInfo>> {
        val map = LinkedHashMap<String, Any>()
        map["activityId"] = activityId
        map["username"] = username
        map["dataType"] = dataType
        map["serverId"] = SimulateServiceProxy.getUserId() ?: "100"
        return HttpApiFactory.getLorroRixApi().userActivityInfo(map)
            .observeOn(Schedulers.io())
            .observeOn(schedulerProvider.getScheduler())
    }

    fun getJoinStatus(): Observable<Result<Boolean>> {
        val map = LinkedHashMap<String, Any>()
        // The activity id sent here is the account id, or an empty string when that is null.
        map["activityId"] = SimulateServiceProxy.getAccountId().orEmpty()
        map["serverId"] = SimulateServiceProxy.getUserId() ?: "100"
        return HttpApiFactory.getLorroRixApi().getUserJoinTradeGame(map)
            .observeOn(Schedulers.io())
            .observeOn(schedulerProvider.getScheduler())
    }
}
