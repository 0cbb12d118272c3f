package com.sina.ggt.httpprovider.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A strategy pool and the stocks it holds. noTime == 1 means its stocks carry no pick date.
 */
@Parcelize
data class ElroToPool(
    var code: String? = "",
    var renriNexName: String? = "",
    var explanation: String? = "",
    var strategyDesc: String? = "",
    var rate: String? = "",
    var stocks: MutableList<ElroTo>? = mutableListOf(),
    var labels: MutableList<String> = mutableListOf(),
    var noTime: Int = 0
) : Parcelable
