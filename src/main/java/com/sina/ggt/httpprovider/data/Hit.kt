/*
 * Wraps one mutable Int counter as a Parcelable. writeToParcel writes hit as a single Int, and
 * CREATOR's createFromParcel reads exactly one Int back into a new Hit.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class Hit(var hit: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(hit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hit> = object : Parcelable.Creator<Hit> {
            override fun createFromParcel(parcel: Parcel): Hit {
                return Hit(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Hit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
