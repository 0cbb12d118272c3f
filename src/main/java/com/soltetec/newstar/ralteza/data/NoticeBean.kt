/*
 * Holds one notice's picture, text and a JSON link list; links parses textLink into NoticeLinkItem
 * entries on every read.
 */
package com.soltetec.newstar.ralteza.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
data class NoticeBean(
        var noticePictureLink: String? = null, // 图片地址
        var noticeText: String? = null,
        var textLink: String?=null // 其他鏈接
) {
    val links: List<NoticeLinkItem>?
        get() {
            // A null or empty textLink gives an empty list rather than null, so callers can
            // iterate it directly.
            return if (textLink.isNullOrEmpty()) {
                emptyList()
            } else
                try {
                    val gson = Gson()
                    return NBSGsonInstrumentation.fromJson(gson,
                            textLink,
                            object : TypeToken<List<NoticeLinkItem>>() {
                            }.type) as? List<NoticeLinkItem>
                } catch (e: Exception) {
                    // Malformed JSON gives null, unlike the empty case; a non-list result also
                    // becomes null through the safe cast.
                    return null
                }
        }
}
