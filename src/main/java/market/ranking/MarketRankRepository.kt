/*
 * Wraps HTTP ranking and news endpoints as RxJava 2 observables for callers to subscribe to. Each
 * method forwards its arguments to an API obtained from HttpApiFactory. The three ranking calls
 * then move delivery onto the Android main thread, so subscribers can update views directly. The
 * special-topic news call returns the API observable as it is.
 */
package market.ranking

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.VipNews
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import com.sina.ggt.httpprovider.data.quote.StockItem
import app.ext.orDefault
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class MarketRankRepository {

    fun fetchAllRank(market: String?, type: String?, page: Int, pageSize: Int, date: Long?, sess: Int?): Observable<Result<RankingBean<StockItem>>> {
        return HttpApiFactory.getEvviTixApi().fetchAllRankData(market, type, page, pageSize, date, sess)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchHotMoney2(market: String?, type: String?, page: Int, pageSize: Int, sortType: Int, date: Long?, sess: Int?): Observable<Result<RankingBean<FloatingItem>>> {
        return HttpApiFactory.getEvviTixApi().fetchHotMoney(market, type, page, pageSize, sortType, date, sess)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchSpecialTopicNews(columnCodes: String, page: Int, pageSize: Int): Observable<Result<VipNews>> {
        // Only columnCodes, pageSize and page come from the caller; every other argument is fixed
        // here, and no main-thread switch is applied.
        return HttpApiFactory.getNewStockApiV2().getSpecialTopicNewsList("", columnCodes, pageSize,
                null, null, null, null, page, null, null)
    }


    fun fetchSecurityList2(type: String?, sort: String?, page: Int, pageSize: Int, category: String, startTime: Long?): Observable<Result<RankingBean<SecurityItem>>> {
        // type and sort go through orDefault with DownProvider and NetSumProvider as their
        // defaults, whose strings are "down" and "netSum".
        val internalType = type.orDefault(DownProvider)
        val internalSort = sort.orDefault(NetSumProvider)
        return HttpApiFactory.getEvviTixApi().fetchSecurityList(internalType, internalSort,
                page, pageSize, category, startTime, -1)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
