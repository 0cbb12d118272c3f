/*
 * Mutable stock quote entry that can be passed through Android Parcels. writeToParcel writes the
 * seven fields in constructor order, and CREATOR reads them back in that same order, so both must
 * change together.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class StocksBean(var market: String? = null,
                      var inst: String? = null,
                      var exchange: String? = null,
                      var name: String? = null,
                      var upDownVal: String? = null,
                      var upDownFloatVal: Double = 0.0,
                      var inTime: Long = 0) : Parcelable {


    override fun describeContents() = 0

    /**
     * Null strings survive the round trip because writeString accepts null and readString returns
     * it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(market)
        out.writeString(inst)
        out.writeString(exchange)
        out.writeString(name)
        out.writeString(upDownVal)
        out.writeDouble(upDownFloatVal)
        out.writeLong(inTime)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StocksBean> =  object : Parcelable.Creator<StocksBean> {

            override fun createFromParcel(parcel: Parcel): StocksBean = StocksBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readLong())

            override fun newArray(size: Int): Array<StocksBean?> = arrayOfNulls(size)
        }
    }
}
