/*
 * Models one moving-average line with an id, a period in days and a status. All three have
 * defaults, so a no-argument instance has id 1, period "5" and status "0". It parcels itself as an
 * int followed by two strings.
 */
package com.soltetec.newstar.module.fq.ma

import android.os.Parcel
import android.os.Parcelable

data class MaSettingItemBean(
    var id: Int = 1,
    var day: String = "5",//day默认5
    var status: String = "0"
)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(day)
        out.writeString(status)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaSettingItemBean> = ItemCreator()

        class ItemCreator : Parcelable.Creator<MaSettingItemBean> {
            override fun createFromParcel(parcel: Parcel): MaSettingItemBean {
                // Reads in the same order as the writes, and the !! throws if a string comes back
                // null.
                return MaSettingItemBean(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MaSettingItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
