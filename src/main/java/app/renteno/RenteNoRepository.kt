/*
 * Implements RenteNoModel over RenteNoApi for the single activity named by GAME_ACTIVITY_ID. That
 * id is either passed to the api here or expected in the caller's map, as RenteNoPresenter
 * supplies it under "activityId". No subscribeOn is applied, so the thread a request runs on is
 * left to the api's own observable; only delivery is moved.
 */
package app.renteno

import com.sina.ggt.httpprovider.RenteNoApi
import com.sina.ggt.httpprovider.data.ActivityInfoData
import com.sina.ggt.httpprovider.data.NewsData
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockDayRank
import com.sina.ggt.httpprovider.data.UserGameInfo
import com.sina.ggt.httpprovider.data.simulateStock.ApplyActivityInfo
import com.sina.ggt.httpprovider.data.simulateStock.Bonus
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess
import com.sina.ggt.httpprovider.data.simulateStock.MarqueeData
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every method forwards to RenteNoApi and switches delivery to the Android main thread, so
 * presenter observers can call the view directly from onNext.
 */
class RenteNoRepository(private val api: RenteNoApi) : RenteNoModel {
    companion object {
        /**
         * Shared with RenteNoPresenter, which copies it into each of its query maps.
         */
        const val GAME_ACTIVITY_ID = "hxg_game"
    }

    override fun joinGame(serverId: String): Observable<Result<JoinGameSuccess>> {
        // Registration goes to api.applyGame, pairing the fixed activity id with the caller's
        // server id.
        return api.applyGame(GAME_ACTIVITY_ID, serverId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Not part of RenteNoModel, so callers need a RenteNoRepository reference rather than the
     * interface to reach this and the three methods below.
     */
    fun getActivityInfo(params: MutableMap<String, String>): Observable<ActivityInfoData> {
        return api.getCommunication(params).observeOn(AndroidSchedulers.mainThread())
    }

    fun getNewsList(params: Map<String, String>): Observable<NewsData> {
        return api.getGameNewsList(params).observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserBonus(params: Map<String, String>): Observable<Result<Bonus>> {
        return api.getUserBonus(params).observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserGameInfo(params: MutableMap<String, String>): Observable<Result<UserGameInfo>> {
        // Emits the same Result<UserGameInfo> type that the presenter's poll consumes, although
        // the poll fetches through UserGameInfoManager instead.
        return api.queryUserActivityInfo(params).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getDailyEarningsRank(map: MutableMap<String, String>): Observable<Result<StockDayRank>> {
        return api.getDailyEarningsRank(map).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getGoldEarningsRank(map: MutableMap<String, String>): Observable<Result<StockDayRank>> {
        return api.getGoldEarningsRank(map).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getUnreceivedBonus(map: MutableMap<String, String>): Observable<Result<MutableList<Bonus>>> {
        return api.getUnreceivedBonus(map).observeOn(AndroidSchedulers.mainThread()) as Observable<Result<MutableList<Bonus>>>
    }

    override fun isApplyActivity(map: Map<String, String>): Observable<ApplyActivityInfo> {
        // The reply has no Result wrapper, so this stream carries no success code.
        return api.isApplyActivity(map).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSimulateGameTime(): Observable<Result<SimulateGameTime>> {
        // Game time is fetched through api.queryApplyCount, keyed only by the activity id.
        return api.queryApplyCount(GAME_ACTIVITY_ID).observeOn(AndroidSchedulers.mainThread())
    }

    override fun obtainPeepCard(token: String, count: Int): Observable<Result<Boolean>> {
        // The activity id sits between the token and the count, following the api's parameter
        // order.
        return api.obtainPeepCard(token, GAME_ACTIVITY_ID, count).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getMarqueeData(): Observable<Result<List<MarqueeData>>> {
        // Marquee entries come from api.queryLastActivityInfo for this activity.
        return api.queryLastActivityInfo(GAME_ACTIVITY_ID).observeOn(AndroidSchedulers.mainThread())
    }
}
