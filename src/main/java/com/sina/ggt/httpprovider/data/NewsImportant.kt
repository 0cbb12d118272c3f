/*
 * Carries an optional news id through an Android Parcel, written and read back as one string.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class NewsImportant(val newsId: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(newsId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsImportant> = object : Parcelable.Creator<NewsImportant> {
            // Reads the single string that writeToParcel wrote, so both sides must keep the same
            // field order.
            override fun createFromParcel(source: Parcel): NewsImportant = NewsImportant(source.readString())
            override fun newArray(size: Int): Array<NewsImportant?> = arrayOfNulls(size)
        }
    }
}
