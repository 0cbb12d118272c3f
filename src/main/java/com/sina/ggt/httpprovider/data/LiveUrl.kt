/*
 * Holds a cover URL and a url and makes them Parcelable, writing and reading both strings in one
 * shared order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class LiveUrl(
        var coverURL: String,
        var url: String
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        /**
         * coverURL is written before url. Reads follow the same order, so swapping either side
         * swaps the two values.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(coverURL)
                out.writeString(url)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LiveUrl> = object : Parcelable.Creator<LiveUrl> {
                        override fun createFromParcel(parcel: Parcel): LiveUrl {
                                // Both reads use !!, so a null string in the parcel throws instead
                                // of building a LiveUrl.
                                return LiveUrl(parcel.readString()!!, parcel.readString()!!)
                        }

                        override fun newArray(size: Int): Array<LiveUrl?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
