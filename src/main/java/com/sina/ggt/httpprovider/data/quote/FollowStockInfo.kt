/*
 * Carries a pair of related stocks, the current one and another with its market and exchange,
 * between Android components as a Parcelable. writeToParcel writes the seven strings in
 * constructor order and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.sina.ggt.httpprovider.data.quote

import android.os.Parcel
import android.os.Parcelable

data class FollowStockInfo(var market: String = "",
                           var currstock: String = "",
                           var otherStockId: String = "",
                           var otherstock: String = "",
                           var otherMarket: String = "",
                           var otherExchange: String = "",
                           var stockId: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowStockInfo> = object : Parcelable.Creator<FollowStockInfo> {
            // The !! throws if a slot holds null; all fields are non-null, so writeToParcel writes
            // none.
            override fun createFromParcel(parcel: Parcel): FollowStockInfo = FollowStockInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FollowStockInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(market)
        out.writeString(currstock)
        out.writeString(otherStockId)
        out.writeString(otherstock)
        out.writeString(otherMarket)
        out.writeString(otherExchange)
        out.writeString(stockId)
    }
}
