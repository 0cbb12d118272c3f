/*
 * An immutable stock record whose five non-null strings are written to a Parcel and read back in
 * the same order by CREATOR.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class StockInfo(
    val market: String,
    val code: String,
    val createTime: String,
    val name: String,
    val exchange: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(market)
        writeString(code)
        writeString(createTime)
        writeString(name)
        writeString(exchange)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockInfo> = object : Parcelable.Creator<StockInfo> {
            // The !! assertions throw if a string comes back null. Since every property is
            // non-null, writeToParcel never writes a null, so a matching write and read succeed.
            override fun createFromParcel(source: Parcel): StockInfo = StockInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<StockInfo?> = arrayOfNulls(size)
        }
    }
}
