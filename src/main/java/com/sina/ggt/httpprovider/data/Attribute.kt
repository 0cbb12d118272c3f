/*
 * Holds four attribute values as a Parcelable so Android can pass them between components;
 * writeToParcel and CREATOR must read and write the fields in the same order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class Attribute(
        var fenImage: String?,
        var deviceWidth: Int,
        var deviceHeight: Int,
        var pushType: Int
) : Parcelable {

    /**
     * Only pushType 1 counts as a screen recording; any other value gives false.
     */
    fun isScreenRecord():Boolean{
        return pushType == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fenImage)
        parcel.writeInt(deviceWidth)
        parcel.writeInt(deviceHeight)
        parcel.writeInt(pushType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attribute> {
        /**
         * Reads the fields back in the order writeToParcel wrote them; fenImage may come back
         * null, which its nullable type allows.
         */
        override fun createFromParcel(parcel: Parcel): Attribute {
            return Attribute(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<Attribute?> {
            return arrayOfNulls(size)
        }
    }
}
