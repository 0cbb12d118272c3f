/*
 * Wraps a list of RecommendInfo items, empty by default.
 */
package com.sina.ggt.httpprovider.data.quote

import com.sina.ggt.httpprovider.data.RecommendInfo

data class FollowVideoInfo(
        var data: ArrayList<RecommendInfo> = arrayListOf()
)
