/*
 * Holds a past video period that Gson fills from JSON, with some fields renamed by SerializedName,
 * and that can be passed between Android components as a Parcelable. Its getters derive a live
 * start time, a playback URL, a room/period tag and live-type flags from the nested room video and
 * attribute. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order, and each nullable nested object is preceded by an int marker.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewPreviousVideo(
        @SerializedName("coverImage")
        var img: String = "",
        @SerializedName("createTime")
        var createdAt: Long = 0,
        var createUser: String = "",
        var introduction: String = "",
        @SerializedName("periodName")
        var title: String = "",
        var periodNo: String = "",
        var roomNo: String = "",
        var sortNum: Int = 0,
        var status: Int = 0,
        var shareImg: String = "",
        @SerializedName("updateTime")
        var date: Long = 0,
        var updateUser: String = "",
        var roomVideo: NewRoomVideo? = null,
        var attribute: PeriodAttribute? = null,
        var isPlaying: Boolean = false,
        @SerializedName("hit") var clickHit: Long = 0) : Parcelable {


    val livingTime: Long
        get() {
            try {
                // Prefers attribute.reportBeginTime parsed as a Long, so "1700" gives 1700; when
                // it is null or empty, falls back to roomVideo.updateTime, or 0 without a room
                // video.
                return if (attribute?.reportBeginTime.isNullOrEmpty()) {
                    roomVideo?.updateTime ?: 0
                } else {
                    (attribute?.reportBeginTime ?: "").toLong()
                }

            } catch (e: Exception) {
                // A non-numeric reportBeginTime such as "abc" makes toLong throw, so the getter
                // returns 0 instead of propagating.
                return 0
            }
        }


    //获取播放连接
    val video: String?
        get() {
            return when {
                // Gives an empty string without a room video; otherwise it passes on whatever
                // getPlayingURL returns.
                roomVideo == null -> ""
                else -> roomVideo?.getPlayingURL()
            }
        }

    val videoTag: String
        get() {
            // For example, roomNo "r1" and periodNo "3" give "r1_3".
            return "$roomNo" + "_" + "$periodNo"
        }

    val isTextLive: Boolean
        get() {
            return null != roomVideo && roomVideo?.type == NewLiveRoom.TEXT_LIVE
        }

    val isVideoLive: Boolean
        get() {
            // Counts as video live only when a room video exists and its status is exactly 1.
            return (null != roomVideo && 1 == roomVideo?.status)
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(img)
        writeLong(createdAt)
        writeString(createUser)
        writeString(introduction)
        writeString(title)
        writeString(periodNo)
        writeString(roomNo)
        writeInt(sortNum)
        writeInt(status)
        writeString(shareImg)
        writeLong(date)
        writeString(updateUser)
        // Copies the mutable property into a local so the null check smart-casts it.
        val roomVideo = roomVideo
        if (roomVideo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            roomVideo.writeToParcel(this, flags)
        }
        val attribute = attribute
        if (attribute == null) {
            writeInt(0)
        } else {
            writeInt(1)
            attribute.writeToParcel(this, flags)
        }
        // Stored as 1 or 0 because the reader turns any non-zero int back into true.
        writeInt((if (isPlaying) 1 else 0))
        writeLong(clickHit)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewPreviousVideo> = object : Parcelable.Creator<NewPreviousVideo> {
            // Reads follow the write order; a 0 marker yields null, and otherwise the nested
            // CREATOR consumes that object's bytes before the next field.
            override fun createFromParcel(source: Parcel): NewPreviousVideo = NewPreviousVideo(
                    source.readString()!!,
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readLong(),
                    source.readString()!!,
                    if (source.readInt() == 0) null else NewRoomVideo.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else PeriodAttribute.CREATOR.createFromParcel(source),
                    source.readInt() != 0,
                    source.readLong()
            )

            override fun newArray(size: Int): Array<NewPreviousVideo?> = arrayOfNulls(size)
        }
    }
}
