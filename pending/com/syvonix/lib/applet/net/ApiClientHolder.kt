/*
 * Lazily builds and caches two Retrofit instances that share one OkHttp setup and differ only in
 * the base path, v1 or v2, under the first store config's API server. Each getter first reads its
 * volatile field without locking, and on a miss builds the client inside one shared lock, so
 * concurrent first calls still create a single instance each. reset drops both, so the next access
 * rebuilds them from whatever configuration FinAppClient then holds.
 */
package com.syvonix.lib.applet.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.extensions.addHttpLogging
import com.syvonix.lib.applet.extensions.applySslSocketCompat
import com.syvonix.lib.applet.extensions.setCookieJar
import java.util.concurrent.TimeUnit

object ApiClientHolder {

    private val lock = Any()
    @Volatile
    private var clientV1: Retrofit? = null
    @Volatile
    private var clientV2: Retrofit? = null

    private val appConfig: FinAppConfig?
        get() = FinAppClient.finAppConfig

    val v1Client: Retrofit
        get() {
            // Fast path: once a client is built, it is returned without taking the lock, and
            // @Volatile makes a client built on another thread visible here.
            clientV1?.let {
                return it
            }

            synchronized(lock) {
                // Checked again under the lock because another thread may have built the client
                // between the first read and entering synchronized.
                if (clientV1 == null) {
                    clientV1 = createClient(false)
                }
                return clientV1!!
            }
        }

    val v2Client: Retrofit
        get() {
            clientV2?.let {
                return it
            }

            synchronized(lock) {
                if (clientV2 == null) {
                    clientV2 = createClient(true)
                }
                return clientV2!!
            }
        }

    /**
     * Clears both fields under the same lock the getters use. Retrofit instances already handed
     * out keep working with their old configuration, and the next getter call builds a new one.
     */
    fun reset() {
        synchronized(lock) {
            clientV1 = null
            clientV2 = null
        }
    }

    /**
     * StoreConfigInterceptor is added before GzipRequestInterceptor, so the header rewrite runs
     * before compression. The debug flag and server are read once here, so they stay fixed until
     * reset.
     */
    private fun createClient(isV2: Boolean): Retrofit {
        val builder = OkHttpClient.Builder().let {
            it.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(StoreConfigInterceptor())
                .addInterceptor(GzipRequestInterceptor())
        }.addHttpLogging(appConfig?.isDebugMode ?: false)
            .applySslSocketCompat()
            .setCookieJar()
        // Only the first entry of finStoreConfigs supplies the base URL; for example, an apiServer
        // of S gives S/api/v2/mop/ for v2 and S/api/v1/mop/ for v1.
        val storeConfig = appConfig?.finStoreConfigs?.get(0)

        return Retrofit.Builder()
            .client(builder.build())
            .baseUrl(storeConfig?.apiServer + if (isV2) {
                "/api/v2/mop/"
            } else {
                "/api/v1/mop/"
            })
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
