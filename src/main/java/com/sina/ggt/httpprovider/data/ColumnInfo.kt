/*
 * Carries a column's details between Android components through hand-written Parcelable code:
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order. concernCount and isConcern are mutable, so follow state can change on the object itself,
 * and isFocus reads that state as a Boolean.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel

data class ColumnInfo(
        val attributes: NewsAttr,
        val backImage: String,
        val category: String,
        val code: String,
        val columnType: Int,
        var concernCount: Long,
        val count: Int,
        val coverImage: String,
        val description: String,
        val image: String,
        val introduction: String,
        var isConcern: Int,
        val isPushMessage: Int,
        val name: String,
        val refType: String?,
        val summary: String
) : Parcelable {
    /**
     * Not written by writeToParcel, so trackTitle and trackSource come back as empty strings after
     * a parcel round trip.
     */
    @IgnoredOnParcel
    var trackTitle = ""
    @IgnoredOnParcel
    var trackSource = ""
    @IgnoredOnParcel
    val newsId = ""
    @IgnoredOnParcel
    val newsTitle = ""
    /**
     * True only when isConcern is exactly 1; 0 or any other value gives false.
     */
    val isFocus: Boolean
        get() = (isConcern == 1)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColumnInfo> = object : Parcelable.Creator<ColumnInfo> {
            // Reads fields in writeToParcel's order; each !! throws NullPointerException if that
            // string was written as null, while refType alone accepts null.
            override fun createFromParcel(parcel: Parcel): ColumnInfo = ColumnInfo(
                    attributes = NewsAttr.CREATOR.createFromParcel(parcel),
                    backImage = parcel.readString()!!,
                    category = parcel.readString()!!,
                    code = parcel.readString()!!,
                    columnType = parcel.readInt(),
                    concernCount = parcel.readLong(),
                    count = parcel.readInt(),
                    coverImage = parcel.readString()!!,
                    description = parcel.readString()!!,
                    image = parcel.readString()!!,
                    introduction = parcel.readString()!!,
                    isConcern = parcel.readInt(),
                    isPushMessage = parcel.readInt(),
                    name = parcel.readString()!!,
                    refType = parcel.readString(),
                    summary = parcel.readString()!!)

            override fun newArray(size: Int): Array<ColumnInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Attributes go first so that NewsAttr's creator can read them from the front of the
        // parcel; any reordering here must be mirrored in createFromParcel.
        attributes.writeToParcel(out, flags)
        out.writeString(backImage)
        out.writeString(category)
        out.writeString(code)
        out.writeInt(columnType)
        out.writeLong(concernCount)
        out.writeInt(count)
        out.writeString(coverImage)
        out.writeString(description)
        out.writeString(image)
        out.writeString(introduction)
        out.writeInt(isConcern)
        out.writeInt(isPushMessage)
        out.writeString(name)
        out.writeString(refType)
        out.writeString(summary)
    }

}
