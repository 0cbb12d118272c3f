/*
 * Wraps a nullable status string and passes it through a Parcel as a single string, which
 * createFromParcel reads back in the same position.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class PromotionBean(
    var status: String?=""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true only for the exact, case-sensitive status "UP"; null or any other value gives
     * false.
     */
    fun isPresence():Boolean{
        return "UP"==status
    }

    companion object CREATOR : Parcelable.Creator<PromotionBean> {
        override fun createFromParcel(parcel: Parcel): PromotionBean {
            return PromotionBean(parcel.readString())
        }

        override fun newArray(size: Int): Array<PromotionBean?> {
            return arrayOfNulls(size)
        }
    }
}
