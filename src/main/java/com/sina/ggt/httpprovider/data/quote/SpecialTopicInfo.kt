/*
 * Carries one special-topic record between Android components through a hand-written Parcelable.
 * writeToParcel stores the eight properties in declaration order, and CREATOR rebuilds the object
 * by reading them back in that same order through the primary constructor.
 */
package com.sina.ggt.httpprovider.data.quote

import android.os.Parcel
import android.os.Parcelable

data class SpecialTopicInfo(
    var updateTime: Long = 0,
    var title: String = "",
    var name: String = "",
    var subTitle: String = "",
    var introduction: String = "",
    var id: String = "",
    var code: String = "",
    var count: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel writes are positional with no field tags, so this order must match createFromParcel
     * exactly or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(updateTime)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(subTitle)
        parcel.writeString(introduction)
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpecialTopicInfo> {
            override fun createFromParcel(parcel: Parcel): SpecialTopicInfo {
                // The !! throws NullPointerException if a null string is read at any position.
                return SpecialTopicInfo(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SpecialTopicInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
