/*
 * Lets a live-room teacher's id and text profile travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR reads them back in that same order to rebuild
 * the object.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class LiveRoomTeacher(
        var id: Long,
        var photoUrl: String,
        var realName: String,
        var teacherName: String,
        var teacherNo: String,
        var achieveTitle: String,
        var achieveRemark: String,
        var introduction: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the reads in createFromParcel. Reordering either side
     * assigns strings to the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(photoUrl)
        out.writeString(realName)
        out.writeString(teacherName)
        out.writeString(teacherNo)
        out.writeString(achieveTitle)
        out.writeString(achieveRemark)
        out.writeString(introduction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomTeacher> = object : Parcelable.Creator<LiveRoomTeacher> {
            override fun createFromParcel(parcel: Parcel): LiveRoomTeacher {
                // Arguments are read in constructor order, starting with the long id. Each
                // readString result is forced non-null with !!, so a null string in the parcel
                // throws NullPointerException.
                return LiveRoomTeacher(parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            // Returns an array of nulls of the requested size for the Creator contract.
            override fun newArray(size: Int): Array<LiveRoomTeacher?> {
                return arrayOfNulls(size)
            }
        }
    }
}
