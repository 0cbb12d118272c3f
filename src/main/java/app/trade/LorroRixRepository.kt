/*
 * Implements SimulateGameApi on top of LorroRixApi by turning each call's arguments into a
 * ParamsCreator.Builder and issuing the request lazily. Every builder carries the server id and
 * activity id from SimulateGameConfig, plus keys specific to the call. Each public method wraps a
 * private fetch helper in Observable.defer, so params are built and the request is sent only on
 * subscription, and again on every resubscription, such as the presenter's five-minute repeat. The
 * two card-count calls go through ResultObservables.transformer(); the others return the Result
 * wrapper for the caller to check.
 */
package app.trade

import app.rxresult.ResultObservables
import app.simulategame.SimulateGameConfig
import com.sina.ggt.httpprovider.LorroRixApi
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulategame.ActiveInfo
import com.sina.ggt.httpprovider.data.simulategame.ProfitEntry
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import com.sina.ggt.httpprovider.utils.ParamsCreator
import io.reactivex.Observable

class LorroRixRepository(private val mApi: LorroRixApi) : SimulateGameApi {
    override fun checkSimulateActive(userName: String, type: String): Observable<Boolean> {
        val paramBuilder = ParamsCreator.Builder().withServiceId(SimulateGameConfig.getServerId())
            .addParam("activityId", SimulateGameConfig.getActivityId())
        // The user name is sent under peepUserName here, unlike the username key of the other
        // calls, and is omitted when empty.
        if (!userName.isNullOrEmpty()){
            paramBuilder.addParam("peepUserName",userName)
        }
        return Observable.defer { updateCardCount(paramBuilder) }
    }

    /**
     * Neither userName nor type reaches this request; only the server and activity ids are sent.
     */
    override fun getOrderCount(userName: String, type: String): Observable<Int?> {
        val paramBuilder = ParamsCreator.Builder().withServiceId(SimulateGameConfig.getServerId())
            .addParam("activityId", SimulateGameConfig.getActivityId())
        return Observable.defer { fetchCardCount(paramBuilder) }
    }

    override fun getProfitEntries(userName: String, type: String): Observable<Result<List<ProfitEntry>>> {
        val paramBuilder = ParamsCreator.Builder().withServiceId(SimulateGameConfig.getServerId())
            .addParam("activityId", SimulateGameConfig.getActivityId())
            .addParam("dataType", type)
        // On a non-null String this check matches the isNotEmpty test used by the other methods.
        if (!userName.isNullOrEmpty()){
            paramBuilder.addParam("username",userName)
        }
        return Observable.defer { fetchProfit(paramBuilder) }
    }

    override fun getDealOrders(
        pageNo: Int,
        pageSize: Int,
        userName: String,
        dataType: String
    ): Observable<Result<List<DealOrder>>> {
        // Page number and size are sent as given; the presenter passes 1 and 8.
        val paramBuilder = ParamsCreator.Builder().withServiceId(SimulateGameConfig.getServerId())
            .addParam("pageNo", pageNo)
            .addParam("pageSize", pageSize)
            .addParam("activityId", SimulateGameConfig.getActivityId())
            .addParam("dataType", dataType)
        if (userName.isNotEmpty()){
            paramBuilder.addParam("username",userName)
        }
        return Observable.defer { fetchDealOrders(paramBuilder) }
    }

    override fun getActiveInfo(userName: String, type: String): Observable<Result<ActiveInfo>> {
        val paramBuilder = ParamsCreator.Builder().withServiceId(SimulateGameConfig.getServerId())
            .addParam("activityId", SimulateGameConfig.getActivityId())
            .addParam("dataType",type)
        if (userName.isNotEmpty()){
            paramBuilder.addParam("username",userName)
        }
        return Observable.defer { fetchActiveInfo(paramBuilder) }
    }

    /**
     * Building here, inside defer, means build and createParams run again for every subscription
     * to the same builder.
     */
    private fun fetchActiveInfo(paramBuilder: ParamsCreator.Builder): Observable<Result<ActiveInfo>> {
        val params = paramBuilder.build().createParams()
        return mApi.fetchActiveInfo(params)
    }


    private fun fetchDealOrders(paramBuilder: ParamsCreator.Builder): Observable<Result<List<DealOrder>>> {
        val params = paramBuilder.build().createParams()
        return mApi.fetchGameDealOrder(params)
    }

    private fun fetchProfit(paramBuilder: ParamsCreator.Builder): Observable<Result<List<ProfitEntry>>> {
        val params = paramBuilder.build().createParams()
        return mApi.fetchProfitInfo(params)
    }

    private fun fetchCardCount(paramBuilder: ParamsCreator.Builder): Observable<Int?> {
        val params = paramBuilder.build().createParams()
        // The transformer makes this observable emit the count itself rather than a Result
        // wrapper.
        return mApi.fetchUserCardNumber(params).compose(ResultObservables.transformer())
    }

    private fun updateCardCount(paramBuilder: ParamsCreator.Builder): Observable<Boolean> {
        val params = paramBuilder.build().createParams()
        return mApi.updateCardCount(params).compose(ResultObservables.transformer())
    }




}
