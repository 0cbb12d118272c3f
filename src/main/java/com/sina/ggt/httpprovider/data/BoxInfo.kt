/*
 * Bundles a box's server time, id, gift slots and an optional fan gift into one Parcelable. It is
 * written as a long, a string, a count followed by that many BoxGiftInfo records, and a flag
 * followed by a GiftInfo when the flag is set. createFromParcel must read these in the same order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class BoxInfo(var serverTime: Long = 0L,
                   var boxId: String = "",
                   var boxGifts: ArrayList<BoxGiftInfo> = arrayListOf(),
                   var fanGiftDTO: GiftInfo? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BoxInfo> {
        override fun createFromParcel(parcel: Parcel): BoxInfo {
            val serverTime = parcel.readLong()
            val boxId = parcel.readString()!!
            val arrayList = arrayListOf<BoxGiftInfo>()
            // The count written by writeToParcel sets how many records follow; with a count of 0
            // the list stays empty.
            repeat(parcel.readInt()) {
                arrayList.add(BoxGiftInfo.createFromParcel(parcel))
            }

            // A 0 marker means no fan gift was written, and any other value means a GiftInfo
            // follows.
            val fanGiftDTO = if (parcel.readInt() == 0) {
                null
            } else {
                GiftInfo.CREATOR.createFromParcel(parcel)
            }
            return BoxInfo(serverTime, boxId, arrayList, fanGiftDTO)
        }

        override fun newArray(size: Int): Array<BoxInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(serverTime)
        parcel.writeString(boxId)
        parcel.writeInt(boxGifts.size)
        boxGifts.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (fanGiftDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fanGiftDTO!!.writeToParcel(parcel, flags)
        }
    }
}
