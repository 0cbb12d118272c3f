@file:JvmName("TopicUrlUtils")

package app.common.util

import android.text.TextUtils
import e40.t_2

/**
 * A null or empty url returns false without running the match.
 */
fun isTopicDetailUrl(url: String?): Boolean {
    return if (TextUtils.isEmpty(url)) {
        false
    } else t_2.F(url!!, "topicDetail", false, 2, null)
}
