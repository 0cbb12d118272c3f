/*
 * Holds asset strings and an optional list of positions, flattened into a Parcel and rebuilt from
 * it. The reads in createFromParcel follow the exact write order of writeToParcel, so a change to
 * one needs the same change to the other.
 */
package com.sina.ggt.httpprovider.data.lorrorix

import android.os.Parcel
import android.os.Parcelable

data class HolderData(
    var availAssert: String? = null,
    var allPosition: List<AllPosition>? = null,
    var frozenAssert: String? = null,
    var initAssert: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HolderData> {
        override fun createFromParcel(parcel: Parcel): HolderData {
            return HolderData(
                availAssert = parcel.readString(),
                allPosition = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<AllPosition>(size).apply {
                        repeat(size) { add(AllPosition.CREATOR.createFromParcel(parcel)) }
                    }
                },
                frozenAssert = parcel.readString(),
                initAssert = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HolderData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(availAssert)
        allPosition.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for (position in it) {
                    // Each position writes itself inline and is read back through
                    // AllPosition.CREATOR.
                    position.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(frozenAssert)
        out.writeString(initAssert)
    }
}
