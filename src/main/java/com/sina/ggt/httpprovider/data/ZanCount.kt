/*
 * Wraps a single hit count as a Parcelable for passing between Android components.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class ZanCount (
        var hit: Int
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                // The only field goes out as one int, and createFromParcel reads exactly one int
                // back.
                out.writeInt(hit)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ZanCount> = object : Parcelable.Creator<ZanCount> {
                        override fun createFromParcel(source: Parcel): ZanCount = ZanCount(source.readInt())
                        override fun newArray(size: Int): Array<ZanCount?> = arrayOfNulls(size)
                }
        }

}
