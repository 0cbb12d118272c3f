/*
 * True only for a non-empty URL containing "topicDetail"; null gives false.
 */
@file:JvmName("TopicUrlUtils")

package app.common.util

import android.text.TextUtils

fun isTopicDetailUrl(url: String?): Boolean {
    return if (TextUtils.isEmpty(url)) {
        false
    } else url!!.contains("topicDetail")
}
