package ou

import app.base.mvvm.BaseRepository
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorStockBean
import com.soltetec.newstar.base.provider.framework.Resource

/**
 * Data of the one-key (swipe) stock selection: today's stock cards from the quote server.
 */
class TinderSelectorRepository : BaseRepository() {

    @Suppress("UNCHECKED_CAST")
    suspend fun loadStocks(): Resource<List<TinderSelectorStockBean>> {
        return request {
            HttpApiFactory.getHQNewApi2().getTinderSelectorList()
        } as Resource<List<TinderSelectorStockBean>>
    }
}
