/*
 * Wraps two network calls in BaseRepository.request: the hot-sell fund list, and a search query
 * given the keyword, page, a fixed 20 and the type list fund,szetf,shetf.
 */
package app.fund.search

import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.fund.HotSellFundData
import com.sina.ggt.httpprovider.data.search.SearchResult

class FundSearchRepository : BaseRepository() {

    suspend fun getHotSellInfo() = request {
        HttpApiFactory.getFundApi().fetchHotSellFundData()
    }

    suspend fun getSearchResultData(keyword: String, page: Int) = request {
        HttpApiFactory.getHQNewApi2()
            .querySearchResult("stock", keyword, page, 20, "fund,szetf,shetf")
    }
}
