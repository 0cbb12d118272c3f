/*
 * Asks the new-stock API whether the user has clocked in for a concern code and emits the boolean
 * result on the Android main thread; no state is kept between calls.
 */
package newstock

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
class ClockInRepository {

    /**
     * 查询签到信息
     */
    fun queryClockInState2(concernCode: String): Observable<Result<Boolean>> {
        // Same observeOn(AndroidSchedulers.mainThread()) wrapping as the other newstock
        // repositories.
        return HttpApiFactory.getNewStockApi().queryClockInState(concernCode).observeOn(AndroidSchedulers.mainThread())
    }
}
