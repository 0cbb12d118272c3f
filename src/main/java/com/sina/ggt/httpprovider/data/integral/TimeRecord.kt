/*
 * Holds one timed reward step: a time value, a completion status and the points it gives. It is
 * Parcelable through three ints, which CREATOR reads back in the same order they are written.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

data class TimeRecord(
    var time: Int = 0,
    var status: Int = 0,//0：未完成，非 0：已完成
    var integral: Int = 0//积分
) : Parcelable {

    //状态不为 0 即视为已完成
    val isCompleted: Boolean
        get() = status != 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order time, status, integral must match the positional constructor arguments in
     * createFromParcel, or values swap silently.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.time)
        out.writeInt(this.status)
        out.writeInt(this.integral)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimeRecord> = object : Parcelable.Creator<TimeRecord> {
            override fun createFromParcel(parcel: Parcel): TimeRecord {
                return TimeRecord(
                    parcel.readInt(), parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TimeRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
