/*
 * Holds one live-room video record from the server, writes it to and reads it from a Parcel, and
 * chooses which video line to play from the config. Three lines are known: ALIYUN, ZHANSHI and
 * BAIJIAYUN. Each counts as enabled only when its flag in config equals the string "1".
 * getPlayableLiveType stores the server's main line in getOriginMainLineToPutToLocal the first
 * time it runs. setLiveSource and switchLiveSource then change only config.mainLine, so the line
 * order stays the same across switches. livingList is a queue that livingUrl consumes, and
 * copyLivingList keeps a backup so the queue can be refilled.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.LinkedList

/**
 * The JSON key "videoActive" fills type, and isTextLive reads that field.
 */
data class NewRoomVideo(
        var id: String? = "",
        var config: NewRoomConfig? = null,
        var livingList: LinkedList<String>? = null,
        var copyLivingList: LinkedList<String>? = null,
        var createTime: Long? = null,
        var createUser: String? = null,
        var extUrl: String? = null,
        var introduction: String? = null,
        var json: String? = null,
        var periodNo: String? = null,
        var roomNo: String? = null,
        var status: Int? = null,
        var updateTime: Long? = null,
        var updateUser: String? = null,
        var userType: Int? = null,
        var coverImage: String? = null,
        var getOriginMainLineToPutToLocal: String? = null,//后台返回的主线
        //直播类型，用于判断是否为文字直播
        @SerializedName("videoActive")
        var type: Int? = null,
        var liveType: String = "",
        var saveRecordUrl: String? = null
) : Parcelable {


    /**
     * The write order here must match createFromParcel field for field. Config and each nullable
     * number get a 0 or 1 marker first. For example, a null createTime writes only 0, and a
     * createTime of 5 writes 1 and then 5L.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        if (config == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            config!!.writeToParcel(out, flags)
        }
        // Both lists are written as Serializable and read back by casting to LinkedList<String>?.
        out.writeSerializable(livingList)
        out.writeSerializable(copyLivingList)
        if (createTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(createTime!!)
        }
        out.writeString(createUser)
        out.writeString(extUrl)
        out.writeString(introduction)
        out.writeString(json)
        out.writeString(periodNo)
        out.writeString(roomNo)
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status!!)
        }
        if (updateTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(updateTime!!)
        }
        out.writeString(updateUser)
        if (userType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userType!!)
        }
        out.writeString(coverImage)
        out.writeString(getOriginMainLineToPutToLocal)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type!!)
        }
        // createFromParcel reads liveType with !!, which works because this field can never be
        // null.
        out.writeString(liveType)
        out.writeString(saveRecordUrl)
    }

    override fun describeContents(): Int = 0

    fun canSwitchLine() = getPlayableLiveType().isNotEmpty()


    /**
     * 拷贝一份直播源备用
     */
    fun copyLivingList() {
        // If livingList has entries, they are copied into copyLivingList as a backup. Otherwise
        // livingList is refilled from that backup. The copy is a new LinkedList, so polling
        // livingList does not drain the backup. Example: [a,b] is backed up, two livingUrl calls
        // empty the queue, and the next call restores [a,b].
        val copyTempList = LinkedList<String>()
        if (!livingList.isNullOrEmpty()) {
            livingList?.let {
                it.forEach {
                    copyTempList.add(it)
                }
            }
            copyLivingList = copyTempList
        } else {
            copyLivingList?.let { it.forEach { copyTempList.add(it) } }
            livingList = copyTempList
        }
    }

    /**
     * 返回第一个已开启且有回看地址的线路
     */
    fun getFirstVideoType(): VideoSourceType {
        // Lines are checked in the order aliyun, zhanshi, baijiayun. The first one that is enabled
        // and has a non-empty Lubo (replay) address wins. NULL is returned when none qualifies.
        if ("1" == config?.aliyunEnable && config?.aliyunLubo?.isNotEmpty() == true) {
            return VideoSourceType.ALIYUN
        } else if ("1" == config?.zhanshiEnable && config?.zhanshiLubo?.isNotEmpty() == true) {
            return VideoSourceType.ZHANSHI
        } else if ("1" == config?.baijiayunEnable && config?.baijiayunLubo?.isNotEmpty() == true) {
            return VideoSourceType.BAIJIAYUN
        }
        return VideoSourceType.NULL
    }

    /**
     * 返回回看地址， （有无地址）（根据是否开启）
     */
    fun getPeriodURL(): String? {
        // Uses the same order and rules as getFirstVideoType, but returns the replay address
        // itself. When no line qualifies it returns an empty string, not null.
        if (config?.aliyunLubo?.isNotEmpty() == true && "1" == config?.aliyunEnable) {
            return config?.aliyunLubo
        } else if (config?.zhanshiLubo?.isNotEmpty() == true && "1" == config?.zhanshiEnable) {
            return config?.zhanshiLubo
        } else if (config?.baijiayunLubo?.isNotEmpty() == true && "1" == config?.baijiayunEnable) {
            return config?.baijiayunLubo
        }
        return ""
    }

    /**
     * 获取可以播放的线路列表
     *  1、主→  2、视频地址不为null→
     */
    fun getPlayableLiveType(): MutableList<VideoSourceType> {
        // Set only while null, so the first main line seen is kept even after config.mainLine is
        // switched. The value also survives parceling.
        if (getOriginMainLineToPutToLocal == null) {
            getOriginMainLineToPutToLocal = config?.mainLine ?: ""
        }
        val types = mutableListOf<VideoSourceType>()
        val typeMainLine = VideoSourceType.parse(getOriginMainLineToPutToLocal)

        // This do-while(false) with labeled breaks adds the main line at most once, and only if it
        // is enabled. The main line does not need a Zhibo URL to be added.
        loop@ do {
            if (typeMainLine == VideoSourceType.ALIYUN && "1" == config?.aliyunEnable) {
                types.add(VideoSourceType.ALIYUN)
                break@loop
            }
            if (typeMainLine == VideoSourceType.ZHANSHI && "1" == config?.zhanshiEnable) {
                types.add(VideoSourceType.ZHANSHI)
                break@loop
            }
            if (typeMainLine == VideoSourceType.BAIJIAYUN && "1" == config?.baijiayunEnable) {
                types.add(VideoSourceType.BAIJIAYUN)
                break@loop
            }
        } while (false)


        // Then each other enabled line that has a non-empty Zhibo URL is appended in a fixed
        // order, skipping any line already in the list.
        if (config?.aliyunZhibo?.isNotEmpty() == true && "1" == config?.aliyunEnable) {
            if (!types.contains(VideoSourceType.ALIYUN)) {
                types.add(VideoSourceType.ALIYUN)
            }
        }
        if (config?.zhanshiZhibo?.isNotEmpty() == true && "1" == config?.zhanshiEnable) {
            if (!types.contains(VideoSourceType.ZHANSHI)) {
                types.add(VideoSourceType.ZHANSHI)
            }
        }
        if (config?.baijiayunZhibo?.isNotEmpty() == true && "1" == config?.baijiayunEnable) {
            if (!types.contains(VideoSourceType.BAIJIAYUN)) {
                types.add(VideoSourceType.BAIJIAYUN)
            }
        }

        // ALIYUN is the fallback, so the list is never empty. This keeps the modulo in
        // switchLiveSource from dividing by zero. Example: main line ZHANSHI is enabled, aliyun is
        // enabled with a Zhibo URL, and baijiayun is off, which gives [ZHANSHI, ALIYUN].
        if (types.isEmpty()) {
            types.add(VideoSourceType.ALIYUN)
        }

        return types
    }

    fun getPlayingURL(): String? {
        // A text live plays the replay address, and any other live plays the config's live URL.
        return if (!isTextLive()) {
            config?.getLiveVideoUrl()
        } else {
            getPeriodURL()
        }
    }


    /**
     * 是否为全屏含义
     */
    fun isLand(): Boolean {
        return config?.isLand() ?: false
    }

    /**
     * 直播可以播放：直播中
     */
    fun isLivingState(): Boolean {
        // Returns false when status is null.
        return status == NewLiveRoom.STATUS_LIVE
    }

    /**
     * 是文字直播么
     */
    fun isTextLive(): Boolean {
        return type == NewLiveRoom.TEXT_LIVE
    }

    /**
     * 是否是视频直播
     */
    fun isVideoLive(): Boolean {
        // True only when the room is not a text live and its status is live.
        return !isTextLive() && isLivingState()
    }

    /**
     * poll removes the head of the queue. A null list, an empty queue or an empty entry all return
     * "".
     */
    fun livingUrl(): String {//转直播
        val s = livingList?.poll()
        return if (s.isNullOrEmpty()) "" else s
    }

    /**
     * 设置主线=originalSource
     */
    fun setLiveSource(originalSource: VideoSourceType) {
        // Does nothing when config is null, and it leaves the stored original main line unchanged.
        config?.mainLine = originalSource.value
    }

    fun switchLiveSource(arry: Int): VideoSourceType {
        val types = getPlayableLiveType()
        // The index wraps around the playable list. With [ZHANSHI, ALIYUN], arry 3 gives 3 % 2 =
        // 1, which selects ALIYUN. The list is rebuilt on each call, but its order stays stable
        // because the stored original line does not change.
        val sourceType = types[arry % types.size]
        config?.mainLine = sourceType.value
        return sourceType
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewRoomVideo> = object : Parcelable.Creator<NewRoomVideo> {

            // Reads fields in the same order as writeToParcel. A marker of 0 means the next value
            // was null and was not written.
            override fun createFromParcel(source: Parcel): NewRoomVideo {
                val video = NewRoomVideo(
                        id = source.readString(),
                        config = if (source.readInt() == 0) null else NewRoomConfig.CREATOR.createFromParcel(source),
                        livingList = source.readSerializable() as LinkedList<String>?,
                        copyLivingList = source.readSerializable() as LinkedList<String>?,
                        createTime = if (source.readInt() == 0) null else source.readLong(),
                        createUser = source.readString(),
                        extUrl = source.readString(),
                        introduction = source.readString(),
                        json = source.readString(),
                        periodNo = source.readString(),
                        roomNo = source.readString(),
                        status = if (source.readInt() == 0) null else source.readInt(),
                        updateTime = if (source.readInt() == 0) null else source.readLong(),
                        updateUser = source.readString(),
                        userType = if (source.readInt() == 0) null else source.readInt(),
                        coverImage = source.readString(),
                        getOriginMainLineToPutToLocal = source.readString(),
                        type = if (source.readInt() == 0) null else source.readInt(),
                        liveType = source.readString()!!,
                        saveRecordUrl = source.readString())
                return video
            }

            // Part of the Parcelable contract: returns an array of the given size with every slot
            // null.
            override fun newArray(size: Int): Array<NewRoomVideo?> = arrayOfNulls(size)

        }
    }
}
