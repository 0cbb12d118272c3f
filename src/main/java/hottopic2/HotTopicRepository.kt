/*
 * Exposes the hot-topic endpoints of the quote list API as Rx Observables. Each method forwards
 * its arguments to one endpoint and returns that stream unchanged apart from the thread switch.
 * List calls take page and pageSize from the caller, and every call after the first is scoped by a
 * topic id string.
 */
package hottopic2

import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicDetailNewsInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicUpDownInfo
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
/**
 * All five fetches build a fresh request from HttpApiFactory on each call and pass it through the
 * same observeOn(AndroidSchedulers.mainThread()) step. Nothing is cached here.
 */
class HotTopicRepository : ObservableConverter() {

    /**
     * 获取热点主题列表
     */
    fun fetchThemeList(page: Int, pageSize: Int): Observable<Result<List<HotTopicListInfo>>> {
        // observeOn only moves delivery of results to the main thread, so the thread the request
        // runs on is set by the API's Observable or by the caller's subscribeOn.
        return HttpApiFactory.getQuoteListApi().getThemeList(page, pageSize).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取主题详情
     */
    fun fetchThemeDetail(id: String): Observable<Result<HotTopicListInfo>> {
        // Unlike the other id-scoped calls, this detail request does not take paging from the
        // caller and always passes the fixed values 0 and 3.
        return HttpApiFactory.getQuoteListApi().getThemeDetail(id, 0, 3).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取主题相关信息
     */
    fun fetchThemeUpDownInfo(id: String): Observable<Result<HotTopicUpDownInfo>> {
        return HttpApiFactory.getQuoteListApi().getThemeUpDownInfo(id).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取主题相关股票
     */
    fun fetchThemeStockList(id: String, page: Int, pageSize: Int): Observable<Result<List<HotTopicStock>>> {
        return HttpApiFactory.getQuoteListApi().getThemeStockList(id, page, pageSize).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取主题相关新闻
     */
    fun fetchThemeNewsList(id: String, page: Int, pageSize: Int): Observable<Result<List<HotTopicDetailNewsInfo>>> {
        return HttpApiFactory.getQuoteListApi().getThemeNewsList(id, page, pageSize).observeOn(AndroidSchedulers.mainThread())
    }
}
