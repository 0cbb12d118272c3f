/*
 * Carries gift-sending properties as a Parcelable data class, so an instance can be put into a
 * Bundle or Intent. SendGiftEventFunctions.kt turns it into tracking events. writeToParcel and
 * createFromParcel must handle the five strings in the same order.
 */
package com.sina.ggt.sensorsdata

import android.os.Parcel
import android.os.Parcelable

data class SendGiftEvent(
    var source: String = "",
    var code: String = "",
    var publisherId: String = "",
    var roomId: String = "",
    var quantity: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(source)
            writeString(code)
            writeString(publisherId)
            writeString(roomId)
            writeString(quantity)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendGiftEvent> {
            // Each !! throws if a string reads back as null; writes store non-null values because
            // every field is non-null.
            override fun createFromParcel(parcel: Parcel) = SendGiftEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SendGiftEvent>(size)
        }
    }

}
