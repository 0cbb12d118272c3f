package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Attributes of a live period; reportBeginTime and reportEndTime are the start and end times in milliseconds, as text.
 */
data class PeriodAttribute(var reportBeginTime: String? = null, var reportEndTime: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reportBeginTime)
        dest.writeString(reportEndTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodAttribute> = object : Parcelable.Creator<PeriodAttribute> {
            override fun createFromParcel(source: Parcel): PeriodAttribute = PeriodAttribute(source.readString(), source.readString())

            override fun newArray(size: Int): Array<PeriodAttribute?> = arrayOfNulls(size)
        }
    }
}
