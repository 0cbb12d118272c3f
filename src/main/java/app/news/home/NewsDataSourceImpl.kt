/*
 * Implements the news data source by keeping read state in ReadStateCache and fetching banners,
 * real-time info and the news list through HeadLineApi. Each network result passes through
 * ResultObservables.transformer() before it reaches subscribers. The news list request is built
 * from the paging arguments, with user and device fields added when they are available.
 */
package app.news.home

import android.text.TextUtils
import app.cache.ReadStateCache
import app.news.NewsCode
import app.router.AppServiceRouter
import app.rxresult.ResultObservables
import app.settings2.DeviceIdentity
import com.sina.ggt.httpprovider.HeadLineApi
import com.sina.ggt.httpprovider.data.MainNewsList
import com.sina.ggt.httpprovider.data.RealTimeInfo
import com.sina.ggt.httpprovider.data.SendColCode
import com.sina.ggt.httpprovider.data.TopNewsBanner
import com.sina.ggt.httpprovider.utils.ParamsCreator
import io.reactivex.Observable

class NewsDataSourceImpl constructor(private val api: HeadLineApi) : NewsDataSource {

    override fun isNewsRead(newsId: String): Boolean {
        return ReadStateCache.isFileRead(newsId)
    }

    override fun markNewsRead(newsId: String) {
        ReadStateCache.markFileRead(newsId)
    }

    override fun loadTopBanners(): Observable<TopNewsBanner> {
        return api.fetchTopBanners(
            SendColCode(
                arrayListOf(NewsCode.MAIN_NEWS_TOP_BANNER_CODE.code())
            ,5)
        )
            .compose(ResultObservables.transformer())
    }

    override fun loadRealTimeInfo(): Observable<List<RealTimeInfo>> {
        return api.fetchRealTimeData(1, 1).compose(ResultObservables.transformer())
    }

    override fun loadNewsList(
        pageNo: Int,
        limit: Int,
        sortTimestamp: Long,
        newestTimestamp: Long,
        isFirst: Boolean
    ): Observable<MainNewsList> {
        val params = ParamsCreator.Builder()
            .addParam("adPageNo", pageNo)
            .addParam("columnCodes", NewsCode.MAIN_NEWS_CODE.code())
            .addParam("isFirstPage", isFirst)
            .addParam("limit", limit)
        // User fields are added only when an app service is returned; a null md5Phone is sent as
        // an empty string.
        AppServiceRouter.getAppService()?.apply {
            params.addParam("identifyingCode", getUser().md5Phone ?: "")
            params.addParam("showPermission", getUser().userType)
        }

        val firstOpenTime = DeviceIdentity.firstOpenTime
        // The first-open time is sent only when it is non-empty.
        if (!TextUtils.isEmpty(firstOpenTime)) {
            params.addParam("firstOpenTime", firstOpenTime)
        }
        // Zero or negative timestamps count as absent and are left out of the request, so a first
        // load can pass 0 for both.
        if (sortTimestamp > 0) params.addParam("sortTimestamp", sortTimestamp)
        if (newestTimestamp > 0) params.addParam("newestTimestamp", newestTimestamp)

        return api.fetchNewsList(params.build().createParams()).compose(ResultObservables.transformer())
    }
}
