/*
 * Holds a replay's time, audience count, period, room and teacher details, and flattens them into
 * an Android Parcel so they can pass between components. writeToParcel and
 * CREATOR.createFromParcel must keep exactly the same field order.
 */
package com.sina.ggt.httpprovider.data.quote

import android.os.Parcel
import android.os.Parcelable

data class ReplayInfo(
    var createTime: Long = 0,
    var onlineUser: Long = 0,
    var periodName: String = "",
    var introduction: String = "",
    var roomNo: String = "",
    val teacher: TeacherInfo? = null,
    var periodNo: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(onlineUser)
        parcel.writeString(periodName)
        parcel.writeString(introduction)
        parcel.writeString(roomNo)
        // A 0 or 1 int marks whether teacher data follows, so the reader knows whether to call
        // TeacherInfo's creator.
        if (teacher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            teacher.writeToParcel(parcel, flags)
        }
        parcel.writeString(periodNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplayInfo> {
        override fun createFromParcel(parcel: Parcel): ReplayInfo {
            // Reads fields back in write order: two longs, three strings, the teacher flag and
            // optional teacher, then periodNo.
            return ReplayInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else TeacherInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReplayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
