/*
 * Suspending calls for submitting feedback and fetching article text lists. Each call is wrapped
 * by BaseRepository.request into a Resource. Both list fetches use the same fetchArticleTexts
 * endpoint and differ only in the key string passed.
 */
package app.live5

import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ArticleText
import com.sina.ggt.httpprovider.data.FeedBackInfoRequest

class CheckRepository : BaseRepository() {
    suspend fun feedBack(feedBackRequest: FeedBackInfoRequest): Resource<String> = request {
        HttpApiFactory.getNewStockApiV2().feedBack(feedBackRequest)
    }

    suspend fun fetchArticleTexts(): Resource<List<ArticleText>> = request {
        HttpApiFactory.getNewStockApiV2().fetchArticleTexts("hxgapp_ts_xx")
    }

    suspend fun fetchReportList(): Resource<List<ArticleText>> = request {
        HttpApiFactory.getNewStockApiV2().fetchArticleTexts("hxg_pljb_class")
    }
}
