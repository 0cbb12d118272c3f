/*
 * Model contract for the simulated game screen in which every call returns an RxJava Observable,
 * and three of the calls wrap their data in Result.
 */
package app.trade

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulategame.ActiveInfo
import com.sina.ggt.httpprovider.data.simulategame.ProfitEntry
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import io.reactivex.Observable

interface SimulateGameApi : BaseModel {

    fun getActiveInfo(userName: String, type: String): Observable<Result<ActiveInfo>>

    fun checkSimulateActive(userName: String, type: String): Observable<Boolean>

    /**
     * Deal orders are paged by page and pageSize, while the other calls take only userName and a
     * type string.
     */
    fun getDealOrders(page: Int, pageSize: Int, userName: String, dataType: String): Observable<Result<List<DealOrder>>>

    fun getProfitEntries(userName: String, type: String): Observable<Result<List<ProfitEntry>>>

    /**
     * The emitted count is nullable, so callers must handle a missing value.
     */
    fun getOrderCount(userName: String, type: String): Observable<Int?>

}
