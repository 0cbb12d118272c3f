/*
 * Holds one ranking entry (names, head image, rank, profit, capital id, competition flag) and
 * passes it between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable number
 * and the Boolean is preceded by an int presence flag.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class AldeRelData(
        var nickname: String? = null,
        var username: String? = null,
        var headImage: String? = null,
        var rank: Int? = null,
        var profit: Double? = null,
        var capitalId: String? = null,
        var isCompetition: Boolean? = false) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AldeRelData> {
            override fun createFromParcel(parcel: Parcel): AldeRelData {
                // Reads run in the same order as writeToParcel writes; reading a flag as 0 yields
                // null and consumes no value.
                return AldeRelData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AldeRelData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickname)
        out.writeString(username)
        out.writeString(headImage)
        // A 0 flag marks null; otherwise 1 is followed by the value, so rank 5 writes 1 then 5.
        if (rank == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeInt(rank!!)
        }
        if (profit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeDouble(profit!!)
        }
        out.writeString(capitalId)
        if (isCompetition == null) {
            out.writeInt(0)
        } else {
            // The Boolean is stored as an int after the presence flag: 1 for true, 0 for false.
            out.writeInt(1); out.writeInt(if (isCompetition!!) 1 else 0)
        }
    }
}
