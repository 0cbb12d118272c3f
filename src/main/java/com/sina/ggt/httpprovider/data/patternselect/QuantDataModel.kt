/*
 * Holds one stock's quote and pattern data and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and CREATOR reads them back in
 * that same order, so any field added or moved must change both sequences together. The nullable
 * preClosePrice is written as a 0/1 flag, followed by the double only when the flag is 1. The
 * nested stock goes through writeParcelable and is read back with this class's classloader.
 */
package com.sina.ggt.httpprovider.data.patternselect

import android.os.Parcel
import android.os.Parcelable
import com.lorneza.data.Stock

data class QuantDataModel(
    var lastPx: Double = 0.0,
    var pxChangeRate: Double = 0.0,
    val background: String = "",
    val highestGain: Long = 0L,
    val market: String = "",
    val openTime: Long = 0L,
    val prodName: String = "",
    val shapeCode: String = "",
    val shapeName: String = "",
    val symbol: String = "",
    val cover: String = "",
    val video: String = "",
    var preClosePrice: Double? = 0.0,
    var startTime: Long = 0L,
    var updateTime: Long = 0L,
    var stock:Stock = Stock()
) : Parcelable {
    /**
     * Scales the stored openTime by 1000 (1500 gives 1500000). The property itself stays unscaled,
     * and that unscaled value is what gets parceled.
     */
    fun openTime() = openTime * 1000
    /**
     * Returns 0.0 in place of null, so callers always get a plain Double.
     */
    fun preClosePriceValue() = preClosePrice ?: 0.0

    fun setPreClosePrice(price: Double) {
        preClosePrice = price
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuantDataModel> {
            override fun createFromParcel(parcel: Parcel): QuantDataModel {
                // Each readString()!! throws if the parcel holds a null string. A value of 0 for
                // the preClosePrice flag restores null, and any other value reads the following
                // double.
                return QuantDataModel(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readParcelable(QuantDataModel::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<QuantDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeDouble(lastPx)
            writeDouble(pxChangeRate)
            writeString(background)
            writeLong(highestGain)
            writeString(market)
            writeLong(openTime)
            writeString(prodName)
            writeString(shapeCode)
            writeString(shapeName)
            writeString(symbol)
            writeString(cover)
            writeString(video)
            // The flag lets CREATOR tell null apart from a real price, which a bare writeDouble
            // could not.
            if (null == preClosePrice) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(preClosePrice!!)
            }
            writeLong(startTime)
            writeLong(updateTime)
            // The flags are passed through so the nested Stock is written under the same flags as
            // this object.
            writeParcelable(stock, flags)
        }
    }

}
