/*
 * Loads quote-ad banners. getBanners delegates to the inherited getData, and load requests
 * activity-type banners at the quote-ad position. Result.data is unwrapped, and any error becomes
 * an empty list, so subscribers see no error from this request.
 */
package home.feed

import app.banner3.BannerRepository
import app.banner3.BannerPosition
import app.banner3.ContentType2
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

class QuoteBannerLoader : BaseLoader<List<BannerData>>() {

    fun getBanners(): Observable<List<BannerData>> {
        return getData()
    }

    override fun load(): Observable<List<BannerData>> {
        return BannerRepository.fetchBannersRx(
            ContentType2.ACTIVITY_TYPE.value,
            BannerPosition.BANNER_QUOTE_AD.value
        )
            .map { extractBanners(it) }
            .onErrorReturn { emptyBannersOnError(it) }
    }

    companion object {
        private fun extractBanners(result: Result<List<BannerData>>): List<BannerData> {
            return result.data
        }

        /**
         * The throwable is ignored, so a failed request looks to callers the same as having no
         * banners.
         */
        private fun emptyBannersOnError(throwable: Throwable): List<BannerData> {
            return arrayListOf()
        }
    }
}
