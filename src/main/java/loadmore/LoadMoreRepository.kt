package loadmore

import androidx.lifecycle.LiveData
import app.base.arch.ResourceFetcher
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.fund.FundManagerInfo
import com.sina.ggt.httpprovider.data.fund.FundManagerRequest
import com.soltetec.newstar.base.provider.framework.Resource
import io.reactivex.Observable

/**
 * Paged lists of the fund pages: each call fetches one page and answers with its LiveData.
 */
class LoadMoreRepository {

    /** One page of fund managers, sorted by [orderField] in [order] ("asc"/"desc"). */
    fun loadFundManagerList(pageNo: Int, order: String?, orderField: String?): LiveData<Resource<List<FundManagerInfo>>> {
        return FundManagerLoader(FundManagerRequest(pageNo, order = order, orderField = orderField)).data
    }

    class FundManagerLoader(private val request: FundManagerRequest) : ResourceFetcher<List<FundManagerInfo>>() {
        override fun createObservable(page: Int): Observable<Result<List<FundManagerInfo>>> {
            return HttpApiFactory.getFundApi().getManagerInfoListData(request)
        }
    }
}
