/*
 * Requests one page of fund results through BaseRepository.request, which returns the response
 * wrapped in a Resource.
 */
package brivono

import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.select.fund.FunResultListResult

class FundResultListRepository : BaseRepository(){
    suspend fun fetchFundResultList(page:Int, pageSize:Int,type:String?,category:String?, sortList:String?,sortOrder:Boolean):Resource<FunResultListResult> {
        return request {
            // Null filters are sent as empty strings, and sortOrder true is sent as 1 and false as
            // 2.
            HttpApiFactory.getHQNewApi2().getFundResultList(page,pageSize,type?:"",category?:"", sortList?:"",if(sortOrder)1 else 2)
        }
    }
}
