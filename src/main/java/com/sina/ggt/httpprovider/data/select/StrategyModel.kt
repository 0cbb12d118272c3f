package com.sina.ggt.httpprovider.data.select

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A strategy's name and the time a stock entered it.
 */
@Parcelize
data class StrategyModel(var name: String? = null, var inTime: Long? = null) : Parcelable
