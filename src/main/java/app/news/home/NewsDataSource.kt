package app.news.home

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.data.MainNewsList
import com.sina.ggt.httpprovider.data.RealTimeInfo
import com.sina.ggt.httpprovider.data.TopNewsBanner
import io.reactivex.Observable

/**
 * Declares the data operations for the news home screen: checking and marking read state by news
 * id, plus reactive loads of top banners, real-time info and a paged news list selected by page,
 * limit and timestamps.
 */
interface NewsDataSource : BaseModel {
    fun isNewsRead(newsId: String): Boolean
    fun markNewsRead(newsId: String)
    fun loadTopBanners(): Observable<TopNewsBanner>
    fun loadRealTimeInfo(): Observable<List<RealTimeInfo>>
    fun loadNewsList(pageNo: Int, limit: Int, sortTimestamp: Long, newestTimestamp: Long, isFirst: Boolean): Observable<MainNewsList>
}
