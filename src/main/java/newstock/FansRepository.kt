/*
 * Fetches fan information for a concern code from the new-stock API and delivers it on the Android
 * main thread.
 */
package newstock

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.FansInfo
import com.sina.ggt.httpprovider.data.Result

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
class FansRepository {
    /**
     * 查询粉丝信息
     */
    fun queryFansInfo2(concernCode: String?): Observable<Result<FansInfo>> {
        // A null concernCode is passed through unchanged.
        return HttpApiFactory.getNewStockApi().queryFansInfo(concernCode).observeOn(AndroidSchedulers.mainThread())
    }

}
