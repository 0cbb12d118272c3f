/*
 * Holds the stock parameters that SimpleMarketFragment passes through its arguments bundle.
 * writeToParcel writes four strings and then a long, and the Parcel constructor reads them back in
 * that same order, so the two must change together. The platform uses the CREATOR companion to
 * rebuild instances.
 */
package com.soltetec.vitrualanchor.logic.data

import android.os.Parcel
import android.os.Parcelable

data class FuncParams(
    var name: String,
    var symbol: String,
    var market: String,
    var exchange: String,
    var tradeDate: Long,
) : Parcelable {

    // Missing strings in the parcel fall back to empty values
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(symbol)
        parcel.writeString(market)
        parcel.writeString(exchange)
        parcel.writeLong(tradeDate)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FuncParams> {
        override fun createFromParcel(parcel: Parcel): FuncParams {
            return FuncParams(parcel)
        }

        /**
         * The slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<FuncParams?> {
            return arrayOfNulls(size)
        }
    }
}
