/*
 * Fetches one page of special-topic news for a column and returns it as an Observable. It fills
 * the request with fixed paging values and, when someone is logged in, that user's type and
 * attachment business type. Before the result reaches subscribers, each news item's stock list is
 * cut down by trimStocks.
 */
package headline.specialtopic

import app.rx.convert.ObservableConverter
import app.user.UserHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.VipNews
import io.reactivex.Observable

open class ColumnNewsModel : ObservableConverter(){

    //获取专题新闻内容新接口
    fun getNews(newsId: String? = "", mColumnCode: String, time: Long?, isTop: Boolean): Observable<Result<VipNews>> {
        val userType = if (UserHelper.instance.isLogin) UserHelper.instance.user.userType else 0
        // A time of 0 is sent as no timestamp at all, so passing 0L asks for the newest page.
        val timestamp = if (time == 0L) null else time
        val direction = 1
        val stateVersion = 1
        val pullType = "DOWN"
        val pullCount = 20
        // When nobody is logged in, or the user has no attachment, an empty string is sent.
        val attachType = if (UserHelper.instance.isLogin && UserHelper.instance.user.attachment != null) {
            UserHelper.instance.user.attachment.businessType
        } else ""
        // A false isTop sends null, which leaves the parameter out, rather than sending 0.
        val isTopValue = if (isTop) 1 else null

        val newsObx = HttpApiFactory.getNewStockApiV2()
            .getSpecialTopicNewsList(newsId, mColumnCode, userType, timestamp, direction, stateVersion, pullType, pullCount, attachType, isTopValue)

        return newsObx
            .map(::trimStocks)
    }

    /**
     * Changes the result in place and returns the same object. An item with 5 stocks keeps its
     * first 2, and an item with 1 stock keeps it; null or empty lists are left as they are.
     */
    private fun trimStocks(result: Result<VipNews>): Result<VipNews> {
        result.data.newsList?.forEach { info ->
            if (info.newsStockList?.isNotEmpty() == true) {
                info.newsStockList = info.newsStockList
                    .take(2)
            }
        }
        return result
    }

}
