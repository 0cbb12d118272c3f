/*
 * Declares the game activity's server calls as RxJava Observables that emit the server's reply.
 * RenteNoRepository implements it and RenteNoPresenter consumes it. Most replies arrive wrapped in
 * Result.
 */
package app.renteno

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockDayRank
import com.sina.ggt.httpprovider.data.simulateStock.ApplyActivityInfo
import com.sina.ggt.httpprovider.data.simulateStock.Bonus
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess
import com.sina.ggt.httpprovider.data.simulateStock.MarqueeData
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime
import io.reactivex.Observable

interface RenteNoModel : BaseModel {
    fun joinGame(serverId: String): Observable<Result<JoinGameSuccess>>

    fun getDailyEarningsRank(map: MutableMap<String, String>): Observable<Result<StockDayRank>>

    fun getGoldEarningsRank(map: MutableMap<String, String>): Observable<Result<StockDayRank>>

    fun getUnreceivedBonus(map: MutableMap<String, String>): Observable<Result<MutableList<Bonus>>>

    /**
     * Unlike the other methods, this emits ApplyActivityInfo without a Result wrapper, so callers
     * read its data field directly and have no success code to check.
     */
    fun isApplyActivity(map: Map<String, String>): Observable<ApplyActivityInfo>

    fun getSimulateGameTime(): Observable<Result<SimulateGameTime>>

    fun obtainPeepCard(token: String, count: Int): Observable<Result<Boolean>>

    fun getMarqueeData(): Observable<Result<List<MarqueeData>>>
}
