/*
 * Makes the data class Parcelable by writing its three nullable strings in a fixed order and
 * reading them back through CREATOR.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The stock a strategy recorded: market, code (inst) and name.
 */
data class RecordStockBean(
        var market: String? = null,
        var inst: String? = null,
        var name: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes market, inst and name in this order. createFromParcel passes them back by position
     * into the constructor, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(market)
        dest.writeString(inst)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordStockBean> = object : Parcelable.Creator<RecordStockBean> {
            override fun createFromParcel(source: Parcel): RecordStockBean =
                    RecordStockBean(source.readString(), source.readString(), source.readString())

            // arrayOfNulls gives an array of the requested size whose slots start as null, which
            // the element type allows.
            override fun newArray(size: Int): Array<RecordStockBean?> = arrayOfNulls(size)
        }
    }
}
