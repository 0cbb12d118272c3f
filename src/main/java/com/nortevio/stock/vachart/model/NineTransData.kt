/*
 * Holds one JSON record read by Gson, with each field bound to an explicit key equal to its name.
 */
package com.nortevio.stock.vachart.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from renaming or removing the class, so Gson's reflection still finds
 * these fields.
 */
@Keep
data class NineTransData(
        @SerializedName("close")
        val close: Double?,
        @SerializedName("direction")
        val direction: Int?,
        @SerializedName("feedTimestamp")
        val feedTimestamp: Long?,
        @SerializedName("market")
        val market: String?,
        @SerializedName("period")
        val period: String?,
        @SerializedName("sign")
        val sign: Int?,
        @SerializedName("startTime")
        val startTime: Long?,
        @SerializedName("symbol")
        val symbol: String?
)
