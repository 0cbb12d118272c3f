/*
 * Holds a VIP column's display data and flattens it into an Android Parcel and back. writeToParcel
 * writes the fields in a fixed order, putting a 0/1 flag before the nullable count and before the
 * nested news item. CREATOR.createFromParcel reads them back in that same order, so the two must
 * always change together.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class VipColumnInfo(
        val backImage: String,
        val coverImage: String,
        val code: String,
        val fistNewsShowTime: Long,
        val image: String,
        val introduction: String,
        val name: String,
        val summary: String?,
        val columnImage: String?,
        val concernCount: Long?,
        var isRead: Boolean,
        var newsImportantDTO: NewsImportant? = null) : Parcelable {

    /**
     * trackSource and trackTitle are not written to the Parcel, so a copy read back from one
     * starts with both empty.
     */
    var trackSource: String = ""

    var trackTitle: String = ""

    /**
     * Gives an empty string when newsImportantDTO is null.
     */
    fun newsId(): String {
        return newsImportantDTO?.newsId ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backImage)
        parcel.writeString(coverImage)
        parcel.writeString(code)
        parcel.writeLong(fistNewsShowTime)
        parcel.writeString(image)
        parcel.writeString(introduction)
        parcel.writeString(name)
        parcel.writeString(summary)
        parcel.writeString(columnImage)
        // A 0/1 flag comes before the count so that a null concernCount can be told apart when it
        // is read back.
        if (concernCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(concernCount)
        }
        parcel.writeInt(if (isRead) 1 else 0)

        // The nested NewsImportant writes its own fields into this same Parcel right after the
        // flag.
        if (newsImportantDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            newsImportantDTO!!.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipColumnInfo> {
        override fun createFromParcel(parcel: Parcel): VipColumnInfo {
            // Each read matches the write order, and the !! on the non-null strings throws if a
            // null was written in that slot.
            return VipColumnInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) NewsImportant.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<VipColumnInfo?> {
            return arrayOfNulls(size)
        }
    }

}
