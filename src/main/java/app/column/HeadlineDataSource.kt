/*
 * Contract for the headline page's data: VIP column and quick news streams, a support or unsupport
 * request, and a per-news read flag queried and set synchronously.
 */
package app.column

import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.httpprovider.data.headline.QuickNews
import io.reactivex.Observable
import app.rx.convert.BaseModel

interface HeadlineDataSource : BaseModel {
    fun fetchVipColumns(): Observable<List<VipColumnInfo>>
    fun fetchQuickNews(optionalStock: String): Observable<List<QuickNews>>
    fun isNewsRead(newsId: String?): Boolean
    fun pushSupport(isSupport: Boolean, newsId: String): Observable<Any>
    fun markNewsRead(newsId: String)
}
