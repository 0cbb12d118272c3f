/*
 * Singleton that fetches an app's dynamic domain list from a gateway, probes which hosts accept a
 * TCP connection, and stores the usable ones as JSON for the domain router. init must run first to
 * record the app context and parameters. start then sends the first request, and refreshIfStarted
 * repeats it afterwards. A failed request walks the backup gateways, then retries the main gateway
 * through a custom DNS after 3 seconds, and finally reports false through param.onResult. Success
 * reports true. retryCount and subscription are shared across these retries and reset when a round
 * ends.
 */
package com.soltetec.dynamicdomain

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.soltetec.dynamicdomain.data.DomainData
import com.soltetec.dynamicdomain.data.DomainParamData
import com.soltetec.dynamicdomain.data.DynamicDomainData
import com.soltetec.dynamicdomain.data.V2DomainDataInfo
import com.soltetec.dynamicdomain.data.V2DynamicDomainBean
import app.domain.AppCodeInterceptor
import domain.DataCodec
import app.domain.DomainApi
import app.domain.DomainManager as DomainRouter
import app.domain.DomainStore
import app.domain.ErrorAwareSubscriber
import app.domain.GatewayUrls
import com.sina.ggt.domain.config.LocalServer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit

class DomainManager private constructor() {

    /**
     * Set only by init. requestDomains returns early while it is null.
     */
    var param: DomainParamData? = null
        private set
    /**
     * Failures in the current round. Values 1..gatewayCount select backup gateways, and
     * gatewayCount+1 marks the DNS retry of the main gateway.
     */
    private var retryCount = 0
    private var subscription: Subscription? = null
    /**
     * Created only after every backup gateway has failed, then reused. Its host is set to the bare
     * main gateway host.
     */
    private var dns: FundProductPagerAdapter? = null
    /**
     * Set by start so that refreshIfStarted does nothing before the first request.
     */
    private var started = false

    companion object {
        private var instance: DomainManager? = null

        fun getInstance(): DomainManager {
            return getOrCreate()!!
        }

        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        private fun getOrCreate(): DomainManager? {
            if (instance == null) {
                instance = DomainManager()
            }
            return instance
        }
    }

    private fun registerNetworkReceiver(context: Context) {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        val receiver = NetworkBroadcastReceiver()
        context.registerReceiver(receiver, intentFilter)
    }

    private fun createApiService(
        interceptor: Interceptor,
        logcat: Boolean,
        baseUrl: String,
        useDns: Boolean
    ): DomainApi {
        val builder = OkHttpClient.Builder()
        // The custom resolver is used only for the DNS retry, and only once it has been created.
        if (useDns && dns != null) {
            builder.dns(dns!!)
        }
        if (logcat) {
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(logging)
        }
        // Added after the logger, so the logger sees the request before this interceptor handles
        // it.
        builder.addInterceptor(interceptor)
        builder.connectTimeout(5L, TimeUnit.SECONDS)
        val retrofit = Retrofit.Builder()
            .client(NBSOkHttp3Instrumentation.builderInit(builder))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(DomainApi::class.java)
    }

    /**
     * attempt is 1-based, so retryCount 1 reads index 0 of the test or production list, chosen by
     * isDebugEvn.
     */
    private fun getBackupDomain(attempt: Int): String {
        return if (param?.isDebugEvn == true) {
            GatewayUrls.testGatewayUrls[attempt - 1]
        } else {
            GatewayUrls.gatewayUrls[attempt - 1]
        }
    }

    private fun stripScheme(url: String): String {
        // The port (a local server's) is dropped: AppCodeInterceptor and the DNS take a bare host.
        return url.replace("https://", "").replace("http://", "").replace("/", "").substringBefore(":")
    }

    private fun getGatewayUrl(): String {
        // Chooses the test or production gateway by isDebugEvn and passes it through
        // LocalServer.http.
        return LocalServer.http(if (param?.isDebugEvn == true) {
            "https://test-gateway.example/"
        } else {
            "https://gateway.example/"
        })
    }

    fun init(context: Context?, param: DomainParamData) {
        // Without a usable context nothing is stored, and later requests return early.
        if (context == null) {
            return
        }
        val appContext = context.applicationContext ?: return
        DomainStore.setAppContext(appContext)
        this.param = param
        // The receiver is registered on the given context, not on the application context.
        registerNetworkReceiver(context)
    }

    /**
     * 判断主机是否可用
     * @param host       主机地址
     * @param originHost 原始主机地址
     * @param port       端口
     */
    fun isHostReachable(host: String?, originHost: String?, port: Int?): Boolean? {
        // Returns null rather than false when there is no context, host or network. The non-forced
        // path in cacheDomains drops a domain on null.
        val ctx = DomainStore.getAppContext() ?: return null
        if (host.isNullOrEmpty() || !NetworkBroadcastReceiver.isNetworkAvailable(ctx)) {
            return null
        }
        val socket = Socket()
        return try {
            // Port precedence is the explicit port, then the mqttMap entry for the original host,
            // then 80. For example, a null port with no map entry connects to 80.
            val connectPort = port ?: param?.mqttMap?.get(originHost) ?: 80
            val socketAddress = InetSocketAddress(InetAddress.getByName(host), connectPort)
            // Blocking connect with a 1000 ms timeout. Any failure, including name lookup, yields
            // false.
            socket.connect(socketAddress, 1000)
            socket.isConnected
        } catch (e: Exception) {
            false
        } finally {
            try {
                socket.close()
            } catch (_: IOException) {
            }
        }
    }

    fun start() {
        // started is set even when requestDomains returns early for lack of context, parameters or
        // network.
        requestDomains(getGatewayUrl(), false)
        started = true
    }

    /**
     * 请求域名数据
     */
    private fun requestDomains(gateway: String, useDns: Boolean) {
        // These early returns end silently, without calling onResult.
        val ctx = DomainStore.getAppContext() ?: return
        if (param == null) {
            return
        }
        if (!NetworkBroadcastReceiver.isNetworkAvailable(ctx)) {
            return
        }
        // Any earlier subscription goes to GatewayUrls.unsubscribe before being replaced.
        subscription?.let { GatewayUrls.unsubscribe(it) }
        // The app code is passed as an empty string if it is null, along with the gateway host
        // without scheme or port.
        val interceptor = AppCodeInterceptor(
            param?.appcode ?: "", stripScheme(gateway)
        )
        // Debug mode also logs full request and response bodies.
        val service = createApiService(interceptor, param?.isDebugEvn ?: false, gateway, useDns)
        subscription = service.fetchDomainConfig(
            param?.appcode + ".domainV2"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { result -> applyDomainData(result) }
            .subscribe(object : ErrorAwareSubscriber<DynamicDomainData?>() {
                override fun onErrorWithMessage(e: Throwable, msg: String?) {
                    super.onErrorWithMessage(e, msg)
                    // With gatewayCount 2: the first failure sets 1 and tries backup 1, and the
                    // second sets 2 and tries backup 2. The third waits 3 s, sets 3 and retries
                    // the main gateway via DNS. The fourth resets to 0 and reports false.
                    if (retryCount < GatewayUrls.gatewayCount) {
                        retryCount++
                        requestDomains(
                            getBackupDomain(retryCount),
                            false
                        )
                    } else if (retryCount == GatewayUrls.gatewayCount) {
                        // 备用网关都失败后，3 秒后通过自定义 DNS 重试主网关
                        if (dns == null) {
                            dns = FundProductPagerAdapter(DomainStore.getAppContext())
                        }
                        // The resolver is pointed at the bare host of the main gateway, which is
                        // the one retried next.
                        dns?.host = stripScheme(getGatewayUrl())
                        val observable = Observable.timer(3L, TimeUnit.SECONDS)
                        observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(Action1<Long> { this@DomainManager.retryCount++
                            requestDomains(
                                getGatewayUrl(),
                                true
                            ) })
                    } else {
                        // Resets the round so a later start or refresh begins again from the main
                        // gateway.
                        retryCount = 0
                        subscription?.let { GatewayUrls.unsubscribe(it) }
                        param?.onResult?.invoke(false)
                    }
                }

                override fun onCompleted() {
                    super.onCompleted()
                    // Success also clears retryCount, so the next round starts with the main
                    // gateway.
                    subscription?.let { GatewayUrls.unsubscribe(it) }
                    retryCount = 0
                    param?.onResult?.invoke(true)
                }
            })
    }

    /**
     * 处理返回的域名数据
     */
    private fun applyDomainData(result: DynamicDomainData?): DynamicDomainData? {
        // Only code 1 with a non-empty payload is decoded. The result is passed on unchanged
        // either way, so onCompleted reports true even when nothing was cached.
        if (result != null && result.code == 1 && !result.data.isNullOrEmpty()) {
            val decoded = DataCodec.decode(result.data)
            if (!decoded.isNullOrEmpty()) {
                cacheDomains(DomainRouter.parseV2Domains(decoded))
            }
        }
        return result
    }

    /**
     * 缓存可用域名
     */
    private fun cacheDomains(domains: List<V2DynamicDomainBean>?) {
        // A null or empty list returns before saving, so the stored domains stay as they were.
        if (domains == null || domains.isEmpty()) {
            return
        }
        val result: ArrayList<DomainData> = ArrayList()
        for (bean in domains) {
            // Entries missing host, info or backups are skipped.
            val host = bean.host ?: continue
            val info: V2DomainDataInfo = bean.info ?: continue
            val backups = info.backups ?: continue
            val domainData = DomainData(
                host, info.serverPath, cancelType = info.cancelType, backupPort = info.port
            )
            // Forced backup probes only the first backup. The entry is kept even when that probe
            // fails, with firstValidDomain left null.
            if (info.isForceBackup == true) {
                val firstBackup = backups.firstOrNull() ?: continue
                val reachable = isHostReachable(firstBackup, host, info.port)
                domainData.isForceBackup = true
                domainData.firstValidDomain = if (reachable == true) firstBackup else null
                result.add(domainData)
            } else {
                val mainReachable = isHostReachable(host, host, bean.port)
                // A null probe result (no network or context) drops this entry.
                if (mainReachable != null) {
                    // isForceUseBackupDomain marks the main host invalid whatever the probe
                    // returned.
                    domainData.isKeyDomainValid = if (param?.isForceUseBackupDomain == true) false else mainReachable
                    // Backups are probed in order. The entry is kept only when one answers, and it
                    // stores the first that does.
                    for (backup in backups) {
                        val backupReachable = isHostReachable(backup, host, info.port)
                        if (backupReachable == true) {
                            domainData.firstValidDomain = backup
                            result.add(domainData)
                            break
                        }
                    }
                }
            }
        }
        val context = DomainStore.getAppContext()
        // The list, which is empty if nothing answered, replaces the stored domains before the
        // router cache is cleared.
        val json = Gson().toJson(result)
        DomainStore.saveDomain(context, json)
        DomainRouter.clearCache()
    }

    /**
     * 如果已经启动过，再次请求
     */
    fun refreshIfStarted() {
        // Before start, a refresh request is ignored.
        if (started) {
            requestDomains(getGatewayUrl(), false)
        }
    }
}
