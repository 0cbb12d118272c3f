/*
 * Wraps three box requests of the new-stock API so callers get results on the Android main thread.
 * The class holds no state, and each call builds a new observable that sends nothing until
 * subscribed.
 */
package newstock

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BoxInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SendBoxReq

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
class BoxRepository {

    fun notifyBox2(type: Int, boxId: String, roomNo: String): Observable<Result<BoxInfo>> {
        // SendBoxReq takes roomNo first, then type and boxId, not the parameter order. All three
        // calls get the same observeOn(AndroidSchedulers.mainThread()) wrapping.
        return HttpApiFactory.getNewStockApi().notifyBox(SendBoxReq(roomNo, type, boxId)).observeOn(AndroidSchedulers.mainThread())
    }

    fun gainBox2(type: Int, boxId: String, roomNo: String): Observable<Result<BoxInfo>> {
        return HttpApiFactory.getNewStockApi().gainBox(SendBoxReq(roomNo, type, boxId)).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the other two calls, this queries by box code alone, with no type or room.
     */
    fun queryBox2(boxCode: String): Observable<Result<BoxInfo>> {
        return HttpApiFactory.getNewStockApi().queryBox(boxCode).observeOn(AndroidSchedulers.mainThread())
    }

}
