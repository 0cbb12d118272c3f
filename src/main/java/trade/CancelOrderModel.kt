/*
 * Builds the request parameters for listing and cancelling open orders in simulated trading or a
 * weekly contest, and returns observables that subscribe on the IO scheduler. Every call starts
 * from baseParams, so the server id, token and activityId go with each request. weekCode decides
 * whether getDelegatingOrders uses the contest endpoint and whether cancelContest sends the week.
 * Both cancel calls reduce the server's Result to one Boolean.
 */
package trade

import app.rx.convert.BaseModel
import app.simulate2.SimulateServiceProxy
import app.simulategame.SimulateGameConfig
import com.sina.ggt.httpprovider.LorroRixApi
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.DelegateOrder
import com.sina.ggt.httpprovider.utils.ParamsCreator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Open orders and their cancelling. With a weekCode (a weekly contest) the contest endpoints are
 * used. activityId is the account id in simulated trading and the device id in a contest.
 */
class CancelOrderModel(private val api: LorroRixApi, private val weekCode: String?) : BaseModel {

    fun getDelegatingOrders(activityId: String): Observable<Result<List<DelegateOrder>>> {
        val params = baseParams(activityId).build().createParams()
        // An empty weekCode counts as no contest, the same as null, so the plain endpoint is used
        // and no weekCode parameter is added.
        val request = if (weekCode.isNullOrEmpty()) {
            api.fetchDelegatingOrders(params)
        } else {
            params["weekCode"] = weekCode
            api.fetchDelegatingOrdersGame(params)
        }
        return request.subscribeOn(Schedulers.io())
    }

    /** 撤单 of simulated trading. */
    fun cancelSimulate(orderId: String, activityId: String): Observable<Boolean> {
        val params = baseParams(activityId).addParam("orderId", orderId).build().createParams()
        // A successful Result with null data still counts as cancelled; only data that is
        // explicitly false turns a success into false.
        return api.updateOrder(params)
            .map { it.isNewSuccess && it.data != false }
            .subscribeOn(Schedulers.io())
    }

    /** 撤单 of a contest. */
    fun cancelContest(orderId: String, activityId: String): Observable<Boolean> {
        val builder = baseParams(activityId).addParam("orderId", orderId)
        if (!weekCode.isNullOrEmpty()) {
            builder.addParam("weekCode", weekCode)
        }
        return api.updateOrderGame(builder.build().createParams())
            .map { it.isNewSuccess }
            .subscribeOn(Schedulers.io())
    }

    private fun baseParams(activityId: String): ParamsCreator.Builder {
        // A missing user token is sent as an empty string rather than being left out.
        return ParamsCreator.Builder()
            .withServiceId(SimulateGameConfig.getServerId())
            .withToken(SimulateServiceProxy.getUserToken() ?: "")
            .addParam("activityId", activityId)
    }
}
