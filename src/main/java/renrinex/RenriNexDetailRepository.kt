/*
 * Fetches one page of RenriNex list data from the HQ API, wrapped by BaseRepository.request into a
 * Resource.
 */
package renrinex

import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.home.RenriNexListData

class RenriNexDetailRepository : BaseRepository() {

    suspend fun getRenriNexListData(id: Long?, page: Int?, sortType: String?, order: String?): Resource<RenriNexListData>? {
        // The page size is fixed at 20 and the fourth argument at "tjq"; a null API result throws
        // inside the request block.
        return request { HttpApiFactory.getHQNewApi2().fetchRenriNexData(id, page, 20, "tjq", sortType, order)!! }
    }
}
