/*
 * Parcelable news link model: writeToParcel and CREATOR move the column code list, four text
 * fields and dataType through a Parcel in one fixed order, so the two must change together.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class LinkNewsModel(
    var columnCode: ArrayList<String> = arrayListOf(),
    var newsId: String = "",
    var appCode: String = "",
    var title: String = "",
    var img: String = "",
    var introduction: String = "",
    var dataType: Int = -1
) : Parcelable {

    /**
     * Field order here must match the argument order in createFromParcel, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(columnCode)
        parcel.writeString(newsId)
        parcel.writeString(appCode)
        parcel.writeString(title)
        parcel.writeString(img)
        parcel.writeString(introduction)
        parcel.writeInt(dataType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkNewsModel> = object : Parcelable.Creator<LinkNewsModel> {
            override fun createFromParcel(parcel: Parcel): LinkNewsModel {
                // The non-null assertions hold for parcels from writeToParcel, since every string
                // property it writes is non-null.
                return LinkNewsModel(
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LinkNewsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
