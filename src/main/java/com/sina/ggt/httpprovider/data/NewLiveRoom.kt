/*
 * Holds a live room decoded by Gson, with several fields renamed from their JSON keys, and derives
 * its display state from two sources. One source is roomType, read directly. The other is the
 * status and type of the nested roomVideo, which most predicates read and which setStatus and
 * setType change in place, so those predicates return false whenever roomVideo is null. Parcelling
 * is hand-written: CREATOR must read fields in exactly the order writeToParcel writes them, with
 * an int marker of 0 or 1 ahead of each nullable nested object.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

open class NewLiveRoom(
        var baseFocus: Int = 0,
        var bindStatus: Int = 0,
        var companyId: Int = 0,
        var headImage: String = "",
        @SerializedName("image") var videoCover: String = "",
        var introduction: String = "",
        var maxOnline: Int = 0,
        var onlineUser: Long = 0,
        var periodBean: NewPreviousVideo? = null,
        var attribute: Attribute? = null,
        @SerializedName("roomName") var title: String = "",
        @SerializedName("roomNo") var roomId: String = "",
        @SerializedName("roomVideoBean") var roomVideo: NewRoomVideo? = null,
        @SerializedName("teacher") var teacher: Teacher? = null,
        var settings: String = "",
        var thumb: String = "",
        var roomType: Int = -1
) : Parcelable {

    // 优先使用课程的开始时间，没有时取视频的更新时间
    val livingTime: Long
        get() {
            val beginTime = periodBean?.attribute?.reportBeginTime
            // An empty begin time is treated like a missing one, and the result is 0 when the
            // video's update time is also absent.
            return if (beginTime == null || beginTime.isEmpty()) {
                if (roomVideo != null && roomVideo!!.updateTime != null) {
                    roomVideo!!.updateTime!!
                } else {
                    0L
                }
            } else {
                // parseLong throws NumberFormatException when the begin time is not a plain
                // decimal number.
                java.lang.Long.parseLong(beginTime)
            }
        }

    /**
     * Both period getters return an empty string instead of null when periodBean is absent.
     */
    val periodCover: String
        get() = if (periodBean == null) "" else periodBean!!.img

    val periodNo: String
        get() = if (periodBean == null) "" else periodBean!!.periodNo

    //是否是文字直播（没有视频信息时也视为文字直播）
    val isTextLive: Boolean
        get() = roomVideo == null || (roomVideo!!.type != null && roomVideo!!.type == TEXT_LIVE)

    /**
     * A missing roomVideo yields an empty string, not null; otherwise the URL comes from
     * getPlayingURL().
     */
    val video: String?
        get() {
            if (roomVideo == null) {
                return ""
            }
            return if (roomVideo != null) roomVideo!!.getPlayingURL() else null
        }

    /**
     * status and type mirror the nested video's fields and are null when there is no roomVideo.
     */
    val status: Int?
        get() = if (roomVideo == null) {
            null
        } else roomVideo!!.status

    val type: Int?
        get() = if (roomVideo == null) {
            null
        } else roomVideo!!.type

    /**
     * roomType codes used here: 0 isOrder, 1 isLiving, 2 isPeriod, 3 isLivingEnd.
     */
    val isLiving: Boolean
        get() = roomType == 1

    /**
     * This checks status, not type, against TEXT_LIVE (0), so it can disagree with isTextLive,
     * which reads type and counts a missing roomVideo as text.
     */
    fun isText(): Boolean {
        val currentStatus = this.status
        return currentStatus != null && currentStatus == TEXT_LIVE
    }

    val isVideo: Boolean
        get() = roomVideo != null && roomVideo!!.status != null && roomVideo!!.status == VIDEO_LIVE

    val isLivingEnd: Boolean
        get() = roomType == 3

    val isLivingState: Boolean
        get() = roomVideo != null && roomVideo!!.status != null && roomVideo!!.status == STATUS_LIVE

    /**
     * For example, type 1 with status 1 gives true, while a null roomVideo makes isTextLive true
     * and so gives false.
     */
    val isVideoLive: Boolean
        get() = !isTextLive && isLivingState

    /**
     * roomType 1 with video type 1 and status 1 gives true; the same video with roomType 2 gives
     * false.
     */
    val isVideoLiving: Boolean
        get() = isLiving && videoLiving()

    /**
     * This compares type with STATUS_LIVE, whose value 1 equals VIDEO_LIVE.
     */
    private fun livingStatus(): Boolean {
        return roomVideo != null && roomVideo!!.type != null && roomVideo!!.type == STATUS_LIVE
    }

    /**
     * Returns false for a null argument or when this room has no roomVideo; otherwise two rooms
     * whose statuses are both null count as equal if roomType matches.
     */
    fun sameLiveRoomStatus(room: NewLiveRoom?): Boolean {
        return if (room == null) {
            false
        } else if (roomVideo == null) {
            false
        } else roomType == room.roomType && status == room.status
    }

    /**
     * Both setters do nothing without a roomVideo, so status and type stay null.
     */
    fun setStatus(status: Int) {
        if (roomVideo != null)
            roomVideo!!.status = status
    }

    fun setType(type: Int) {
        if (roomVideo != null)
            roomVideo!!.type = type
    }

    val isLiveActive: Boolean
        get() = roomVideo != null && roomVideo!!.type != null && roomVideo!!.type == VIDEO_LIVE

    val isLand: Boolean
        get() = roomVideo != null && roomVideo!!.config != null && roomVideo!!.config!!.isLand()

    /**
     * These three predicates need, in order: type 1 and status 0; type 1 and status 1; type other
     * than 1 and status 1.
     */
    fun textLiving(): Boolean {
        return livingStatus() && isText()
    }

    fun videoLiving(): Boolean {
        return livingStatus() && isVideo
    }

    fun videoPeriod(): Boolean {
        return !livingStatus() && isVideo
    }

    val isPeriodOrVideoPeriod: Boolean
        get() = isPeriod || videoPeriod()

    val isOrder: Boolean
        get() = roomType == 0

    val isPeriod: Boolean
        get() = roomType == 2

    fun initLivingList() {
        if (roomVideo != null) {
            // Without a config the living list is reset to null rather than left unchanged.
            roomVideo!!.livingList = if (roomVideo!!.config != null) roomVideo!!.config!!.findUsableUrlList() else null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(baseFocus)
        out.writeInt(bindStatus)
        out.writeInt(companyId)
        out.writeString(headImage)
        out.writeString(videoCover)
        out.writeString(introduction)
        out.writeInt(maxOnline)
        out.writeLong(onlineUser)
        // Each nullable object is written as 1 followed by its own fields, or as 0 alone.
        if (periodBean == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            periodBean!!.writeToParcel(out, flags)
        }
        if (attribute == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attribute!!.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeString(roomId)
        if (roomVideo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            roomVideo!!.writeToParcel(out, flags)
        }
        if (teacher == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            teacher!!.writeToParcel(out, flags)
        }
        out.writeString(settings)
        out.writeString(thumb)
        out.writeInt(roomType)
    }

    companion object {

        /**
         * STATUS_RECORDED and TEXT_LIVE share 0, and STATUS_LIVE and VIDEO_LIVE share 1, so
         * predicates using either name match the same values.
         */
        val STATUS_RECORDED = 0//回放
        val TEXT_LIVE = 0//文字直播

        @JvmField
        val CREATOR: Parcelable.Creator<NewLiveRoom> = object : Parcelable.Creator<NewLiveRoom> {
            override fun createFromParcel(parcel: Parcel): NewLiveRoom {
                // Arguments are evaluated left to right in constructor order, which matches the
                // write order. The readString()!! calls rely on writeToParcel always storing the
                // non-null strings.
                return NewLiveRoom(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readLong(), if (parcel.readInt() == 0) null else NewPreviousVideo.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else Attribute.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!,
                        if (parcel.readInt() == 0) null else NewRoomVideo.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else parcelableCreator<Teacher>().createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<NewLiveRoom?> {
                return arrayOfNulls(size)
            }
        }

        val STATUS_LIVE = 1//直播
        val STATUS_PROGRAMME = 2
        val STATUS_COURSE = 3
        val STATUS_TEXT_LIVE = 4
        val VIDEO_LIVE = 1//视频直播
    }
}
