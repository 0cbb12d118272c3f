/*
 * Signs outgoing OkHttp requests. intercept reads the body as text and builds an MD5 signature
 * from a key, the request's parameters and the current millisecond timestamp. Where needed it
 * rebuilds the body, then adds auth and signature headers and passes the request on. Which
 * parameters are used depends on the method and body type: URL query values for GET, DELETE and
 * empty bodies, canonical JSON text, sorted form values, or none for multipart. The companion
 * object holds the steps for sorting queries, signing payloads and reading bodies.
 */
package app.request

import android.text.TextUtils
import java.io.IOException
import java.net.URLDecoder
import java.util.Collections
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response

class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The same timestamp string goes into whichever signature hash is built below and into the
        // timestamp header, so both carry the same value.
        val timestamp = System.currentTimeMillis().toString()
        val builder = request.url().newBuilder()
        // Stays empty when a non-empty body is not JSON, multipart or form. In that case the
        // signature header is sent empty and the original body is kept.
        var signature = ""
        val newBuilder = request.newBuilder()
        val body = chain.request().body()

        // Reads the whole body into a UTF-8 string. A null body gives "", so a bodiless POST takes
        // the URL-query branch below.
        val signData = readBody(body)

        // GET and DELETE are signed from the URL's query values only, whatever the body holds.
        if (request.method().equals("GET", ignoreCase = true) || request.method().equals("DELETE", ignoreCase = true)) {
            signature = signPayload(timestamp, "", builder.toString())
        } else {
            if (!TextUtils.isEmpty(signData)) {
                if (body != null) {
                    if (!TextUtils.isEmpty(signData)) {
                        // A null content type prints as "null" here, so it falls through to the
                        // multipart and form checks.
                        if (body.contentType().toString().startsWith("application/json", ignoreCase = true)) {
                            try {
                                // Parsing and re-serializing makes the signed text and the sent
                                // body identical; if parsing fails, the body goes out unchanged
                                // and is signed as it is.
                                val signStr = JSONObject(signData)
                                val canonicalJson = signStr.toString()
                                signature = ServiceAdapter.md5("YOUR_SIGN_KEY" + canonicalJson + timestamp)
                                newBuilder.method(request.method(), RequestBody.create(body.contentType(), canonicalJson))
                            } catch (e: JSONException) {
                                signature = ServiceAdapter.md5("YOUR_SIGN_KEY" + signData + timestamp)
                                newBuilder.method(request.method(), RequestBody.create(body.contentType(), signData))
                            }
                        } else if (body is MultipartBody) {
                            // Copies every part into a new multipart body typed
                            // multipart/form-data. Part contents do not enter the signature.
                            val multipartBuilder = MultipartBody.Builder()
                            multipartBuilder.setType(MultipartBody.FORM)
                            for (i in 0 until body.size()) {
                                multipartBuilder.addPart(body.part(i))
                            }
                            newBuilder.method(request.method(), multipartBuilder.build())
                            // With an empty uri and url, signPayload appends nothing, so the hash
                            // covers only the key and the timestamp.
                            signature = signPayload(timestamp, "", "")
                        } else if (body is FormBody) {
                            // Names and values are taken in encoded form. A repeated name keeps
                            // its last value in urlMap but is listed twice in indexList, so that
                            // value is appended twice.
                            val urlMap = LinkedHashMap<String, String>()
                            //将key转换成list，排序使用
                            val indexList = ArrayList<String>()
                            for (i in 0 until body.size()) {
                                urlMap[body.encodedName(i)] = body.encodedValue(i)
                                indexList.add(body.encodedName(i))
                            }

                            // Sorts names by String.compareTo, which uses UTF-16 code order, so
                            // uppercase names sort before lowercase ones.
                            indexList.sortWith(Comparator { o1, o2 ->
                                o1.compareTo(o2)
                            })
                            val builder = StringBuilder()
                            for (i in 0 until indexList.size) {

                                // Only values are joined, in name order: fields b=2 and a=1 give
                                // "12".
                                builder.append(urlMap[indexList[i].trim()])
                            }
                            // Decoding after joining turns escapes in the values back into
                            // characters before hashing, so both "+" and "%20" become a space.
                            signature = ServiceAdapter.md5(
                                "YOUR_SIGN_KEY" + URLDecoder.decode(
                                    builder.toString(),
                                    "UTF-8"
                                ) + timestamp
                            )
                            val formBuilder = FormBody.Builder()
                            // An empty FormBody writes no bytes, so extraForm is "" and mergedBody
                            // equals signData with no "&" added.
                            val extraForm = readBody(formBuilder.build())
                            val mergedBody =
                                signData + (if (signData.isNotEmpty() && extraForm.isNotEmpty()) "&" else "") + extraForm
                            // The body is replaced with the text read earlier, keeping the
                            // original content type.
                            newBuilder.method(request.method(), RequestBody.create(body.contentType(), mergedBody))
                        }
                    }
                }
            } else {
                // A non-GET request with no body text is signed from the URL query, the same way
                // as GET.
                signature = signPayload(timestamp, "", builder.toString())
            }
        }

        // The URL builder is not changed above, so the request keeps its original URL.
        val request_url = builder.build()
        val requestBuilder = newBuilder.url(request_url)
        // The token header is added only when ServiceAdapter.token() is non-empty. Each header()
        // call replaces any existing value with that name.
        if (!TextUtils.isEmpty(ServiceAdapter.token())) {
            requestBuilder.header("token", ServiceAdapter.token())
        }
        requestBuilder.header("appcode", "YOUR_APP_CODE")
        requestBuilder.header("timestamp", timestamp)
        requestBuilder.header("signature", signature)
        requestBuilder.header("clienttype", "android")

        // This value is computed from the request as it entered the interceptor, not from the
        // rebuilt one. Its header is set only when non-empty.
        val signBody = ServiceAdapter.signRequest(request, "YOUR_REQUEST_SIGN_SECRET")
        if (!TextUtils.isEmpty(signBody)) {
            requestBuilder.header("sign", signBody)
        }

        return chain.proceed(requestBuilder.build())
    }


    companion object {

        /**
         * Splits a query on "&", sorts the whole "name=value" pieces and appends only the value
         * part of each, so "b=2&a=1" becomes "12". A piece without "=" adds nothing.
         */
        fun sortedValues(query: String): StringBuilder {
            val stringBuilder = StringBuilder()
            val split = query.split("&").toTypedArray()
            val strings = mutableListOf(*split)
            Collections.sort(strings, KeyComparator())
            for (s in strings) {
                val splits = s.split("=").toTypedArray()
                if (splits.size > 1) {
                    stringBuilder.append(splits[1])
                }
            }
            return stringBuilder
        }

        private class KeyComparator : Comparator<String> {
            override fun compare(lhs: String, rhs: String): Int {
                return lhs.compareTo(rhs)
            }

        }


        /**
         * Uses uri's query when it is non-empty, otherwise the part of url after "?". With
         * neither, only the key and timestamp are hashed. The result is the MD5 of the key, the
         * URL-decoded sorted values and the timestamp.
         */
        private fun signPayload(timestamp: String, uri: String, url: String): String {
            val stringBuilder = StringBuilder()
            if (!TextUtils.isEmpty(uri)) {
                stringBuilder.append(sortedValues(uri))
            } else {
                val splits = url.split("[?]".toRegex()).toTypedArray()
                if (splits.size > 1) {
                    stringBuilder.append(sortedValues(splits[1]))
                }
            }
            return ServiceAdapter.md5("YOUR_SIGN_KEY" + URLDecoder.decode(stringBuilder.toString(), "UTF-8") + timestamp)
        }

        /**
         * Copies the body into an okio Buffer and reads it back as UTF-8. A null body gives an
         * empty string.
         */
        fun readBody(body: RequestBody?): String {
            if (body == null) return ""
            try {
                val buffer = Buffer()
                body.writeTo(buffer)
                return buffer.readUtf8()
            } catch (e: IOException) {
            }
            return "did not work"
        }

    }

}
