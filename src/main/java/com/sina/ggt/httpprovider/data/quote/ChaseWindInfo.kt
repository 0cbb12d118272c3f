package com.sina.ggt.httpprovider.data.quote

import android.os.Parcelable
import com.sina.ggt.httpprovider.data.RecommendInfo
import kotlinx.android.parcel.Parcelize

/**
 * 追风
 * **/
@Parcelize
data class ChaseWindInfo(
        var type: Int = 0,
        var columnInfo: RecommendInfo? = null,
        var topicInfo: SpecialTopicInfo? = null,
        var replayInfo: ReplayInfo? = null) : Parcelable
