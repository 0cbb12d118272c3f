/*
 * Carries a stock's market, name and symbol, plus an integer last price and change rate, and
 * parcels them. writeToParcel and CREATOR must keep the same order: Int, String, String, Int,
 * String.
 */
package com.sina.ggt.httpprovider.data.patternselect

import android.os.Parcel
import android.os.Parcelable

data class SelectStack(
    val lastPx: Int = 0,
    val market: String = "",
    val prodName: String = "",
    val pxChangeRate: Int = 0,
    val symbol: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectStack> {
            override fun createFromParcel(parcel: Parcel): SelectStack {
                // readString()!! throws on a null entry. The fields written here are non-null
                // Strings, so a parcel from writeToParcel reads back cleanly.
                return SelectStack(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SelectStack?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Reordering these writes without changing createFromParcel would swap values, or make
            // a read fail.
            writeInt(lastPx)
            writeString(market)
            writeString(prodName)
            writeInt(pxChangeRate)
            writeString(symbol)
        }
    }

}
