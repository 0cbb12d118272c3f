package repository

import app.base.mvvm.BaseRepository
import app.simulate2.SimulateServiceProxy
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.AldeRelRep
import com.sina.ggt.httpprovider.data.User
import com.soltetec.newstar.base.provider.framework.Resource

/**
 * Data source of the revenue rankings (收益排行榜) view model.
 */
class RevenueRankingRepository : BaseRepository() {

    /**
     * One ranking of the current trade activity; code is an AldeRelType code (TOTAL_RATIO,
     * MONTH_RATIO, ...). The logged-in user's name is sent so the reply can carry the user's own
     * place; nobody logged in and a missing activity id are sent as empty strings.
     */
    suspend fun fetchAldeRel(code: String): Resource<AldeRelRep> = request {
        HttpApiFactory.getLorroRixApi()
            .queryProfitRank(
                SimulateServiceProxy.getCurrentUser()?.username ?: "",
                SimulateServiceProxy.getAccountId() ?: "",
                code
            )
    }

    /**
     * 用户交易信息
     */
    suspend fun fetchUserTradeInfo(username: String): Resource<User> = request {
        HttpApiFactory.getLorroRixApi().userTradeInfo(username)
    }
}
