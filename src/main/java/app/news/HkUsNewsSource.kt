/*
 * Loads Hong Kong or US headline news for a NewsSource consumer. loadNews records a tracking
 * event, requests the list for the type, converts each item into StockNews and delivers the result
 * on the main thread. A type of "usstock" is labelled US, and any other value is labelled HK.
 */
package app.news

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.HkUsStockNews
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockNews
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 港股 美股 头条消息获取策略
 * @param type usstock:美股
 * */
class HkUsNewsSource(val type: String) : NewsSource() {

    companion object {
        /**
         * Each item's order value fills the sort, show and publish times. The attribute object is
         * created before its image URL and link are set.
         */
        private fun convertToStockNews(result: Result<List<HkUsStockNews>>): List<StockNews> {
            val list = arrayListOf<StockNews>()
            result.data.forEach {
                val stockNews = StockNews()
                stockNews.attribute = StockNews.AttributeBean()
                stockNews.attribute.imageUrl = it.p_url
                stockNews.title = it.title
                stockNews.attribute.url = it.url
                stockNews.sortTimestamp = it.order
                stockNews.showTime = it.order
                stockNews.publishTime = it.order
                stockNews.source = it.source
                list.add(stockNews)
            }
            return list
        }
    }

    override fun loadNews(code: String?, timestamp: Long): Observable<List<StockNews>?> {
        // A timestamp of 0 means a refresh, so the request sends null. Any other value is tracked
        // as loading more and sent as the paging timestamp.
        trackMainInformationFlow(if (timestamp == 0L) "xiala_refresh" else "xinxi_loading",
                if ("usstock" == type) "美股" else "港股")
        return HttpApiFactory.getNewStockApi().getHkUsNewsList(type, if (timestamp == 0L) null else timestamp)
                .map {
                    convertToStockNews(it)
                }.observeOn(AndroidSchedulers.mainThread())
    }
}
