/*
 * Holds a consignee's address parts, name and phone together with an order number, and flattens
 * them into an Android Parcel so they can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because a Parcel is read back by
 * position.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

data class ConsigneeInfo(
    var consigneeAddr: String = "",
    var consigneeProvince: String = "",
    var consigneeCity: String = "",
    var consigneeArea: String = "",
    var consigneeName: String = "",
    var consigneePhone: String = "",
    var orderNo: String = ""
) : Parcelable {

    /**
     * Writes the fields in constructor order, so reordering them here without changing
     * createFromParcel would swap values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consigneeAddr)
        parcel.writeString(consigneeProvince)
        parcel.writeString(consigneeCity)
        parcel.writeString(consigneeArea)
        parcel.writeString(consigneeName)
        parcel.writeString(consigneePhone)
        parcel.writeString(orderNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsigneeInfo> {
        /**
         * Reads seven strings in the order they were written, and the !! works because every field
         * is written non-null.
         */
        override fun createFromParcel(parcel: Parcel): ConsigneeInfo {
            return ConsigneeInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConsigneeInfo?> {
            return arrayOfNulls(size)
        }
    }

}
