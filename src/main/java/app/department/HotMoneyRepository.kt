/*
 * Exposes remote quote and hot-money calls as suspend functions, so they must run inside a
 * coroutine. Each call is wrapped in the inherited request block, and the hot-money list call is
 * declared to yield a Resource.
 */
package app.department

import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.quote.HotMoneyIntroduceData

class HotMoneyRepository : BaseRepository() {

    /**
     * Built on first use and then reused. Only fetchHotMoneyIntroduceList uses it; the other calls
     * ask the factory again each time.
     */
    private val api by lazy {
        HttpApiFactory.getEvviTixApi()
    }

    suspend fun fetchInstitutionListData(id: Long?) = request {
        HttpApiFactory.getEvviTixApi().fetchInstitutionListData(id)
    }

    suspend fun fetchBasicInfoData(market: String, code: String) = request {
        HttpApiFactory.getEvviTixApi().fetchBasicInfoData(market, code)
    }

    //操作详情
    suspend fun fetchOperationDetailData(market: String, code: String, pageNum: Int, type: Int) =
        request {
            // Page size is fixed at 20, so callers choose only the page number and type.
            HttpApiFactory.getEvviTixApi().getOperationDetail(market, code, pageNum, 20, type)
        }

    suspend fun fetchNetTrendData(market: String, code: String) = request {
        HttpApiFactory.getEvviTixApi().fetchNetTrendTrend(market, code)
    }

    suspend fun fetchHotMoneyIntroduceList(type: Int?)
            : Resource<List<HotMoneyIntroduceData>> = request {
        api.getHotMoneyList(type)
    }

}
