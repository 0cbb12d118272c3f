/*
 * Holds a code and a market read by Gson from the JSON keys ProdCode and HqTypeCode. It can also
 * be passed as a Parcelable with both strings written and read in the same order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StockThemeStocks(
    @SerializedName(value = "ProdCode") val code: String? = "",
    @SerializedName(value = "HqTypeCode") val market: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(market)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockThemeStocks> = object : Parcelable.Creator<StockThemeStocks> {
            // Both properties are nullable, so a null written by writeString comes back as null
            // here and is not replaced by the empty-string default.
            override fun createFromParcel(source: Parcel): StockThemeStocks = StockThemeStocks(
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<StockThemeStocks?> = arrayOfNulls(size)
        }
    }
}
