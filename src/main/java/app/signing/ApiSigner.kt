/*
 * Signs outgoing HTTP requests and builds cached Retrofit services whose calls pass through that
 * signing. Each request goes through the interceptor, which reads the body as text and picks a
 * signature by body kind: JSON, multipart, form or none. That signature is an MD5 of a key, the
 * body or query values, and a millisecond timestamp. The interceptor then rebuilds the body and
 * adds auth, client and signature headers. A second "sign" header hashes the original request's
 * query and body parameters serialized as JSON, and createService keeps one Retrofit service per
 * API class for reuse.
 */
package app.signing

import android.net.Uri
import android.text.TextUtils

import com.google.gson.GsonBuilder
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation

import zenbemex.AppServices

import network.RetrofitBuilder

import okio.Buffer
import okio.Okio

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton holding the signing logic and a per-interface service cache shared by every caller.
 */
@NBSInstrumented
object ApiSigner {




    /**
     * Returns the one shared interceptor object, so every adapter built by createAdapter signs
     * requests the same way.
     */
    fun getInterceptor(): Interceptor {
        return SigningInterceptor
    }
    @NBSInstrumented
    object SigningInterceptor : Interceptor {
        /**
         * Builds the "signature" value from the body or the URL, attaches all headers to a rebuilt
         * request, and proceeds; the response goes to the app callback before it is returned.
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originOrder = chain.request()
            val oldBody = originOrder.body()
            var bodyTmp = readBody(oldBody)
            val builder = originOrder.newBuilder()
            val endUrl = originOrder.url().newBuilder()
            // One timestamp feeds both the signed text and the "timestamp" header; reading the
            // clock twice could make the two differ.
            val timeStr = System.currentTimeMillis().toString()
            val signatureStr: String = if (oldBody != null && !TextUtils.isEmpty(bodyTmp)) {
                // Matched by prefix, so "application/json; charset=utf-8" also takes this branch.
                if (oldBody.contentType().toString().startsWith("application/json", ignoreCase = true)) {
                    var jsonSignature = ""
                    try {
                        // The re-serialized text is both hashed and sent as the new body, so the
                        // signature matches the exact bytes sent.
                        bodyTmp = NBSJSONObjectInstrumentation.toString(JSONObject(bodyTmp));
                        jsonSignature = md5Hex("YOUR_SIGN_KEY" + bodyTmp + timeStr)
                    } catch (e: JSONException) {
                        // not valid JSON: the body is sent unchanged and signed as it is
                        jsonSignature = md5Hex("YOUR_SIGN_KEY" + bodyTmp + timeStr)
                    }
                    builder.method(originOrder.method(), RequestBody.create(oldBody.contentType(), bodyTmp))
                    jsonSignature
                } else if (oldBody is MultipartBody) {
                    // Parts are copied as they are into a new body whose type is forced to
                    // multipart/form-data.
                    val formBuilderTmp = MultipartBody.Builder()
                    formBuilderTmp.setType(MultipartBody.FORM)
                   for (i in 0 until oldBody.size()){
                        formBuilderTmp.addPart(oldBody.part(i))
                    }
                    builder.method(originOrder.method(), formBuilderTmp.build())
                    // With no parameters and an empty URL, buildUrlSignature hashes only the key
                    // followed by the timestamp, so part contents are not part of this signature.
                    buildUrlSignature(timeStr, "", "", "YOUR_SIGN_KEY")
                } else if (oldBody is FormBody) {
                    // application/x-www-form-urlencoded
                    val expressionList = ArrayList<String>()
                    val valueMap = LinkedHashMap<String, String>()
                    for (i in 0 until oldBody.size()) {
                        // For a duplicate name, the map keeps the last value but the list holds
                        // the name twice, so that last value is appended twice.
                        valueMap[oldBody.encodedName(i)] = oldBody.encodedValue(i)
                        expressionList.add(oldBody.encodedName(i))
                    }

                  // Plain string order is case-sensitive, so names starting with uppercase letters
                  // sort before lowercase ones.
                  FormNameComparator.let { expressionList.sortWith(it) }
                    val sbExv = StringBuilder()
                    for (name in expressionList) {
                        // Values are joined in name order with no separators: fields b=2 and a=1
                        // give "12".
                        sbExv.append(valueMap[name.trim { it <= ' ' }])
                    }
                    // The joined values are still URL-encoded, so they are decoded once before
                    // hashing: "a%20b" is signed as "a b".
                    val formSignature = md5Hex("YOUR_SIGN_KEY"+ URLDecoder.decode(sbExv.toString(), "UTF-8") + timeStr)
                    val formBuilderTmp = FormBody.Builder()
                    // The new FormBody has no fields and reads as empty text, so bodyTmp is
                    // unchanged; "&" is added only when both sides are non-empty.
                    bodyTmp = readBody(formBuilderTmp.build()).let { extra -> bodyTmp + (if (bodyTmp.isNotEmpty() && extra.isNotEmpty()) "&" else "") + extra }

                    builder.method(originOrder.method(), RequestBody.create(oldBody.contentType(), bodyTmp))
                    formSignature
                } else {
                    ""
                }
            } else if ((originOrder.method().equals("GET", ignoreCase = true) || originOrder.method().equals("DELETE", ignoreCase = true) ||
                            TextUtils.isEmpty(bodyTmp))
            ) {
                // This is the whole URL including its query; buildUrlSignature signs only the
                // values after '?'.
                val url = endUrl.toString()
                buildUrlSignature(timeStr, "", url, "YOUR_SIGN_KEY")
            } else {
                ""
            }
            val appServices = AppServices.instance()
            val appCallback = appServices.anchorCallback;
            val reBuilder =builder.url(endUrl.build())
            // The token header is always sent, as an empty string when there is no token, while
            // authorization is added only for a non-empty token.
            reBuilder.header("token", appCallback.token ?: "")
            if (!appCallback.token.isNullOrEmpty()) {
                reBuilder.header("authorization", appCallback.token ?: "")
            }
            reBuilder.header("timestamp", timeStr)
            reBuilder.header("signature", signatureStr)
            reBuilder.header("clienttype", "android")
            reBuilder.header("appVersion", appServices.appVersion)
            reBuilder.header("appcode", appServices.packageName)
            // appalias carries the same value as appVersion.
            reBuilder.header("appalias", appServices.appVersion)
            reBuilder.header("serverId", appServices.serverId)
            // Computed from the original request, not the rebuilt one; a null result becomes
            // empty, and then the header is left out.
            val sign = computeSignature(originOrder) ?: ""
            if (!TextUtils.isEmpty(sign)) {
                reBuilder.header("sign", sign)
            }
            val response = chain.proceed(reBuilder.build())
            // The callback receives the same response object that is returned to the caller.
            appCallback.setOnStockChangeListener(response)
            return response
        }
    }

    /**
     * Natural String order, comparing UTF-16 code units.
     */
    object FormNameComparator : Comparator<String> {
        override fun compare(lhs: String, rhs: String): Int {
            return lhs.compareTo(rhs)
        }
    }
    /**
     * 读取RequestBody内容转成字符串
     */
     fun readBody(requestBody: RequestBody?): String {
        // A missing body reads as "", which intercept treats the same as an empty body.
        if (requestBody == null) return ""
        val stringTmp: String
        try { /* Assume the request body encoding is UTF-8 */
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            stringTmp = buffer.readUtf8()
        } catch (e: IOException) {
            // On IOException this fixed text is returned in place of the body, so callers see a
            // non-empty string.
            return "did not work"
        }

        return stringTmp
    }

    /**
     * 计算argument报文  order  sign
     *
     * @param request 请求
     * @return 签名
     */
    private fun computeSignature(request: Request): String? {
        // Any exception, including an IOException from readBodyString, ends in the catch below and
        // yields null.
        try {
            val url = request.url()
            if (url != null) {
                val queryBase = url.encodedQuery()
                val queryParams = LinkedHashMap<String, Any>()
                if (!(queryBase == null || queryBase.isEmpty())) {
                    // Query parameters go in first, so their keys keep the earliest positions in
                    // the map.
                    parseQueryInto(queryParams, queryBase)
                }

                val bodyNoEscaped = request.body()
                if (bodyNoEscaped != null) {
                    val bodyStr = readBodyString(bodyNoEscaped)
                    if (bodyStr.isNotEmpty()) {
                        // A body field with the same name as a query key replaces its value, but
                        // LinkedHashMap keeps that key at its original position.
                        parseQueryInto(queryParams, bodyStr)
                    }
                }


                var fullQuery = "{}"
                var arguments = ""
                if (queryParams.isNotEmpty()) {
                    val builder = GsonBuilder()
                    val gson = builder.disableHtmlEscaping().create()
                    fullQuery = NBSGsonInstrumentation.toJson(gson, queryParams)
                    arguments = queryParams.keys.joinToString(",")

                }
                // No parameters hash "{}" plus the salt; a=1&b=2 hashes {"a":"1","b":"2"}a,b plus
                // the salt.
                return md5Hex(fullQuery + arguments + "YOUR_SIGN_SALT")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }



    private fun parseQueryInto(into: LinkedHashMap<String, Any>, queryContent: String?) {
        if (queryContent == null || queryContent.isEmpty()) return
        // prepend dummy host to make it valid uri
        val uri = Uri.parse("http://127.0.0.1?$queryContent")
        // queryParameterNames lists each name once and getQueryParameter returns its first value,
        // so for repeated names only the first value is kept.
        for (key in uri.queryParameterNames) {
            var value: CharSequence? = uri.getQueryParameter(key)
            // Missing or empty values are stored as "", so every name in the map has a value.
            if (value == null || value.isEmpty()) value = ""
            into[key] = value
        }
    }

    /**
     * 构建图片或文件上传时签名
     *
     * @param timeMillis 时间戳
     * @param noEscaped  上传参数
     * @param url        上传文件路径
     * @param signKey    签名密钥
     * @return 签名
     */
     fun buildUrlSignature(timeMillis: String, noEscaped: String?, url: String, signKey: String): String {
        var valueStr = StringBuilder()
        //有queryName参数 说明参数在body中，
        if (!TextUtils.isEmpty(noEscaped)) {
            // When noEscaped has content, its pairs are signed and the url argument is ignored.
            valueStr.append(sortedParamValues(noEscaped!!))
        } else {
            //列出url中的参数列表
            val uri = url
            // Only the text between the first and second '?' is treated as the query; with no '?',
            // valueStr stays empty and only the key and timestamp are hashed.
            val paramArray = uri.split("[?]".toRegex()).toTypedArray()
            if (paramArray.size > 1) {
                valueStr = sortedParamValues(paramArray[1])
            }
        }
        // For key K, query "b=2&a=1" and time T, the hashed text is "K12T".
        val waitSign = "$signKey${URLDecoder.decode(valueStr.toString(), "UTF-8")}$timeMillis"
        return md5Hex(waitSign)
    }

    fun isDebug(): Boolean {
        return AppServices.instance().isDebugMode()
    }


    /**
     * The signing interceptor is added before any extra interceptors from recommendList; a null
     * list adds none.
     */
    fun createAdapter(baseUrl:String): Retrofit {
        val builder = RetrofitBuilder()
            .baseUrl(baseUrl)
            .debug(isDebug())
            .connectTimeout(10)
            .readTimeout(10)
            .addConverterFactory(GsonConverterFactory.create())
            .addInterceptor(getInterceptor())
        val interceptors = AppServices.instance().anchorCallback.recommendList
        if (interceptors != null) {
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
        }

        return builder.build()
    }
    private val serviceCache = mutableMapOf<Class<*>, Any>()
    /**
     * The first call for a class builds its adapter, and later calls return the cached instance,
     * so the debug flag and base URL are read only once per class.
     */
    fun <T : Any> createService(apiClass: Class<T>): T {
        val serviceCacheTemp =serviceCache

        val cachedService = serviceCacheTemp[apiClass]
        if (cachedService != null) {
            // The cast holds because only retrofit.create(apiClass) is ever stored under apiClass.
            return cachedService as T
        }

        val baseUrl=ServiceUrls.getBaseUrl(apiClass,isDebug())
        val retrofit= createAdapter(baseUrl)
        val service = retrofit.create(apiClass)
        serviceCacheTemp[apiClass] = service
        return service
    }
    /**
     * Unlike readBody, this lets IOException propagate to the catch in computeSignature.
     */
    private fun readBodyString(requestBody: RequestBody): String {
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        val s =  buffer.buffer().readString(Charset.forName("utf-8"))
        buffer.close();
        return s
    }

    //MD5摘要，转成十六进制字符串
    private fun md5Hex(message: String): String {
        var digest: ByteArray?
        if (message.isEmpty()) {
            return ""
        }
        try {
            val md: MessageDigest
            md = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8.
            digest = md.digest(message.toByteArray())
            var sb = ""
            for (b in digest) {
                // Masking keeps negative bytes from sign-extending: byte -1 gives "ff", and byte
                // 10 gives "a", padded to "0a"; 16 bytes make 32 hex characters.
                var hex = Integer.toHexString((b.toInt() and 0xFF))
                if (hex.length == 1) {
                    hex = "0$hex"
                }
                sb = sb + hex
            }
            return sb
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }

    }

    private fun sortedParamValues(signStr: String): StringBuilder {
        val queryParams = StringBuilder()
        val paramList = ArrayList<String>()
        paramList.addAll(
                signStr.split("&"))
        // Whole "name=value" strings are sorted, so '=' sorts before letters: "a=2" comes before
        // "ab=1".
        Collections.sort(paramList, ParamComparator)
        for (k in paramList.indices) {
            // Only the text between the first and second '=' is appended: "x=a=b" adds "a", and a
            // pair with no '=' adds nothing.
            val items = paramList.get(k).split("=")
            if (items.size > 1) {
                queryParams.append(items[1])
            }
        }
        return queryParams
    }


     /**
      * Same plain string order as FormNameComparator, used for whole name=value pairs.
      */
     object ParamComparator : Comparator<String> {
        override fun compare(left: String, right: String): Int {
            return left.compareTo(right)
        }
    }

}
