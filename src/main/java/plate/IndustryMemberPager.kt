/*
 * Builds a paged fetcher for an industry's member list. setIndustryCode stores the code,
 * pageIndustryMembers copies it and the sort type into the shared params map, and each page
 * request adds its page number before calling the API. Fetchers share that one map.
 */
package plate

import app.base.arch.ResourceFetcher
import com.sina.ggt.httpprovider.IndustryMemberInfo
import com.sina.ggt.httpprovider.PlateFundsNewApi
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable

class IndustryMemberPager(val plateFundsApi: PlateFundsNewApi) {

    private var plateCode = ""
    val params = mutableMapOf<String, Any>()

    /**
     * Call setIndustryCode first, because the code is copied into params only here.
     */
    fun pageIndustryMembers(sortType: Int): ResourceFetcher<IndustryMemberInfo> {
        params["plateCode"] = plateCode
        params["pageSize"] = 30
        params["sortType"] = sortType
        return object : ResourceFetcher<IndustryMemberInfo>() {
            override fun createObservable(page: Int): Observable<Result<IndustryMemberInfo>> {
                params["pageNum"] = page
                return plateFundsApi.getIndustryMember(params)
            }
        }
    }

    fun setIndustryCode(industryCode: String) {
        plateCode = industryCode
    }

    companion object
}
