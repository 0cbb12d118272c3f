/*
 * Stores three optional GalriRexData values, sh, sz and cy, and makes IndexData Parcelable by
 * writing each value behind a presence flag. createFromParcel reads the values back in the same
 * order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class IndexData(
        var sh: GalriRexData? = null,
        var sz: GalriRexData? = null,
        var cy: GalriRexData? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 0 for a null field, or 1 followed by its data. Keep the order sh, sz, cy, because
        // CREATOR reads the values in that exact sequence.
        if (sh == null) out.writeInt(0)
        else {
            out.writeInt(1)
            sh!!.writeToParcel(out, flags)
        }
        if (sz == null) out.writeInt(0)
        else {
            out.writeInt(1)
            sz!!.writeToParcel(out, flags)
        }
        if (cy == null) out.writeInt(0)
        else {
            out.writeInt(1)
            cy!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndexData> = object : Parcelable.Creator<IndexData> {
            override fun createFromParcel(parcel: Parcel): IndexData {
                // A flag of 0 gives null, and any other flag means a GalriRexData follows. For
                // example, sh null and sz set read as 0, then 1 and sz's data.
                val sh = if (parcel.readInt() == 0) null else GalriRexData.CREATOR.createFromParcel(parcel)
                val sz = if (parcel.readInt() == 0) null else GalriRexData.CREATOR.createFromParcel(parcel)
                val cy = if (parcel.readInt() == 0) null else GalriRexData.CREATOR.createFromParcel(parcel)
                return IndexData(sh, sz, cy)
            }

            override fun newArray(size: Int) = arrayOfNulls<IndexData>(size)
        }
    }
}
