/*
 * Holds up, flat and down counts plus a sector code, and moves them through an Android Parcel.
 * Each nullable field goes out as an int flag (0 for null, 1 otherwise), followed by its long only
 * when present. CREATOR reads the same flag-then-value pairs in the same field order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class GalriRexData(
        var up: Long? = 0,
        var flat: Long? = 0,
        var down: Long? = 0,
        var sector: Long? = 0
): Parcelable {
    /**
     * 1为上证 2为深证, 5为创业
     */
    fun isSh(): Boolean {
        // sector is nullable, so a null sector makes isSh, isSz and isCy all return false.
        return sector == 1L
    }

    fun isSz(): Boolean {
        return sector == 2L
    }

    fun isCy(): Boolean {
        return sector == 5L
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // run{1} yields 1 for any non-null value, so a 0 flag means null; the reader relies on
        // this exact field order, and reordering here would shift every later value.
        dest.writeInt(up?.run{1}?:0)
        up?.let { dest.writeLong(it) }
        dest.writeInt(flat?.run{1}?:0)
        flat?.let { dest.writeLong(it) }
        dest.writeInt(down?.run{1}?:0)
        down?.let { dest.writeLong(it) }
        dest.writeInt(sector?.run{1}?:0)
        sector?.let { dest.writeLong(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalriRexData> = object : Parcelable.Creator<GalriRexData> {
            override fun createFromParcel(source: Parcel): GalriRexData = GalriRexData(
                    source.readInt().run { if (this == 0) null else source.readLong() },
                    source.readInt().run { if (this == 0) null else source.readLong() },
                    source.readInt().run { if (this == 0) null else source.readLong() },
                    source.readInt().run { if (this == 0) null else source.readLong() }
            )
            override fun newArray(size: Int): Array<GalriRexData?> = arrayOfNulls(size)
        }
    }
}
