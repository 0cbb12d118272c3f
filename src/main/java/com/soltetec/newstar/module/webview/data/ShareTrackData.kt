/*
 * Carries three string tracking fields across Android parcels, writing and reading them in the
 * same fixed order of position, type, then columnName.
 */
package com.soltetec.newstar.module.webview.data

import android.os.Parcel
import android.os.Parcelable
import com.nortevio.silver.INoproguard

class ShareTrackData(
    @JvmField val position: String,
    @JvmField val type: String,
    @JvmField val columnName: String
) : Parcelable, INoproguard {
    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(position)
        out.writeString(type)
        out.writeString(columnName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareTrackData> {
            // Reads in the order writeToParcel wrote; a null string read from the parcel throws a
            // NullPointerException at the non-null assertion.
            override fun createFromParcel(parcel: Parcel): ShareTrackData {
                return ShareTrackData(
                    position = parcel.readString()!!,
                    type = parcel.readString()!!,
                    columnName = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ShareTrackData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
