/*
 * Describes one gift slot in a box by its order, delay in minutes and claim status, and passes it
 * between Android components as a Parcelable that writes and reads its three ints in one fixed
 * order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class BoxGiftInfo(var boxSort: Int = 0, var delayMinute: Int = 0, var status: Int = 0) : Parcelable {

    /**
     * 0 不可领取 1 可领取 2 已领取
     */
    fun available(): Boolean {
        return status == 1
    }

    fun availabled(): Boolean {
        return status == 2
    }

    fun unAvailable(): Boolean {
        return status == 0
    }

    fun isBoxPicked(): Boolean {
        // True for status 2 and for any value other than 0 or 1.
        return !available() && !unAvailable()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(boxSort)
        parcel.writeInt(delayMinute)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoxGiftInfo> {
        override fun createFromParcel(parcel: Parcel): BoxGiftInfo {
            // The arguments are read in the order writeToParcel wrote them.
            return BoxGiftInfo(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<BoxGiftInfo?> {
            return arrayOfNulls(size)
        }
    }
}
