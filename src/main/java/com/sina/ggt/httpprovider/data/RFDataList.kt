/*
 * Groups up to nine nullable RFData entries, one per index, and parcels them as a fixed sequence;
 * Gson maps three of them from numeric JSON keys through SerializedName. Each entry is written as
 * an int presence flag, then, when the flag is 1, the entry's own six fields inline. CREATOR reads
 * flag and body in the same order and delegates each body to RFData.CREATOR, so RFData's layout is
 * part of this one.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RFDataList(
        var DJI: RFData?,
        var inx: RFData?,
        var ixic: RFData?,
        var hscci: RFData?,
        var hscei: RFData?,
        var hsi: RFData?,
        @SerializedName("1000020") var sh: RFData?,
        @SerializedName("1000021") var sz: RFData?,
        @SerializedName("1000022") var cyb: RFData?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null entry writes only the 0 flag and no body, and it reads back as null.
        dest.writeInt(if (this.DJI == null) 0 else 1)
        // run calls RFData.writeToParcel with the entry as receiver; skipping it when null keeps
        // the stream aligned with the reader, which only reads a body after a nonzero flag.
        this.DJI?.run{writeToParcel(dest, flags)}
        dest.writeInt(if (this.inx == null) 0 else 1)
        this.inx?.run{writeToParcel(dest, flags)}
        dest.writeInt(if (this.ixic == null) 0 else 1)
        this.ixic?.run{writeToParcel(dest, flags)}
        dest.writeInt(if (this.hscci == null) 0 else 1)
        this.hscci?.run{writeToParcel(dest, flags)}
        dest.writeInt(if (this.hscei == null) 0 else 1)
        this.hscei?.run{writeToParcel(dest, flags)}
        dest.writeInt(if (this.hsi == null) 0 else 1)
        this.hsi?.run{writeToParcel(dest, flags)}
        dest.writeInt(if (this.sh == null) 0 else 1)
        this.sh?.run{writeToParcel(dest, flags)}
        dest.writeInt(if (this.sz == null) 0 else 1)
        this.sz?.run{writeToParcel(dest, flags)}
        dest.writeInt(if (this.cyb == null) 0 else 1)
        this.cyb?.run{writeToParcel(dest, flags)}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RFDataList> = object : Parcelable.Creator<RFDataList> {
            // Each argument reads a flag, then one RFData if the flag is nonzero; Kotlin evaluates
            // arguments left to right, so the nine reads match the DJI-to-cyb write order.
            override fun createFromParcel(source: Parcel): RFDataList = RFDataList(
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) },
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) },
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) },
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) },
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) },
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) },
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) },
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) },
                    source.readInt().run { if (this == 0) null else RFData.CREATOR.createFromParcel(source) }
            )
            override fun newArray(size: Int): Array<RFDataList?> = arrayOfNulls(size)
        }
    }
}
