/*
 * Keeps one lazily created instance holding the host app's callback, identity strings, debug flag
 * and two settings objects. Until init runs, anchorCallback is OfflineCallback, so the token and
 * stock lists read as null and popups and tracking do nothing. queryOptionalStocks reads the
 * callback's selected stocks when subscribed, turns each into a VaOptionalData and stores the
 * list, which cachedOptionalStocks returns later without a query. The accessor names are aliases:
 * each group returns the same callback, Config, OptionalQuoteSetting or instance.
 */
package zenbemex

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.activeandroid.Model
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.VaOptionalData
import okhttp3.Interceptor
import okhttp3.Response
import rx.Observable
import zenbemex.db.VaCachedFund
import zenbemex.db.VaCachedNews
import zenbemex.db.VaCachedNotice
import zenbemex.db.VaCachedStock

/**
 * 虚拟主播模块的入口：保存宿主传入的回调与配置，并提供模块的自选数据。
 *
 * The host app calls [init] once (QuoteSdkInitializer); until then the module answers through
 * [OfflineCallback]: no token, no selected stocks, and nothing is shown or tracked.
 */
class AppServices private constructor() {

    /** 宿主 App 的回调；init 之前为离线实现。 */
    var anchorCallback: ZenbeMexCallback = OfflineCallback
        /**
         * Only init replaces the callback.
         */
        private set

    private var debugMode = false
    var packageName: String? = null
        private set
    var appVersion: String? = null
        private set
    var serverId: String? = null
        private set
    var deviceId: String? = null
        private set

    /**
     * Created once per instance, so a flag set through either getter is seen by every caller.
     */
    private val config = Config()
    private val optionalQuoteSetting = OptionalQuoteSetting()

    /**
     * Volatile because the list is written on whatever thread runs the Observable and read from
     * others; it is replaced whole, never changed in place.
     */
    @Volatile
    private var cachedOptional: List<VaOptionalData> = emptyList()

    /**
     * May run more than once; each call overwrites every field. Leaving theme out keeps the
     * holder's current theme.
     */
    fun init(
        debug: Boolean,
        packageName: String,
        appVersion: String,
        serverId: String?,
        deviceId: String?,
        callback: ZenbeMexCallback,
        theme: ZenbeMexTheme = ZenbeMexThemeHolder.theme
    ) {
        this.debugMode = debug
        this.packageName = packageName
        this.appVersion = appVersion
        this.serverId = serverId
        this.deviceId = deviceId
        this.anchorCallback = callback
        ZenbeMexThemeHolder.theme = theme
    }

    fun isDebugMode(): Boolean = debugMode

    fun getZenbeMex(): ZenbeMexCallback = anchorCallback

    fun zenbeMex(): ZenbeMexCallback = anchorCallback

    /** 宿主的自选股列表由回调持有。 */
    fun selectedStockHolder(): ZenbeMexCallback = anchorCallback

    /** 判断是否自选同样由回调回答。 */
    fun optionalStore(): ZenbeMexCallback = anchorCallback

    fun getConfig(): Config = config

    fun config(): Config = config

    fun getOptionalQuoteSetting(): OptionalQuoteSetting = optionalQuoteSetting

    /** 模块开关：开启时视频页的第 3 个指标等待同花顺直播结果后再放回。 */
    fun isModuleSwitchEnabled(): Boolean = config.isModuleSwitchEnabled()

    fun getStockModelClass(): Class<out Model> = VaCachedStock::class.java

    fun getFundModelClass(): Class<out Model> = VaCachedFund::class.java

    fun getNewsModelClass(): Class<out Model> = VaCachedNews::class.java

    fun getNoticeModelClass(): Class<out Model> = VaCachedNotice::class.java

    /**
     * 虚拟主播自选数据：宿主自选股逐个转换，结果同时写入缓存。
     * fetchRemote 为 true 时先请宿主刷新自选。
     */
    fun queryOptionalStocks(fetchRemote: Boolean): Observable<List<VaOptionalData>> {
        // fromCallable runs nothing until subscription, and each subscription runs the whole block
        // again, including refreshStocks.
        return Observable.fromCallable {
            if (fetchRemote) {
                anchorCallback.refreshStocks()
            }
            // A null list, as OfflineCallback gives, maps to an empty list, and every entry is
            // marked true.
            val list = (anchorCallback.selectedStocks ?: emptyList()).map { stock ->
                VaOptionalData(stock.market, stock.symbol, stock.name, stock.exchange, true)
            }
            // The cache is replaced on every run, so an empty result also empties it.
            cachedOptional = list
            list
        }
    }

    fun fetchVaOptionalData(fetchRemote: Boolean): Observable<List<VaOptionalData>> =
        queryOptionalStocks(fetchRemote)

    fun fetchOptionalList(): Observable<List<VaOptionalData>> = queryOptionalStocks(false)

    /**
     * map { it } passes each list through unchanged and only widens the type to a nullable list.
     */
    fun loadOptionalStocks(): Observable<List<VaOptionalData>?> =
        queryOptionalStocks(false).map { it }

    fun cachedOptionalStocks(): List<VaOptionalData> = cachedOptional

    /** 模块配置开关（默认关闭）。 */
    class Config {
        /**
         * Set only by init and never cleared.
         */
        @Volatile
        var initialized = false
            private set
        @Volatile
        private var aiVideoEnabled = false
        @Volatile
        private var moduleSwitchEnabled = false

        fun init() {
            initialized = true
        }

        /**
         * The context is ignored; the value comes from setAiVideoEnabled.
         */
        fun isAiVideoEnabled(context: Context?): Boolean = aiVideoEnabled

        fun setAiVideoEnabled(enabled: Boolean) {
            aiVideoEnabled = enabled
        }

        fun isModuleSwitchEnabled(): Boolean = moduleSwitchEnabled

        fun setModuleSwitchEnabled(enabled: Boolean) {
            moduleSwitchEnabled = enabled
        }
    }

    /** 自选行情列表设置。 */
    class OptionalQuoteSetting {
        @Volatile
        private var fixedColumnEnabled = false

        /**
         * The context is ignored; the value comes from setFixedColumnEnabled.
         */
        fun isFixedColumnEnabled(context: Context?): Boolean = fixedColumnEnabled

        fun setFixedColumnEnabled(enabled: Boolean) {
            fixedColumnEnabled = enabled
        }
    }

    /** init 之前使用的回调：没有登录、没有自选，不弹窗、不打点。 */
    private object OfflineCallback : ZenbeMexCallback {
        override fun showPopup(activity: FragmentActivity, view: View, previewResId: Int, stock: Stock?) {}
        override fun isOptional(stock: Stock?): Boolean = false
        override fun refreshStocks() {}
        override val token: String? get() = null
        override fun setOnStockChangeListener(response: Response?) {}
        override val selectedStocks: List<Stock>? get() = null
        override fun onClickEndRecommend(context: Context?, stock: Stock?, position: Int, icon: Int?) {}
        override val recommendList: List<Interceptor>? get() = null
        override fun trackEvent(eventKey: String, eventData: Map<String, Any>) {}
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so concurrent first calls still share one
         * instance.
         */
        private val INSTANCE by lazy { AppServices() }

        /**
         * Renamed because the default Java getter name would clash with getInstance() below.
         */
        @get:JvmName("instanceValue")
        val instance: AppServices
            get() = INSTANCE

        @JvmStatic
        fun instance(): AppServices = INSTANCE

        @JvmStatic
        fun getInstance(): AppServices = INSTANCE

        @JvmStatic
        fun getProvider(): AppServices = INSTANCE

        @JvmStatic
        fun service(): AppServices = INSTANCE

        @JvmStatic
        fun services(): AppServices = INSTANCE
    }
}
