/*
 * Loads stock-category banners, and overrides staleness with a time limit of its own. getBanners
 * delegates to the inherited getData, and load emits Result.data. Errors are passed on, unlike in
 * the other banner loaders.
 */
package home.feed

import app.banner3.BannerRepository
import app.banner3.BannerPosition
import app.banner3.ContentType2
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import kotlin.math.absoluteValue
import rx.Observable

class StockBannerLoader : BaseLoader<List<BannerData>>() {
    fun getBanners(): Observable<List<BannerData>> {
        return getData()
    }

    override fun load(): Observable<List<BannerData>> {
        return BannerRepository.fetchBannersRx(
            ContentType2.ACTIVITY_TYPE.value,
            BannerPosition.BANNER_CATEGORY_STOCK.value
        )
            .flatMap { extractBanners(it) }
    }

    /**
     * Stale once more than 300000 ms have passed since lastLoadTime; for example, a load at
     * 1000000 checked at 1400000 gives 400000, which is stale. The absolute value means a clock
     * set back by more than that also counts as stale.
     */
    override fun isStale(): Boolean {
        return (System.currentTimeMillis() - lastLoadTime).absoluteValue > 300000
    }

    companion object {
        private fun extractBanners(result: Result<List<BannerData>>): Observable<List<BannerData>> {
            // A null data value is emitted as is rather than being filtered out.
            return Observable.just(result.data)
        }
    }
}
