/*
 * Makes a list of HoldHotBeanItem passable through an Android Parcel.
 */
package com.sina.ggt.httpprovider.data.lorrorix

import android.os.Parcel
import android.os.Parcelable

class HoldHotBean : ArrayList<HoldHotBeanItem>(), Parcelable {
    override val size: Int
        get() = super.size

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the constant 1, not the list items.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<HoldHotBean> {
        /**
         * Reads that int and returns a new empty list, so a restored instance holds no items.
         */
        override fun createFromParcel(parcel: Parcel): HoldHotBean {
            parcel.readInt()
            return HoldHotBean()
        }

        override fun newArray(size: Int): Array<HoldHotBean?> {
            return arrayOfNulls(size)
        }
    }
}
