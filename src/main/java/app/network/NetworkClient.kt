/*
 * Builds a lazily cached Retrofit client for SaveProtoApi against the gateway picked by
 * AbManager's debug flag. The client registers SignInterceptor, then any AbManager experiment
 * interceptors. SignInterceptor merges the request's query and body parameters into one ordered
 * map. It hashes their JSON form, the comma-joined keys and a fixed salt with MD5. The result goes
 * out as the sign header, beside a clienttype header.
 */
package app.network

import android.net.Uri
import abtest.AbManager
import com.google.gson.GsonBuilder
import network.RetrofitBuilder
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.Okio
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object NetworkClient {

    /**
     * Null until the first getApi call, then reused for every later call.
     */
    private var api: SaveProtoApi? = null

    /**
     * Replaces the outgoing request's headers with a copy that also carries clienttype and, when
     * signing succeeds, sign.
     */
    class SignInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder: Request.Builder = chain.request().newBuilder()
            builder.headers(buildSignedRequest(chain.request()))
            return chain.proceed(builder.build())
        }

        /**
         * Keeps all existing headers. If computeSign throws internally it returns null, and the
         * request is sent without a sign header rather than failing.
         */
        fun buildSignedRequest(request: Request): Headers {
            val builder: Headers.Builder = request.headers().newBuilder()
            builder.add("clienttype", "android")
            val sign = NetworkClient.computeSign(request)
            if (!sign.isNullOrEmpty()) {
                builder.add("sign", sign!!)
            }
            return builder.build()
        }
    }

    private fun createSignInterceptor(): Interceptor {
        return SignInterceptor()
    }

    /**
     * Prefixes data with a dummy local URL so Uri can split it as a query string. Values are
     * decoded, and a key without a value becomes "". For a repeated key only the first value is
     * kept, so "a=1&b=&a=2" gives a="1", b="". A key already in the map, for example one from the
     * URL query that appears again in the body, gets its value overwritten but keeps its original
     * position.
     */
    private fun addQueryParams(map: LinkedHashMap<String, Any>, data: String?) {
        if (data.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse("http://127.0.0.1?$data")
        for (key in uri.queryParameterNames) {
            var value: String? = uri.getQueryParameter(key)

            if (value.isNullOrEmpty()) {
                value = ""
            }

            map[key] = value
        }
    }

    /**
     * Interceptors are added in order: the sign interceptor first, then each experiment
     * interceptor from AbManager, if any.
     */
    private fun createRetrofit(url: String): Retrofit {
        val builder = RetrofitBuilder().baseUrl(url)
            .debug(AbManager.instance.isDebug())
            .connectTimeout(30)
            .readTimeout(30)
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addInterceptor(createSignInterceptor())
        //添加AbManager的拦截器。
        AbManager.instance.paramGetter?.experiments?.forEach {
            builder.addInterceptor(it)
        }
        return builder.build()
    }

    /**
     * Creates the API on first use, then returns the same instance.
     */
    fun getApi(): SaveProtoApi {
        if (api != null) {
            return api!!
        }

        api = createRetrofit(DomainUrls.getDomain(AbManager.instance.isDebug()))
            .create<SaveProtoApi>(SaveProtoApi::class.java)

        return api!!
    }

    /**
     * The hashed text is the JSON map, then the keys, then the salt. Keys stay in insertion order
     * and are not sorted. For example, query "b=2&a=1" hashes {"b":"2","a":"1"} + "b,a" + salt.
     * With no parameters it hashes "{}" + salt. Any exception yields null.
     */
    private fun computeSign(request: Request?): String? {
        try {
            val url = request!!.url()
                ?: return null
            val queryStr = url.encodedQuery()
            //url后面的参数。
            val map: LinkedHashMap<String, Any> =
                LinkedHashMap()
            if (!queryStr.isNullOrEmpty()) {
                addQueryParams(map, queryStr)
            }
            //处理body中的参数。
            val body = request.body()
            if (body != null) {
                // The body's bytes are decoded as UTF-8 and parsed as a query string, whatever the
                // body's content type.
                val result: String = bodyToString(body)
                if (result.isNotEmpty()) {
                    addQueryParams(map, result)
                }
            }
            var data = "{}"
            var keyStr = ""
            if (map.isNotEmpty()) {
                val gson =
                    GsonBuilder().disableHtmlEscaping().create()
                data = gson.toJson(map)
                val keys: Set<String> = map.keys
                keyStr = keys.joinToString(",")
            }
            val sb = StringBuilder()
            sb.append(data)
            sb.append(keyStr)
            sb.append("YOUR_SIGN_SALT")
            return md5(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Copies the body into memory without consuming the request. The flush is needed before
     * toByteArray, or buffered bytes would be missing from the result.
     */
    private fun bodyToString(body: RequestBody): String {
        val out = ByteArrayOutputStream()
        val sink = Okio.sink(out)
        val bufferedSink: BufferedSink = Okio.buffer(sink)
        body.writeTo(bufferedSink)
        bufferedSink.flush()
        val result: String = String(out.toByteArray(), Charset.forName("utf-8"))
        bufferedSink.close()
        return result
    }

    /**
     * Returns lowercase hex with two characters per byte. The and 0xFF turns a negative byte such
     * as -5 into 251 ("fb"), and a single digit such as "a" is padded to "0a". Empty input, or a
     * missing MD5 algorithm, gives "".
     */
    private fun md5(src: String): String {
        if (src.isEmpty()) {
            return ""
        }
        try {
            val instance = MessageDigest.getInstance("MD5")
            val digest = instance.digest(src.toByteArray(Charsets.UTF_8))
            var md5Str = ""
            for (b in digest) {
                var md5 = Integer.toHexString(b.toInt() and 0xFF)
                if (md5.length == 1) {
                    md5 = "0$md5"
                }
                md5Str += md5
            }
            return md5Str
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}
