/*
 * Parcelable wrapper for one nullable overStatus flag, written and read as one or two ints.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

class LastLiveStatusInfo(var overStatus: Boolean? = false) : Parcelable {
    override fun describeContents() = 0

    // A leading 0 marks a null status; otherwise 1 is followed by the status as 0 or 1
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val status = overStatus
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (status) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastLiveStatusInfo> = object : Parcelable.Creator<LastLiveStatusInfo> {
            // Reads in write order: a first int of 0 gives null; otherwise the second int decides,
            // so a written 1, 1 restores true and 1, 0 restores false.
            override fun createFromParcel(source: Parcel): LastLiveStatusInfo = LastLiveStatusInfo(if (source.readInt() == 0) null else source.readInt() != 0)
            override fun newArray(size: Int): Array<LastLiveStatusInfo?> = arrayOfNulls(size)
        }
    }



}
