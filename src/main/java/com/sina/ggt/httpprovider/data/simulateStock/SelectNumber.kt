/*
 * A parcelable number option that records whether it can be chosen and whether it is chosen.
 */
package com.sina.ggt.httpprovider.data.simulateStock

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelectNumber(
        var number: Int,
        var selectable: Boolean,
        var selected: Boolean
) : Parcelable
