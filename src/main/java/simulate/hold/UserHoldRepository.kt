/*
 * Fetches a user's holdings, deal orders and earnings from the LorroRix HTTP API, wrapping each
 * call in request so it returns a Resource. Several calls compare the requested username with the
 * current simulate user and send 1 for another user or 0 for the user themself. No state is shared
 * between the methods.
 */
package simulate.hold

import app.base.mvvm.BaseRepository
import app.ext.orZero
import app.simulate2.SimulateServiceProxy
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ProfitTrendGame
import com.sina.ggt.httpprovider.data.UserProfit
import com.sina.ggt.httpprovider.data.UserProfitGame
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import com.sina.ggt.httpprovider.utils.ParamsCreator

class UserHoldRepository : BaseRepository() {

    /**
     * Always asks for a single record through limit 1, and passes activityId and weekCode to the
     * builder as they are, even when null.
     */
    suspend fun fetchGameDealOrderV2(
        username: String,
        activityId: String?,
        weekCode: String?,
    ): Resource<List<DealOrder>> {
        // dataType is 1 when the requested user is not the logged-in user
        val params = ParamsCreator
            .Builder()
            .addParam("limit", 1)
            .addParam("activityId", activityId)
            .addParam("username", username)
            .addParam("weekCode", weekCode)
            .addParam("dataType", if (SimulateServiceProxy.getCurrentUser()?.username != username) 1 else 0)
            .build()
        return request { HttpApiFactory.getLorroRixApi().fetchGameDealOrderV2(params.createParams()) }
    }

    /**
     * A missing account id is sent as an empty string, and the user id goes through orZero before
     * being sent as text.
     */
    suspend fun info(username: String): Resource<UserProfit> = request {
        HttpApiFactory.getLorroRixApi()
            .userHoldDetail(
                username,
                SimulateServiceProxy.getAccountId() ?: "",
                SimulateServiceProxy.getUserId().orZero().toString()
            )
    }

    /**
     * The date is sent as given, and a null accountId becomes an empty string.
     */
    suspend fun infoGame(
        username: String,
        accountId: String?,
        date: String,
    ): Resource<UserProfitGame> = request {
        HttpApiFactory.getLorroRixApi()
            .userHoldDetailGame(
                username,
                accountId ?: "",
                date
            )
    }

    suspend fun queryUserEarningsGame(
        username: String,
        accountId: String?,
        date: String?,
        type: Int?
    ): Resource<ProfitTrendGame> = request {
        // The type picks the endpoint: any value other than null or -1, such as 0, calls the
        // status endpoint with the date, or an empty string if there is none. A null or -1 calls
        // queryUserEarningsGame with a fixed 1 and ignores the date.
        if (type != null && type != -1) {
            HttpApiFactory.getLorroRixApi()
                .queryUserEarningsGameStatus(
                    username,
                    accountId ?: "",
                    if (SimulateServiceProxy.getCurrentUser()?.username != username) 1 else 0,
                    date ?: ""
                )
        } else {
            HttpApiFactory.getLorroRixApi()
                .queryUserEarningsGame(
                    username,
                    accountId ?: "",
                    if (SimulateServiceProxy.getCurrentUser()?.username != username) 1 else 0,
                    1
                )
        }
    }
}
