/*
 * Carries one stock's limit-up statistics so Android can pass it between components as a
 * Parcelable.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class ZTGeneData(
        var TopStopClDate: String,                              // 最近一次涨停日期
        var TopYearNum: Double,                                 // 一字连板高度
        var TopStopRate: Double,                                // 该票涨停总占比
        var TopStopOpRate: Double,                              // 该票炸板总占比
        var TopStopClRate: Double                               // 该票封板率
) : Parcelable {
        override fun describeContents(): Int {
                // 0 means the object carries no file descriptors.
                return 0
        }

        /**
         * Fields are written in constructor order, and createFromParcel reads them back in that
         * same order, so reordering either side scrambles the values.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(TopStopClDate)
                out.writeDouble(TopYearNum)
                out.writeDouble(TopStopRate)
                out.writeDouble(TopStopOpRate)
                out.writeDouble(TopStopClRate)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ZTGeneData> = object : Parcelable.Creator<ZTGeneData> {
                        // The !! relies on the non-null date property having been written, so a
                        // parcel holding null at that position throws.
                        override fun createFromParcel(source: Parcel): ZTGeneData = ZTGeneData(
                                source.readString()!!,
                                source.readDouble(),
                                source.readDouble(),
                                source.readDouble(),
                                source.readDouble()
                        )
                        // The framework fills this array of nulls when reading several of these
                        // objects.
                        override fun newArray(size: Int): Array<ZTGeneData?> = arrayOfNulls(size)
                }
        }
}
