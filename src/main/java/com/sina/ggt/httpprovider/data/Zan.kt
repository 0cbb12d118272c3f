/*
 * Wraps a nullable timestamp string so it can be passed as a Parcelable.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class Zan(
        var currentTime: String?
) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(currentTime)
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Zan> {
                        // readString returns null when null was written, so a missing time comes
                        // back as null.
                        override fun createFromParcel(source: Parcel): Zan = Zan(source.readString())
                        override fun newArray(size: Int): Array<Zan?> = arrayOfNulls(size)
                }
        }
}
