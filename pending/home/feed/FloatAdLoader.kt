package home.feed

import banner.BannerHelper
import app.banner3.BannerPosition
import banner.ContentType
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

class FloatAdLoader : BaseLoader<List<BannerData>>() {

    fun getBanners(): Observable<List<BannerData>> {
        return getData()
    }

    /**
     * Same request as the quote banner loader, with only the float ad position differing.
     */
    override fun load(): Observable<List<BannerData>> {
        return BannerHelper.getNewBannerRx1(
            ContentType.ACTIVITY_TYPE.type,
            BannerPosition.BANNER_FLOAT_AD.position
        )
            .map { extractBanners(it) }
            .onErrorReturn { emptyBannersOnError(it) }
    }

    companion object {
        private fun extractBanners(result: Result<List<BannerData>>): List<BannerData> {
            return result.data
        }

        /**
         * Any error, whatever the throwable, yields an empty list instead of a failure.
         */
        private fun emptyBannersOnError(throwable: Throwable): List<BannerData> {
            return arrayListOf()
        }
    }
}
