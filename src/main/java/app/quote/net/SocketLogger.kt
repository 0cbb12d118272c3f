/*
 * Writes quote socket logs to Logcat under one tag, and each logging method does nothing while
 * logEnabled is false. logResponse turns a response body into text according to logType and prints
 * it with request IDs and stock details; logRequestFailure prints the same header with a raw error
 * text. In PROTOBUF_RAW mode logResponse prints nothing, and isProtobufRaw lets callers check for
 * that mode.
 */
package app.quote.net

import android.util.Log
import app.json.JsonFormatter
import com.lorneza.socketprovider.LogType
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
object SocketLogger {
    // 只有为 true 时才输出日志
    @JvmField
    var logEnabled = false

    @JvmField
    var logType = LogType.JSON_FORMATTED

    fun logInfo(text: String?) {
        if (logEnabled) {
            Log.i("QUOTE_SOCKET", text.orEmpty())
        }
    }

    fun logError(text: String?) {
        if (logEnabled) {
            Log.e("QUOTE_SOCKET", text.orEmpty())
        }
    }

    fun <T> logResponse(request: Session?, body: T) {
        if (logEnabled && logType != LogType.PROTOBUF_RAW) {
            try {
                // JSON_FORMATTED serializes with Gson and pretty-prints the result; NO_BODY uses a
                // fixed placeholder without serializing; any other non-raw type logs compact JSON.
                val loggedBody = when (logType) {
                    LogType.NO_BODY -> "{ \n\t Hidden by LogType as NO_BODY \n}"
                    LogType.JSON_FORMATTED -> JsonFormatter.prettyPrint(NBSGsonInstrumentation.toJson(Gson(), body))
                    else -> NBSGsonInstrumentation.toJson(Gson(), body)
                }
                Log.e("QUOTE_SOCKET", "----- ----- Success ----- -----")
                // Each head field appears only when its source exists: ReqID and MsgID need a
                // request, and the stock line needs request.stock, shown as name(symbol.market).
                val head = "\nHead {" +
                        "${if (request != null) "\n\tReqID：${request.requestHead.reqID}" else ""}" +
                        "${if (request != null) "\n\tMsgID：${request.requestHead.msgID}" else ""}" +
                        "${request?.stock?.let { "\n\t股票信息：${it.name}(${it.symbol}.${it.market})" } ?: ""}" +
                        "\n}"
                val body = "\nBody " + loggedBody
                val logText = "订阅成功，返回数据" + "  read：" + head + body
                Log.i("QUOTE_SOCKET", logText)
            } catch (e: Exception) {
                Log.e("QUOTE_SOCKET", "----- ----- Error ----- -----")
                Log.e("QUOTE_SOCKET", "SocketLogger 日志解析失败：${e.message}")
            }
        }

    }

    /**
     * Unlike logResponse, this ignores logType, so it prints in PROTOBUF_RAW mode too, and the
     * body text is printed as given.
     */
    fun logRequestFailure(request: Session?, body: String?) {
        if (logEnabled) {
            Log.e("QUOTE_SOCKET", "----- ----- Error ----- -----")
            val head =
                "\nHead {" +
                        "${if (request != null) "\n\tReqID：${request.requestHead.reqID}" else ""}" +
                        "${if (request != null) "\n\tMsgID：${request.requestHead.msgID}" else ""}" +
                        "${request?.stock?.let { "\n\t股票信息：${it.name}(${it.symbol}.${it.market})" } ?: ""}" +
                        "\n}"
            val body =
                "\nBody {" +
                        "\n\t$body" +
                        "\n}"
            val logText = "订阅失败" + "  read：" + head + body
            Log.i("QUOTE_SOCKET", logText)

        }
    }

    fun isProtobufRaw() = logType == LogType.PROTOBUF_RAW
}
