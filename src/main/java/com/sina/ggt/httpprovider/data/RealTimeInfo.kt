/*
 * Holds a news item's title, content, id, sort timestamp and display time, and implements
 * Parcelable by hand so it can be passed between Android components.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class RealTimeInfo(
    val title: String? = null,
    val content: String? = null,
    val newsId: String? = null,
    val sortTimestamp: Long? = 0L,
    val showTime: String? = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            writeString(content)
            writeString(newsId)
            // A Parcel has no direct form for a nullable Long, so an int flag comes first: 0 marks
            // null, and 1 is followed by the value.
            if (sortTimestamp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(sortTimestamp)
            }
            writeString(showTime)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RealTimeInfo> {
            override fun newArray(size: Int): Array<RealTimeInfo?> = arrayOfNulls(size)
            // Reads the fields in the same order writeToParcel writes them. A 0 flag restores
            // sortTimestamp as null and reads no long.
            override fun createFromParcel(parcel: Parcel): RealTimeInfo = RealTimeInfo(
                title = parcel.readString(),
                content = parcel.readString(),
                newsId = parcel.readString(),
                sortTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                showTime = parcel.readString()
            )
        }
    }
}
