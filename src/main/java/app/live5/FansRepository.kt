/*
 * FansDataSource backed by the new stock HTTP API. Both methods switch delivery of results to the
 * Android main thread, and the thread they subscribe on is left to the returned API observables.
 */
package app.live5

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.live.FansData
import com.sina.ggt.httpprovider.data.live.FansRankData
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class FansRepository : FansDataSource {
    /**
     * The concernCode is passed unchanged as the id whose fan ranking is queried.
     */
    override fun getSelfFansRank(concernCode: String): Observable<Result<FansData>> {

        return HttpApiFactory.getNewStockApi().getMyselfFansRank(concernCode)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getFansRank2(concernCode: String):
            Observable<Result<List<FansRankData>>> {
        return HttpApiFactory.getNewStockApi().getFansRank(concernCode)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
