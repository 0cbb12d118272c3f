/*
 * Holds one quote's market snapshot figures, mostly as preformatted strings plus a numeric volume
 * and two float prices, so they can be passed between Android components as a Parcelable. A parcel
 * carries values by position, not by name. So writeToParcel and CREATOR.createFromParcel must keep
 * the same field order and the same types. Reordering or adding a field means changing both
 * together.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 盘口信息数据类
 */
data class LanriVanModel(
    /**今开*/
    var todayOpens: String = "",
    /**昨收*/
    var yesterdayClose: String = "",
    /**最高*/
    var highest: String = "",
    /**最低*/
    var lowest: String = "",
    /**成交量*/
    var volume: String = "",
    var dVolume: Double = 0.00,
    /**成交额*/
    var turnover: String = "",
    /**换手率*/
    var turnoverRate: String = "",
    /**市盈率*/
    var per: String = "",
    /**总市值*/
    var worth: String = "",
    /**外盘*/
    var outerDisk: String = "",
    /**内盘*/
    var insideDisk: String = "",
    /**振幅*/
    var amplitude: String = "",
    /**流通市值*/
    var circulationWorth: String = "",
    /**涨停*/
    var up: String = "",
    var level: String = "",
    /**跌停*/
    var down: String = "",
    /**均价*/
    var averagePrice: String = "",
    /**最新价*/
    var last: Float = 0f,
    /**昨收*/
    var preClose: Float = 0f

) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor, so no special-content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in this order: five strings, dVolume as a double, twelve strings, then
     * last and preClose as floats. createFromParcel reads them back in exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(todayOpens)
        out.writeString(yesterdayClose)
        out.writeString(highest)
        out.writeString(lowest)
        out.writeString(volume)
        out.writeDouble(dVolume)
        out.writeString(turnover)
        out.writeString(turnoverRate)
        out.writeString(per)
        out.writeString(worth)
        out.writeString(outerDisk)
        out.writeString(insideDisk)
        out.writeString(amplitude)
        out.writeString(circulationWorth)
        out.writeString(up)
        out.writeString(level)
        out.writeString(down)
        out.writeString(averagePrice)
        out.writeFloat(last)
        out.writeFloat(preClose)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how the Parcelable mechanism
         * finds it by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanriVanModel> {
            // Rebuilds the model through the primary constructor's positional arguments. Each
            // readString is asserted non-null. That holds for parcels written by writeToParcel,
            // because every String field is non-nullable. A null string would throw
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): LanriVanModel {
                return LanriVanModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<LanriVanModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
