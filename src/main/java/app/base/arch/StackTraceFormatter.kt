/*
 * Builds a compact crash text: the exception message followed by a JSON array of at most the top
 * five stack frames, each with its class, method and line. A null message appears as the text
 * null.
 */
package app.base.arch

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.soltetec.newstar.base.provider.data.CrashStackTrace

fun formatStackTrace(e: Exception): String {

    val stringBuilder: StringBuilder = StringBuilder()
    val list: MutableList<CrashStackTrace> = ArrayList()
    for (s in e.stackTrace) {
        // 最多保留 5 层调用栈
        if (list.size >= 5) {
            break
        }
        list.add(CrashStackTrace(s.className, s.methodName, s.lineNumber))
    }
    return stringBuilder.append(e.message).append(NBSGsonInstrumentation.toJson(Gson(), list))
        .toString()
}
