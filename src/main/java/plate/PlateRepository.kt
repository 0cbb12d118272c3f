/*
 * Loads a sector's component stocks through the base request wrapper. On success it derives short
 * previews of the popularity, achievement and market lists as Stock objects.
 */
package plate

import app.base.mvvm.BaseRepository
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.IndustryMemberInfoItem
import com.sina.ggt.httpprovider.SectorComponentStocks

class PlateRepository : BaseRepository() {

    /**
     * Copies only symbol, name and market, so every other Stock field keeps its default.
     */
    private fun IndustryMemberInfoItem.toStock(): Stock {
        return Stock().also {
            it.symbol = symbol
            it.name = name
            it.market = market
        }
    }

    suspend fun fetchSectorComponentStocks(code: String?) = request {
        HttpApiFactory.getPlateFundsApi().sectorComponentStocks(code).apply {
            if (isSuccess) {
                data.run {
                    // Each preview keeps at most the first three items, and a null source list
                    // leaves that preview null.
                    popularitySubStocks =
                            popularityStocks?.take(3)?.map { it.toStock() }
                    achievementSubStocks =
                            achievementStocks?.take(3)?.map { it.toStock() }
                    marketSubStocks =
                            marketStocks?.take(3)?.map { it.toStock() }
                }
            }
        }
    }
}
