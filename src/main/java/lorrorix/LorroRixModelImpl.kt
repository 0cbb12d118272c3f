/*
 * Each request method builds its parameters, picks an endpoint and returns an Observable
 * subscribed on the IO scheduler, so the caller only chooses where to observe. Deal and delegate
 * records share the baseParams builder and add the time range, while reset records use it with
 * nothing added. History deals send a DealOrderReq body instead and ignore weekCode. weekCode is
 * mutable, so one instance can switch between contest and simulated records.
 */
package lorrorix

import app.rx.convert.BaseModel
import app.simulate2.SimulateServiceProxy
import app.simulategame.SimulateGameConfig
import com.sina.ggt.httpprovider.LorroRixApi
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import com.sina.ggt.httpprovider.data.lorrorix.DealOrderReq
import com.sina.ggt.httpprovider.data.lorrorix.DelegateOrder
import com.sina.ggt.httpprovider.data.lorrorix.ResetRecord
import com.sina.ggt.httpprovider.utils.ParamsCreator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Requests of the query pages. With a weekCode (a weekly contest) the deal and delegate records
 * come from the contest endpoints, otherwise from the simulated-trading ones. activityId is the
 * account id in simulated trading and the device id in a contest, as the pages pass it.
 */
class LorroRixModelImpl(private val api: LorroRixApi, private var weekCode: String?) : BaseModel {

    fun setWeekCode(weekCode: String?) {
        this.weekCode = weekCode
    }

    fun getWeekCode(): String? = weekCode

    /** 成交记录 */
    fun getDealOrders(pageNo: Int, pageSize: Int, beginTime: Long, endTime: Long,
                      activityId: String, token: String?): Observable<Result<List<DealOrder>>> {
        val params = baseParams(pageNo, pageSize, activityId, token)
            .addParam("beginTime", beginTime)
            .addParam("endTime", endTime)
            .build().createParams()
        // weekCode is copied into a local so that the null-or-empty check smart-casts it and a
        // setWeekCode in between cannot change the endpoint chosen.
        val code = weekCode
        val request = if (code.isNullOrEmpty()) {
            api.fetchDealOrder(params)
        } else {
            // weekCode goes into the built parameter map only for the contest endpoint; an empty
            // string counts as no contest.
            params["weekCode"] = code
            api.fetchDealOrderGame(params)
        }
        return request.subscribeOn(Schedulers.io())
    }

    /** 调仓记录 of a user (token names the user; null for the current one). */
    fun getHistoryDeals(pageNo: Int, pageSize: Int, beginTime: Long, endTime: Long,
                        activityId: String, token: String?): Observable<Result<List<DealOrder>>> {
        // The token is sent as given, null included, without the current-user fallback of
        // baseParams.
        val req = DealOrderReq(token, activityId, SimulateGameConfig.getServerId(),
            beginTime, endTime, pageSize, pageNo)
        return api.fetchUserDealOrder(req).subscribeOn(Schedulers.io())
    }

    /** 委托记录 */
    fun getDelegateOrders(pageNo: Int, pageSize: Int, beginTime: Long, endTime: Long,
                          activityId: String): Observable<Result<List<DelegateOrder>>> {
        // A null token makes baseParams fall back to the current user's token, so delegate records
        // are always the current user's.
        val params = baseParams(pageNo, pageSize, activityId, null)
            .addParam("beginTime", beginTime)
            .addParam("endTime", endTime)
            .build().createParams()
        val code = weekCode
        val request = if (code.isNullOrEmpty()) {
            api.fetchDelegateOrders(params)
        } else {
            params["weekCode"] = code
            api.fetchDelegateOrdersGame(params)
        }
        return request.subscribeOn(Schedulers.io())
    }

    /** 重置记录 */
    fun getResetRecords(pageNo: Int, pageSize: Int, activityId: String): Observable<Result<List<ResetRecord>>> {
        val params = baseParams(pageNo, pageSize, activityId, null).build().createParams()
        return api.fetchResetRecords(params).subscribeOn(Schedulers.io())
    }

    private fun baseParams(pageNo: Int, pageSize: Int, activityId: String, token: String?): ParamsCreator.Builder {
        // The token falls back from the argument to SimulateServiceProxy.getUserToken() and then
        // to an empty string, so withToken never receives null; pageNo and pageSize are sent as
        // given.
        return ParamsCreator.Builder()
            .withServiceId(SimulateGameConfig.getServerId())
            .withToken(token ?: SimulateServiceProxy.getUserToken() ?: "")
            .addParam("activityId", activityId)
            .addParam("pageNo", pageNo)
            .addParam("pageSize", pageSize)
    }
}
