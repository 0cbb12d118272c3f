/*
 * Serves the home recommend page by combining network calls with a small on-device cache of
 * function card lists. Suspend methods wrap API calls in BaseRepository's request and return
 * Resource, while the callback-style methods subscribe to Rx streams and hand results, or null, to
 * a block on the main thread. Card lists are stored as JSON under two keys: "home_column_card"
 * holds the working list, and "home_column_card_local" holds a snapshot taken during
 * syncColumnCardStates, which restoreLocalColumnCard copies back. All four cache methods share one
 * Gson instance and the columnCardType token.
 */
package app.home.repository

import android.annotation.SuppressLint
import app.base.arch.ApiResultException
import app.base.arch.ResultObserver
import app.base.mvvm.BaseRepository
import subscriber.ApiSubscriber
import app.welmevan.WelmeVanManager
import app.ext.NumberUtils
import app.router.AppHelper
import app.rx.scheduler.MainThreadScheduler
import app.user.UserHelper
import app.util.MmkvUtils
import app.util2.DeviceInfo2
import com.nortevio.logutil.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.NewHomeApi
import com.sina.ggt.httpprovider.NewStockApiV2
import com.sina.ggt.httpprovider.data.HomeNewsInfoReq
import com.sina.ggt.httpprovider.data.HotOptionalStock
import com.sina.ggt.httpprovider.data.NewBieGiftInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.WindGapBean
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.httpprovider.data.home.FunctionCard
import com.sina.ggt.httpprovider.data.home.HomeUpdateDataWrapper
import com.sina.ggt.httpprovider.data.home.RecommendData
import com.sina.ggt.httpprovider.data.live.HomeHotLive
import com.sina.ggt.httpprovider.data.patternselect.QuantDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendRepository : BaseRepository() {


    /**
     * The API object is created on the first call through newHomeApiLazy and reused by later calls
     * on the same repository instance.
     */
    fun getHomeApi(): NewHomeApi = newHomeApiLazy.value

    suspend fun getNewHotLiveList(): Resource<List<HomeHotLive>> {
        return request {
            HttpApiFactory.getNewVideoApiV2().getHomeHotLive(DeviceInfo2.getProductId()) as Resource<List<HomeHotLive>>
        }
    }

    fun getStockApi(): NewStockApiV2 = newStockApiLazy.value

    suspend fun getNewShortVideoList(): Resource<List<ShortVideoInfo>> {
        return request {
            // Apart from the package name, every argument is a fixed literal, so each call
            // requests the same slice of the list.
            HttpApiFactory.getNewStockApiV2().getNewShortVideoList(null, DeviceInfo2.getPackageName(), "hxg_dsp", 0, "down", 0, 2, 0)
        }
    }

    /**
     * Reads the cached list, sets the status on every card whose cardCode matches, and writes the
     * whole list back. The card objects are changed in place. With no match, the list is saved
     * unchanged, and several matches all get the new status.
     */
    suspend fun modifyColumnCard(cardCode: String, status: Int) = withContext(Dispatchers.IO) {
        val currentList = getColumnCard()
        val list = currentList.map {
            if (it.cardCode == cardCode) {
                it.status = status
            }
            return@map it
        }.toMutableList()

        saveColumnCard(list)
        Logger.info("修改数据结果: ${list.size}")
    }

    /**
     * Sends only this card's code and status to the server and leaves the local cache as it is.
     */
    suspend fun modifyColumnCardState(cardCode: String, status: Int): Resource<Any> {
        val requestPams = mapOf(
            "cardCode" to cardCode,
            "status" to status
        )
        return request {
            getHomeApi().modifyColumnCardState(buildRequestBody(requestPams))
        }
    }

    /**
     * Runs as a fire-and-forget coroutine on Main, and the helpers switch to IO themselves. If the
     * snapshot fails to parse, getColumnCardLocal returns an empty list, and that empty list is
     * what gets saved.
     */
    fun restoreLocalColumnCard() {
        GlobalScope.launch(Dispatchers.Main) {
            val list = getColumnCardLocal()
            saveColumnCard(list)
        }
    }

    /**
     * 缓存本地接口刷回的配置
     */
    suspend fun saveColumnCard(list: List<FunctionCard>) = withContext(Dispatchers.IO) {
        try {
            // Any serialization or storage error is swallowed, so the caller is never told that
            // the write failed.
            MmkvUtils.putString2("com.nortevio.silve", "home_column_card", gson.toJson(list, columnCardType))
        } catch (e: Throwable) {
        }
    }

    /**
     * 缓存本地的开关配置
     */
    suspend fun saveLocalColumnCard(list: List<FunctionCard>) = withContext(Dispatchers.IO) {
        // Same as saveColumnCard but writes to the snapshot key, which only restoreLocalColumnCard
        // reads back.
        try {
            MmkvUtils.putString2(
                "com.nortevio.silve",
                "home_column_card_local",
                gson.toJson(list, columnCardType)
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * The whole list is sent as one JSON string in the cardCode field, and status is 1 for on and
     * 0 for off.
     */
    suspend fun syncColumnCardState(list: List<FunctionCard>, isOn: Boolean): Resource<Any> {
        val requestPams = mapOf(
            "cardCode" to Gson().toJson(list),
            "status" to if (isOn) 1 else 0
        )
        return request {
            getHomeApi().syncColumnCardState(buildRequestBody(requestPams))
        }
    }

    /**
     * The order matters: read the working cache, post it with status off, keep a snapshot under
     * the local key, then fetch the remote list. The working cache is overwritten only on success.
     * The result of the sync post is not checked before the snapshot is taken.
     */
    fun syncColumnCardStates() {
        GlobalScope.launch(Dispatchers.Main) {
            val localList = getColumnCard()
            syncColumnCardState(localList, false)
            saveLocalColumnCard(localList)
            val result = fetchColumnCardList()
            if (result.isSuccess) {
                // On success the data is assumed to be non-null, and the !! throws otherwise.
                val remoteList = result.data!!
                saveColumnCard(remoteList)
            }
        }
    }

    /**
     * Four empty models, used by fetchQuantStock as the fallback after a stream error.
     */
    fun createDefaultQuantList(): List<QuantDataModel> {
        return listOf(QuantDataModel(), QuantDataModel(), QuantDataModel(), QuantDataModel())
    }

    /**
     * Kotlin lazy defaults to synchronized initialization, so concurrent first calls still build a
     * single API object.
     */
    private val newHomeApiLazy = lazy<NewHomeApi> {
        HttpApiFactory.getNewHomeApi()
    }

    private val newStockApiLazy = lazy<NewStockApiV2> {
        HttpApiFactory.getNewStockApiV2()
    }

    /**
     * The token and app code are read inside the block, so each call uses the user logged in at
     * that moment. The like flag selects between the like and cancel-like endpoints.
     */
    suspend fun doLikeState(like: Boolean, articleId: String?): Resource<LikeStateBean> {
        return request {
            val token = AppHelper.user.token
            val appCode = DeviceInfo2.getProductId()
            if (like) {
                getStockApi().doNewShortVideoArticleLike(articleId, token, appCode)
            } else {
                getStockApi().doNewShortVideoArticleCancelLike(articleId, token, appCode)
            }
        }
    }

    private var gson = Gson()
    /**
     * The TypeToken keeps the List<FunctionCard> element type that generic erasure would otherwise
     * drop, so Gson rebuilds FunctionCard items.
     */
    private var columnCardType = object : TypeToken<List<FunctionCard>>() {}.type

    // 获取栏目卡片配置的本地列表
    suspend fun getColumnCard(): List<FunctionCard> = withContext(Dispatchers.IO) {
        // Parse exceptions are printed and turned into an empty list, so callers get an empty list
        // instead of a crash.
        try {
            gson.fromJson(
                MmkvUtils.getString3("com.nortevio.silve", "home_column_card"),
                columnCardType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    suspend fun getColumnCardLocal(): List<FunctionCard> = withContext(Dispatchers.IO) {
        try {
            gson.fromJson(
                MmkvUtils.getString3(
                    "com.nortevio.silve",
                    "home_column_card_local"
                ),
                columnCardType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }


    /**
     * 获取columns栏目配置接口
     */
    suspend fun fetchColumnCardList(): Resource<List<FunctionCard>> {
        return request {
            getHomeApi().fetchColumnCardList()
        }
    }

    /**
     * 请求columns栏目列表
     */
    suspend fun fetchColumn(): Resource<MutableList<RecommendInfo>> =
        request {
            getHomeApi().fetchColumn() as Resource<MutableList<RecommendInfo>>
        }

    /**
     * 拉取推荐页流
     */
    suspend fun fetchHomeNewsFlow(req: HomeNewsInfoReq): Resource<RecommendData> {
        // The body holds only the fields that are present. pageNo and optionStockList are always
        // sent, and the list is empty when null. cardCodeList is sent only when it is non-empty,
        // and each timestamp is sent only when non-null, converted through NumberUtils.toLong. For
        // example, a request with pageNo 2 and nothing else becomes {pageNo=2,
        // optionStockList=[]}.
        val requestPams = HashMap<String, Any>()
        if (!req.cardCodeList.isNullOrEmpty()) {
            requestPams["cardCodeList"] = req.cardCodeList ?: emptyList<Any>()
        }
        requestPams["pageNo"] = req.pageNo
        if (req.noOptionStockNewsTime != null) {
            requestPams["noOptionStockNewsTime"] =
                NumberUtils.toLong(req.noOptionStockNewsTime)
        }
        if (req.normalStockNewsTime != null) {
            requestPams["normalStockNewsTime"] =
                NumberUtils.toLong(req.normalStockNewsTime)
        }
        if (req.optionStockNewsTime != null) {
            requestPams["optionStockNewsTime"] =
                NumberUtils.toLong(req.optionStockNewsTime)
        }
        requestPams["optionStockList"] = req.optionStockList ?: emptyList<Any>()
        return request {
            getHomeApi().fetchHomeNewsFlow(buildRequestBody(requestPams))
        }
    }


    // region 热点聚焦
    // 获取热点聚焦数据
    suspend fun fetchHotFocus(): Resource<List<WindGapBean>> =
        request {
            HttpApiFactory.getHQNewApi2().getWindGapList()
        }
    // endregion


    // region 观点推荐
    @SuppressLint("CheckResult")
    fun fetchExpertRecommend(block: (result: HomeUpdateDataWrapper<MutableList<RecommendInfo>>?) -> Unit) {
        // This observeOn uses the rx.android scheduler, while the io.reactivex one is imported for
        // other streams, so each stream gets the scheduler from its own library.
        HttpApiFactory.getNewStockApi().getExpertRecommendInfo(
            "com.nortevio.silver",
            "zxg.syzl",
            UserHelper.getInstance().userType,
            3
        )
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<MutableList<RecommendInfo>>>() {
                override fun onError(e: ApiResultException?) {
                    e?.printStackTrace()
                    block(null)
                }

                override fun onNext(result: Result<MutableList<RecommendInfo>>) {
                    // The block gets null for a failed result or an empty list. Otherwise it gets
                    // a wrapper with the server's currentTime and the data.
                    if (result.isNewSuccess && result.data.isNotEmpty()) {
                        block(HomeUpdateDataWrapper(result.currentTime, result.data))
                    } else {
                        block(null)
                    }
                }
            })
    }
    // endregion


    // region Hot群热门股
    fun observeHotStocks(block: (stocks: MutableList<HotOptionalStock>?) -> Unit) {
        // The block receives the list cast to MutableList, or null after an error once
        // ResultObserver's own onError has run.
        WelmeVanManager.getHotStocks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<List<HotOptionalStock>>() {
                override fun onNext(t: List<HotOptionalStock>) {
                    block(t as MutableList<HotOptionalStock>)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    block(null)
                }
            })
    }
    // endregion

    // region 新人礼 *****************************************************************
    suspend fun fetchNewBieGift(): Resource<NewBieGiftInfo> {
        return request {
            getHomeApi().fetchNewBieGift()
        }
    }

    /**
     * Stores a per-user flag keyed by the current username. It is true only when the result
     * isNewSuccess and showGift() returns true, and any other outcome, including a null data body,
     * stores false.
     */
    fun fetchNewGift() {
        GlobalScope.launch(Dispatchers.Main) {
            val result = fetchNewBieGift()
            if (result.isNewSuccess && (result.data?.showGift() == true)) {
                MmkvUtils.putBoolean2(
                    "com.nortevio.silve",
                    UserHelper.getInstance().user.username,
                    true
                )
            } else {
                MmkvUtils.putBoolean2(
                    "com.nortevio.silve",
                    UserHelper.getInstance().user.username,
                    false
                )
            }
        }
    }
    // endregion


    // region 新股电台 *************************************************
    @SuppressLint("CheckResult")
    fun fetchNewStockRadio(block: (news: List<RecommendInfo>?) -> Unit) {
        // Fixed query asking for at most five items, with showPermission taken from the current
        // user's type.
        val params = hashMapOf<String, Any>(
            "subject" to "hxg.gsdt",
            "appCode" to "com.nortevio.silver",
            "limit" to 5,
            "showPermission" to UserHelper.getInstance().user.userType
        )
        HttpApiFactory.getNewStockApi().getNewStockRadio(params)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<MutableList<RecommendInfo>?>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    block(null)
                }

                override fun onNext(result: Result<MutableList<RecommendInfo>?>) {
                    // A null or empty data list is reported to the block as null, the same as a
                    // failed result.
                    if (result.isNewSuccess && !result.data.isNullOrEmpty()) {
                        block(result.data)
                    } else {
                        block(null)
                    }
                }
            })
    }
    // endregion


    // region 量化选股
    // 获取量化选股数据
    @SuppressLint("CheckResult")
    fun fetchQuantStock(block: (result: HomeUpdateDataWrapper<MutableList<QuantDataModel>>?) -> Unit) {
        HttpApiFactory.getHQNewApi2().getQuantStock()
            .observeOn(MainThreadScheduler().getScheduler())
            .subscribeWith(object : ResultObserver<Result<List<QuantDataModel>>>() {
                override fun onNext(result: Result<List<QuantDataModel>>) {
                    if (result.isNewSuccess && !result.data.isNullOrEmpty()) {
                        // Keeps at most the first two models and rescales them in place. lastPx is
                        // divided by 1000 and pxChangeRate by 100, so 12345 becomes 12.345 and 250
                        // becomes 2.5.
                        val subList = result.data?.take(2)?.map { model ->
                            model.apply {
                                lastPx = model.lastPx / 1000.0
                                pxChangeRate = model.pxChangeRate / 100.0
                            }
                        }
                        block(HomeUpdateDataWrapper(result.currentTime, subList?.toMutableList()))
                        // Returning here stops the block from also being called with null below.
                        return
                    }
                    block(null)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A stream error still gives the caller four placeholder models, with time 0,
                    // instead of null.
                    block(HomeUpdateDataWrapper(0L, createDefaultQuantList().toMutableList()))
                }
            })
    }
    // endregion


    companion object {
        /**
         * Every call, including through getInstance, builds a new repository, so instances share
         * no lazily created API objects.
         */
        fun create() = RecommendRepository()

        @JvmStatic
        fun getInstance() = create()
    }


}
