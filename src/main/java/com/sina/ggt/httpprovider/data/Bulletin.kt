/*
 * Carries a notice's text, a comma-joined list of images and its creation time, parceled as two
 * nullable strings and then a long, and read back in that same order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 *公告信息
 */
data class Bulletin(var content: String?, var images: String?, var createTime:Long) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Bulletin> {
        override fun createFromParcel(parcel: Parcel): Bulletin {
            return Bulletin(parcel.readString(), parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<Bulletin?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null or empty images give an empty list, "a,b" gives [a, b], and "a," gives [a, ""] because
     * Kotlin's split keeps a trailing empty entry.
     */
    fun getImagesArray(): List<String>{
        return if (TextUtils.isEmpty(images)){
            emptyList()
        } else {
            images!!.split(",")
        }
    }

    /**
     * Counts the same entries getImagesArray returns, so "a,b" gives 2.
     */
    fun getImagesCount(): Int {
        return if (TextUtils.isEmpty(images)){
            0
        } else {
            images!!.split(",").size
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(images)
        parcel.writeLong(createTime)
    }

}
