/*
 * Contract for fetching, as Rx observables, the current user's fan rank and the full fan ranking
 * list for a given content id.
 */
package app.live5

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.live.FansData
import com.sina.ggt.httpprovider.data.live.FansRankData
import rx.Observable

interface FansDataSource : BaseModel {
    fun getSelfFansRank(concern_content_id: String): Observable<Result<FansData>>
    fun getFansRank2(concern_content_id: String): Observable<Result<List<FansRankData>>>
}
