/*
 * Holds an address-missing flag and an update time, both nullable. Before each value it writes a
 * presence int, so nulls survive the round trip; flag=true with updateTime=null, for example, is
 * written as 1, 1, 0.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

data class NoAddr(
    var flag: Boolean? = false,
    var updateTime: Long? = 0
) : Parcelable {

    /**
     * A null or false flag both give false.
     */
    fun isAddressUnfilled() = flag == true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (flag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false.
            dest.writeInt(if (flag == true) 1 else 0)
        }

        if (updateTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updateTime!!)
        }

    }

    companion object CREATOR : Parcelable.Creator<NoAddr> {
        override fun createFromParcel(parcel: Parcel): NoAddr {
            return NoAddr(

                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero int reads back as true.
                    parcel.readInt() != 0
                },

                if (parcel.readInt() != 0) {
                    // Read only after a nonzero presence int, just as the writer puts the long
                    // only after a 1.
                    parcel.readLong()
                } else null

            )
        }

        override fun newArray(size: Int): Array<NoAddr?> {
            return kotlin.arrayOfNulls(size)
        }
    }


}
