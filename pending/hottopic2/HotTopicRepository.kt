package hottopic2

import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicDetailNewsInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicUpDownInfo
import r50.e_2
import t50.a_2

/**
 * All five fetches build a fresh request from HttpApiFactory on each call and pass it through the
 * same E(a_2.b()) step. Nothing is cached here.
 */
class HotTopicRepository : ObservableConverter() {

    /**
     * 获取热点主题列表
     */
    fun fetchThemeList(page: Int, pageSize: Int): e_2<Result<List<HotTopicListInfo>>> {
        return HttpApiFactory.getQuoteListApi().getThemeList(page, pageSize).E(a_2.b())
    }

    /**
     * 获取主题详情
     */
    fun fetchThemeDetail(id: String): e_2<Result<HotTopicListInfo>> {
        // The 0 and 3 are fixed for every detail request. Callers pass only the id and cannot
        // change them.
        return HttpApiFactory.getQuoteListApi().getThemeDetail(id, 0, 3).E(a_2.b())
    }

    /**
     * 获取主题相关信息
     */
    fun fetchThemeUpDownInfo(id: String): e_2<Result<HotTopicUpDownInfo>> {
        return HttpApiFactory.getQuoteListApi().getThemeUpDownInfo(id).E(a_2.b())
    }

    /**
     * 获取主题相关股票
     */
    fun fetchThemeStockList(id: String, page: Int, pageSize: Int): e_2<Result<List<HotTopicStock>>> {
        return HttpApiFactory.getQuoteListApi().getThemeStockList(id, page, pageSize).E(a_2.b())
    }

    /**
     * 获取主题相关新闻
     */
    fun fetchThemeNewsList(id: String, page: Int, pageSize: Int): e_2<Result<List<HotTopicDetailNewsInfo>>> {
        return HttpApiFactory.getQuoteListApi().getThemeNewsList(id, page, pageSize).E(a_2.b())
    }
}
