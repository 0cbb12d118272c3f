/*
 * Implements HeadlineDataSource by sending read state to ReadStateCache and network calls to a
 * headline API obtained once per instance. Quick news passes through the shared result transformer
 * and then attachStocks, which fills each item's transStock from its own stock data. VIP columns
 * and support requests return the transformed API stream directly.
 */
package app.column

import app.cache.ReadStateCache
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.HeadLineApi
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.httpprovider.data.headline.QuickNews
import com.sina.ggt.httpprovider.utils.ParamsCreator
import io.reactivex.Observable
import app.news.NewsCode
import app.rxresult.ResultObservables
import headline.specialtopic.ColumnNewsModel
import app.user.UserHelper

/**
 * 头条页数据仓库类
 */
class HeadlineRepository : ColumnNewsModel(), HeadlineDataSource {

    private val api: HeadLineApi = HttpApiFactory.getHeadLineApi()

    override fun isNewsRead(newsId: String?): Boolean {
        return ReadStateCache.isFileRead(newsId)
    }

    override fun markNewsRead(newsId: String) {
        ReadStateCache.markFileRead(newsId)
    }

    override fun fetchQuickNews(optionalStock: String): Observable<List<QuickNews>> {
        return api.fetchQuickNews(optionalStock)
                .compose(ResultObservables.transformer())
                .map { attachStocks(it) }
    }

    /**
     * Changes the items in place and returns the same list; items whose stock is null keep
     * transStock unset.
     */
    private fun attachStocks(quickNewsList: List<QuickNews>): List<QuickNews> {
        quickNewsList.forEach {
            it.stock?.run {
                val stock = Stock()
                stock.symbol = stockCode
                stock.market = stockMarket
                it.transStock = stock
            }
        }
        return quickNewsList
    }

    override fun fetchVipColumns(): Observable<List<VipColumnInfo>> {
        // VIP columns are requested with the fixed subjectCode from
        // NewsCode.VIP_SPECIAL_TOPIC_CODE, so callers pass no arguments.
        val creator = ParamsCreator.Builder().addParam("subjectCode", NewsCode.VIP_SPECIAL_TOPIC_CODE.code)
                .build()
        return api.fetchColumnData(creator.createParams())
                .compose(ResultObservables.transformer())
    }

    override fun pushSupport(isSupport: Boolean, newsId: String): Observable<Any> {
        // The flag picks the endpoint path: true sends to support and false to unSupport, both
        // with the user token and newsId.
        val path = if (isSupport) "support" else "unSupport"
        val creator = ParamsCreator.Builder().withToken(UserHelper.instance.token)
                .addParam("newsId", newsId)
                .build()
        return api.pushSupport(path, creator.createParams())
                .compose(ResultObservables.transformer())
    }

    companion object

}
