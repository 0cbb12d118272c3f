/*
 * Carries rise, fall and flat counts with their percentages, and flattens them into a Parcel as
 * three ints followed by three doubles. CREATOR reads them back in that same order, so the write
 * and read sequences must change together.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

public data class RFData(
        var RizeCount: Int = 0,
        var FallCount: Int = 0,
        var FlatCount: Int = 0,
        var RisePercent: Double = 0.0,
        var FallPercent: Double = 0.0,
        var FlatPercent: Double = 0.0
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(RizeCount)
        dest.writeInt(FallCount)
        dest.writeInt(FlatCount)
        dest.writeDouble(RisePercent)
        dest.writeDouble(FallPercent)
        dest.writeDouble(FlatPercent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RFData> = object : Parcelable.Creator<RFData> {
            // Arguments are positional, so the three readInt results fill RizeCount, FallCount and
            // FlatCount, and the readDouble results fill the three percents.
            override fun createFromParcel(source: Parcel): RFData = RFData(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble()
            )
            override fun newArray(size: Int): Array<RFData?> = arrayOfNulls(size)
        }
    }
}
