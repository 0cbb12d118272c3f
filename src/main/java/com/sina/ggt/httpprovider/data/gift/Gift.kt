/*
 * Defines a gift record that an Android Parcel can carry, plus a nested data class of codes, a
 * period number, a count and a type. writeToParcel writes the twelve fields in a fixed order, and
 * CREATOR reads them back in that same order to rebuild the object, so both must change together
 * when a field is added.
 */
package com.sina.ggt.httpprovider.data.gift

import android.os.Parcel
import android.os.Parcelable

data class Gift(val giftIcon:String = "",
                var nickname: String = "",
                val giftName:String = "",
                val giftCode:String = "",
                var giftNumber:Int = 0,
                val giftEffect:String = "",
                var photoUrl:String = "",
                val fanCard:String = "",
                var choose:Boolean = false,
                var formLocal:Boolean = false,
                var localSendCount:Int,
                var roomToken:String
):Parcelable {

    /**
     * Caps the displayed count as text: 100 gives "99+", 99 gives "99", and zero or negative
     * values print unchanged.
     */
    fun gainGiftNumber():String{
        return if (giftNumber>99)"99+" else giftNumber.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(giftIcon)
        parcel.writeString(nickname)
        parcel.writeString(giftName)
        parcel.writeString(giftCode)
        parcel.writeInt(giftNumber)
        parcel.writeString(giftEffect)
        parcel.writeString(photoUrl)
        parcel.writeString(fanCard)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (choose) 1 else 0)
        parcel.writeInt(if (formLocal) 1 else 0)
        parcel.writeInt(localSendCount)
        parcel.writeString(roomToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            // Arguments are positional and must follow writeToParcel's order; a null string read
            // throws through !!.
            return Gift(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }

    data class SendGiftReq(
        var concernCode: String,
        var periodNo: String,
        var giftCode: String,
        var giftNumber: Int,
        var concernType: Int = 0)
}
