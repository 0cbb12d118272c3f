/*
 * Wraps the simulated-trading endpoints from HttpApiFactory.getNewStockApi(): trade history,
 * holdings, daily-return and bonus rankings, orders, closing and reversing positions, activity
 * time, opinion reviews, and cards. Each method reads DeviceInfo2.getServerId() at call time and
 * passes it on. User-specific calls also pass the token from UserHelper. Every method then applies
 * observeOn(AndroidSchedulers.mainThread()), so results reach subscribers on the main thread. The
 * two ranking methods flatten the paged Result into a plain list. The class has no fields, so each
 * call stands alone.
 */
package app.simulate

import app.simulategame.SimulateGameConfig
import app.rx.convert.ObservableConverter
import app.util2.DeviceInfo2
import app.user.UserHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.Bonus
import com.sina.ggt.httpprovider.data.simulateStock.ProceedData
import com.sina.ggt.httpprovider.data.simulateStock.TDActivityTime
import com.sina.ggt.httpprovider.data.simulateStock.TDBonusRank
import com.sina.ggt.httpprovider.data.simulateStock.TDHistory
import com.sina.ggt.httpprovider.data.simulateStock.TDHold
import com.sina.ggt.httpprovider.data.simulateStock.TDProceedRank
import com.sina.ggt.httpprovider.data.simulateStock.TDUserHold
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointReviewsInfo
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class LorroRixRepository : ObservableConverter() {

    //获取成交历史
    fun getTradeHistory2(page: Int, pageSize: Int): Observable<Result<List<TDHistory>>> {
        // The server id is converted with toString on each call, so a changed id is picked up by
        // the next request.
        return HttpApiFactory.getNewStockApi()
                .getTradeHistory(DeviceInfo2.getServerId().toString(), page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取持仓
    fun getTradeHold2(): Observable<Result<List<TDHold>>> {
        return HttpApiFactory.getNewStockApi()
                .getTradeHold(DeviceInfo2.getServerId().toString())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取日收益率排名
    fun getProceedRankList(page: Int, size: Int): Observable<List<TDProceedRank>> {
        // flatMap replaces each emitted Result with the items of its rankDTOList, and toList
        // collects them into one list. That list is emitted only when the source completes. For
        // example, one response holding 3 ranks gives a single list of 3. If the cast in
        // toProceedRankList fails, the error reaches the subscriber as onError.
        return HttpApiFactory.getNewStockApi().getDailyProceedRankLists(page, size)
                .flatMap {
                    toProceedRankList(it)
                }.toList()
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取我的日收益率
    fun getUserDailyProceedRank2(): Observable<Result<TDProceedRank>> {
        return HttpApiFactory.getNewStockApi()
                .getUserDailyProceedRank(DeviceInfo2.getServerId().toString())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取所有未领取分红
    fun getUnreceivedBonus2(): Observable<Result<List<Bonus>>> {
        // The token is read when this method runs, not when the Observable is subscribed.
        return HttpApiFactory.getNewStockApi()
                .getUnreceivedBonus(UserHelper.getInstance().getToken(), DeviceInfo2.getServerId().toString())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取用户分红排名
    fun getUserBonusRank2(): Observable<Result<TDBonusRank>> {
        return HttpApiFactory.getNewStockApi()
                .getUserBonusRank(DeviceInfo2.getServerId().toString())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取用户分红详情
    fun getUserBonus2(bonusId: String): Observable<Result<Bonus>> {
        return HttpApiFactory.getNewStockApi()
                .getUserBonus(UserHelper.getInstance().getToken(), DeviceInfo2.getServerId().toString(), bonusId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    //逐条发出收益率排名
    private fun toProceedRankList(result: Result<*>): Observable<TDProceedRank> {
        // The cast is unchecked against the generic type. If data is not a ProceedData, a
        // ClassCastException is thrown inside flatMap and reaches the subscriber as onError.
        val data = result.data as ProceedData<TDProceedRank>
        return Observable.from(data.rankDTOList)
    }

    //逐条发出分红排名
    private fun toBonusRankList(result: Result<*>): Observable<TDBonusRank> {
        // Same unwrapping as toProceedRankList, for bonus ranks, and it fails the same way when
        // data has a different type.
        val data = result.data as ProceedData<TDBonusRank>
        return Observable.from(data.rankDTOList)
    }

    //获取分红排名
    fun getBonusRank(page: Int, pageSize: Int): Observable<List<TDBonusRank>> {
        // Same flatMap then toList pipeline as getProceedRankList, so one list of TDBonusRank is
        // emitted once the request completes.
        return HttpApiFactory.getNewStockApi().getBonusRankList(page, pageSize)
                .flatMap {
                    toBonusRankList(it)
                }.toList()
                .observeOn(AndroidSchedulers.mainThread())
    }

    //开启模拟炒股账户
    fun openSimulateAccount(): Observable<Result<*>> {
        // The result type is unparameterised, so callers can inspect only generic fields such as
        // the code, not any typed payload.
        return HttpApiFactory.getNewStockApi()
                .tdSimulateOpenAccount(DeviceInfo2.getServerId().toString())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //查询活动时间
    fun getActivityTime(): Observable<Result<TDActivityTime>> {
        // The fixed key string names the activity whose time is queried, so every caller gets the
        // same activity.
        return HttpApiFactory.getNewStockApi()
                .getTDActivityTime("hxgLorroRixEndTime")
                .observeOn(AndroidSchedulers.mainThread())
    }

    //交易下单
    fun placeOrder(contractName: String, currentPrice: String, lot: String, tradeWay: String): Observable<Result<*>> {
        // Price, lot and trade direction are passed on as the caller's strings, unchanged and
        // unchecked here. Formatting is the caller's responsibility.
        return HttpApiFactory.getNewStockApi()
                .tdPlaceOrder(DeviceInfo2.getServerId().toString(), contractName, currentPrice, lot, tradeWay)
                .observeOn(AndroidSchedulers.mainThread())
    }

    //查询持有合约
    fun getUserHold(): Observable<Result<TDUserHold>> {
        return HttpApiFactory.getNewStockApi()
                .getUserHold(DeviceInfo2.getServerId().toString())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //平仓
    fun operateClose(tradeId: String, currentPrice: String): Observable<Result<*>> {
        // tradeId refers to a position, presumably one from getUserHold; currentPrice is sent as
        // given.
        return HttpApiFactory.getNewStockApi()
                .tdOperateClose(DeviceInfo2.getServerId().toString(), tradeId, currentPrice)
                .observeOn(AndroidSchedulers.mainThread())
    }

    //反手操作
    fun operateBackhand(tradeId: String, currentPrice: String): Observable<Result<*>> {
        // Takes the same arguments as operateClose and calls a different endpoint.
        return HttpApiFactory.getNewStockApi()
                .tdOperateBackhand(DeviceInfo2.getServerId().toString(), tradeId, currentPrice)
                .observeOn(AndroidSchedulers.mainThread())
    }

    //支持评论
    fun supportReview(reviewId: String): Observable<Result<*>> {
        return HttpApiFactory.getNewStockApi()
                .supportReview(UserHelper.getInstance().getToken(), DeviceInfo2.getServerId().toString(), reviewId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    //查询是否有可用权益卡
    fun getAvailableCard(): Observable<Result<Boolean>> {
        // Only the server id is sent; no user token is passed for this check.
        return HttpApiFactory.getNewStockApi()
                .getAvailCard(DeviceInfo2.getServerId().toString())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //发布观点
    fun addOpinion(content: String): Observable<Result<List<ViewPointReviewsInfo>>> {
        return HttpApiFactory.getNewStockApi()
                .addOpinionReview(UserHelper.getInstance().getToken(), DeviceInfo2.getServerId().toString(), content)
                .observeOn(AndroidSchedulers.mainThread())
    }

    //查询观点
    fun getOpinionReviews(page: Int, pageSize: Int): Observable<Result<List<ViewPointReviewsInfo>>> {
        // The sort field is fixed to "createTime"; only the page and page size vary by call.
        return HttpApiFactory.getNewStockApi()
                .getOpinionReview(UserHelper.getInstance().getToken(), DeviceInfo2.getServerId().toString(),
                        page, pageSize, "createTime")
                .observeOn(AndroidSchedulers.mainThread())
    }

    //移除支持点赞
    fun unsupportReview(reviewId: String): Observable<Result<*>> {
        // Mirrors supportReview with the same arguments, so calling both with one reviewId sends a
        // support and then a removal.
        return HttpApiFactory.getNewStockApi()
                .unSupportReview(UserHelper.getInstance().getToken(), DeviceInfo2.getServerId().toString(), reviewId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    //使用重置卡
    fun resetCard(): Observable<Result<Boolean>> {
        // linkedMapOf keeps insertion order, so the parameters stay in the order they are added.
        val params = linkedMapOf<String, Any?>()
        // A null activity id becomes an empty string, so the activityId key is always present in
        // the map.
        params["activityId"] = SimulateGameConfig.getActivityId() ?: ""
        params["serverId"] = DeviceInfo2.getServerId().toString()
        // type is an Int, while the other two values are Strings.
        params["type"] = 1

        return HttpApiFactory.getNewStockApi().useResetCard(params)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
