/*
 * Extensions for OkHttp client and request builders. They cover a shared persistent cookie jar,
 * forcing TLS 1.2 on devices below API 21, an optional logging interceptor, and a fixed set of
 * common request headers. Each extension returns the same builder, so the calls can be chained in
 * any order when a client or request is set up.
 */
package com.syvonix.lib.applet.extensions

import android.os.Build
import com.syvonix.lib.applet.client.FinAppProcessClient
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import com.syvonix.lib.applet.net.TlsSocketFactory
import com.syvonix.lib.applet.rest.cookiejar.PersistentCookieJar
import com.syvonix.lib.applet.rest.cookiejar.cache.SetCookieCache
import com.syvonix.lib.applet.rest.cookiejar.persistence.SharedPrefsCookiePersistor
import javax.net.ssl.SSLContext

/**
 * Built only on the first read of cookieJar, and the applet process activity is fetched for the
 * persistor at that moment. Cookies sit in memory in SetCookieCache and are also kept in shared
 * preferences.
 */
private val cookieJarLazy = lazy {
    PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(FinAppProcessClient.getAppletProcessActivity())
    )
}

val cookieJar: PersistentCookieJar
    get() = cookieJarLazy.value

/**
 * 部分 5.0 以下的系统，不支持 TLS1.2，需要进行修改
 */
fun OkHttpClient.Builder.sslSocketCompat(): OkHttpClient.Builder {
    // Only devices below API 21 are changed; on newer versions the builder is returned untouched.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        try {
            // Creating and initialising a TLSv1.2 context with default managers and randomness
            // acts as a check. If that throws, the catch below returns the builder without TLS
            // changes.
            SSLContext.getInstance("TLSv1.2")
                .also {
                    it.init(null, null, null)
                }
            // The specs are tried in list order: a modern spec limited to TLS 1.2, then the
            // compatible TLS spec, then cleartext, so plain http stays allowed.
            this
                .sslSocketFactory(TlsSocketFactory())
                .connectionSpecs(
                    listOf(
                        ConnectionSpec
                            .Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build(),
                        ConnectionSpec.COMPATIBLE_TLS,
                        ConnectionSpec.CLEARTEXT
                    )
                )
        } catch (e: Exception) {
            e.printStackTrace()
            this
        }
    } else {
        this
    }
}

@JvmOverloads
fun OkHttpClient.Builder.addHttpLoggingInterceptor(
    enable: Boolean,
    level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY
): OkHttpClient.Builder {
    if (enable) {
        // 向 builder 添加日志拦截器
        addInterceptor(HttpLoggingInterceptor().setLevel(level))
    }
    return this
}

/**
 * The shared jar is installed only when the applet process activity is non-null; otherwise the
 * client keeps OkHttp's default jar.
 */
fun OkHttpClient.Builder.setCookieJar(): OkHttpClient.Builder {
    FinAppProcessClient.getAppletProcessActivity()?.let {
        cookieJar(cookieJar)
    }
    return this
}

fun Request.Builder.addNonBlankHeader(
    name: String,
    value: String?
): Request.Builder {
    // Null, empty and whitespace-only values are skipped, so a value of " " adds no header.
    return if (value.isNullOrBlank()) {
        this
    } else {
        addHeader(name, value)
    }
}

fun Request.Builder.addCommonHeaders(
    sdkKey: String? = null,
    sdkFingerprint: String? = null,
    encryptionType: String? = null
): Request.Builder {
    // A missing key is still sent as an empty header, and the encryption type falls back to MD5.
    // The fingerprint is sent only when non-blank. addHeader appends, so calling this twice on one
    // builder duplicates every header.
    return this
        .addHeader("mop-sdk-key", sdkKey ?: "")
        .addHeader("mop-sdk-version", "android_2.34.9")
        .addHeader("mop-encryption-type", encryptionType ?: "MD5")
        .addHeader("Connection", "close")
        .addNonBlankHeader("mop-sdk-fingerprint", sdkFingerprint)
}
