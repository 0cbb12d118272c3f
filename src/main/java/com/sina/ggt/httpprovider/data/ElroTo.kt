package com.sina.ggt.httpprovider.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A stock picked by a strategy pool, with its quote and the time it was picked.
 */
@Parcelize
data class ElroTo(
    var name: String? = "",
    var market: String? = "",
    var inst: String? = "",
    var price: String? = "--",
    var upDownVal: String? = "",
    var upDownFloatVal: Float = 0f,
    var inTime: Long = 0,
    var exchange: String? = "",
    var symbol: String? = "",
    var code: String? = "",
    var stock_id: String? = ""
) : Parcelable
