/*
 * Declares the data calls behind the banner screen: an active-banner query and two activity-reset
 * requests, each returned as an Observable.
 */
package mvp

import android.app.Activity
import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable

interface ActivityModel : BaseModel {
    /**
     * 模拟交易广告
     */
    fun fetchBanners(): Observable<BannerResult>
    fun resetTrade2(activity: Activity, activityId: String): Observable<Result<Boolean>>
    fun resetGame(activity: Activity, activityId: String): Observable<Result<Boolean>>

}
