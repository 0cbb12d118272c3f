/*
 * Parcelable model of a live activity's user, ticket and appointment details; writeToParcel and
 * CREATOR share one field order, with the nullable ticketStatus carried behind a presence flag.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

class LiveActivityInfo(
        var userName:String? = "",
        var ticketStatus:Int? = 0,
        var appointmentStatus:String? = "",
        var roomNo:String? = "",
        var activityNo:String? = "",
        var count:String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        // A leading 0 marks a null ticket status; otherwise 1 is followed by the value
        val status = ticketStatus
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(appointmentStatus)
        parcel.writeString(roomNo)
        parcel.writeString(activityNo)
        parcel.writeString(count)
    }

    /**
     * True only when ticketStatus is 1; null, 0 or any other value gives false.
     */
    fun hasTicket():Boolean{
        return ticketStatus != null && ticketStatus == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveActivityInfo> = object : Parcelable.Creator<LiveActivityInfo> {
            override fun createFromParcel(parcel: Parcel): LiveActivityInfo {
                // Arguments are evaluated left to right, so reads follow write order; for a null
                // ticketStatus the flag 0 is read and no value int follows, while 1, 2 restores
                // ticketStatus 2.
                return LiveActivityInfo(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<LiveActivityInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
