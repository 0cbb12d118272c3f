/*
 * Holds a live room's stream addresses and enable flags for each video provider, picks which
 * provider to play, and is passed between Android components as a Parcelable. findUsableMainLine
 * and findUsableUrlList both parse mainLine through VideoSourceType.parse and favour that provider
 * when its flag is on, then fall back through the other enabled providers. Their fallback orders
 * differ: aliyun comes first for the main line, but zhanshi comes first in the URL list.
 * getLiveVideoUrl builds on findUsableMainLine. writeToParcel and CREATOR must handle the fields
 * in the same order.
 */
package com.sina.ggt.httpprovider.data

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedList

data class NewRoomConfig(
    /**
     * 同步问请直播地址
     */
    @Suppress("unused")
    var zhanshiZhibo: String,
    /**
     * 阿里云直播地址
     */
    var aliyunZhibo: String,

    var baijiayunEnable: String,
    /**
     * 阿里云录播地址
     */
    @Suppress("unused")
    var aliyunLubo: String,
    /**
     * 百家云直播地址
     */
    var baijiayunZhibo: String,

    var aliyunEnable: String,
    /**
     * 同步录播地址
     */
    @Suppress("unused")
    var zhanshiLubo: String,
    /**
     * 百家云录播地址
     */
    @Suppress("unused")
    var baijiayunLubo: String,
    /**
     * mainLine
     */
    var mainLine: String? = null,

    var zhanshiEnable: String,
    /**
     * 腾讯互动直播开关
     */
    var tecentEnable: Int = 0,
    /**
     * 腾讯互动直播地址
     */
    var tecentZhibo: String? = "",
    /**
     * 腾讯录播地址
     */
    @Suppress("unused")
    var tecentLubo: String? = "",
    /**
     * 屏幕方向
     */
    var screenAngle: Int = -1
) : Parcelable {

    /**
     * The Tencent flag is an Int checked against 1, while the other three flags are Strings
     * checked against "1".
     */
    private val isTecent: Boolean
        get() = 1 == tecentEnable

    /**
     * 1.mainLine 2.字段放心的优先级
     */
    fun findUsableMainLine(): VideoSourceType {
        // A preferred provider wins only when its own flag is on. For example, if mainLine parses
        // to BAIJIAYUN, baijiayunEnable is "0" and aliyunEnable is "1", the result is ALIYUN.
        val videoSourceType = VideoSourceType.parse(mainLine)
        when {
            // 优先找出优先级一致的
            "1" == aliyunEnable && videoSourceType == VideoSourceType.ALIYUN -> return VideoSourceType.ALIYUN
            "1" == zhanshiEnable && videoSourceType == VideoSourceType.ZHANSHI -> return VideoSourceType.ZHANSHI
            "1" == baijiayunEnable && videoSourceType == VideoSourceType.BAIJIAYUN -> return VideoSourceType.BAIJIAYUN
            isTecent && videoSourceType == VideoSourceType.TECENTYUN -> return VideoSourceType.TECENTYUN
            // 如果优先级没找出来, 使用字段的优先级
            "1" == aliyunEnable -> return VideoSourceType.ALIYUN
            "1" == zhanshiEnable -> return VideoSourceType.ZHANSHI
            "1" == baijiayunEnable -> return VideoSourceType.BAIJIAYUN
            1 == tecentEnable -> return VideoSourceType.TECENTYUN
            else -> return VideoSourceType.NULL
        }

    }

    /**
     * 记录可用的播放地址。 mainLine 优先，其他的放到后面
     */
    fun findUsableUrlList(): LinkedList<String> {
        // The list starts with the mainLine provider's address, if it is enabled, followed by
        // every other enabled provider. It is empty when no flag is on.
        val usableUrls = LinkedList<String>()

        val mainLine = VideoSourceType.parse(this.mainLine)
        when (mainLine) {
            VideoSourceType.ALIYUN -> if (isAliyun()) {
                usableUrls.add(aliyunZhibo)
            }
            VideoSourceType.ZHANSHI -> if (isZhanshi()) {
                usableUrls.add(zhanshiZhibo)
            }
            VideoSourceType.BAIJIAYUN -> if (isBaijiayun()) {
                usableUrls.add(baijiayunZhibo)
            }
            VideoSourceType.TECENTYUN -> if (isTecent) {
                // tecentZhibo must not be null whenever tecentEnable is 1, or this throws.
                usableUrls.add(tecentZhibo!!)
            }
            else -> {
            }
        }
        // Duplicates are found by comparing address strings, so two providers that share one
        // address add only one entry. For example, with mainLine TECENTYUN and both Tencent and
        // zhanshi enabled, the list is [tecentZhibo, zhanshiZhibo].
        if (isZhanshi() && !usableUrls.contains(zhanshiZhibo)) usableUrls.add(zhanshiZhibo)
        if (isAliyun() && !usableUrls.contains(aliyunZhibo)) usableUrls.add(aliyunZhibo)
        if (isBaijiayun() && !usableUrls.contains(baijiayunZhibo)) usableUrls.add(baijiayunZhibo)
        if (isTecent && !usableUrls.contains(tecentZhibo)) usableUrls.add(tecentZhibo!!)

        return usableUrls
    }

    @Suppress("unused")
    fun getLiveVideoUrl(): String {
        val mainVideoSource = findUsableMainLine()
        // TECENTYUN and NULL both fall to the else branch and give an empty string.
        return when {
            mainVideoSource == VideoSourceType.ALIYUN -> aliyunZhibo
            mainVideoSource == VideoSourceType.ZHANSHI -> zhanshiZhibo
            mainVideoSource == VideoSourceType.BAIJIAYUN -> baijiayunZhibo
            else -> ""
        }

    }

    fun isAliyun(): Boolean {
        return "1" == aliyunEnable
    }

    fun isBaijiayun(): Boolean {
        return "1" == baijiayunEnable
    }

    fun isLand(): Boolean {
        // The default screenAngle of -1 never matches landscape.
        return screenAngle == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun isZhanshi(): Boolean {
        return "1" == zhanshiEnable
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the positional read order in createFromParcel, because Parcel values
     * carry no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(zhanshiZhibo)
        out.writeString(aliyunZhibo)
        out.writeString(baijiayunEnable)
        out.writeString(aliyunLubo)
        out.writeString(baijiayunZhibo)
        out.writeString(aliyunEnable)
        out.writeString(zhanshiLubo)
        out.writeString(baijiayunLubo)
        out.writeString(mainLine)
        out.writeString(zhanshiEnable)
        out.writeInt(tecentEnable)
        out.writeString(tecentZhibo)
        out.writeString(tecentLubo)
        out.writeInt(screenAngle)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewRoomConfig> = object : Parcelable.Creator<NewRoomConfig> {
            override fun createFromParcel(parcel: Parcel): NewRoomConfig {
                // Only mainLine, tecentZhibo and tecentLubo may come back null. Every other string
                // read asserts non-null and throws if a null was written.
                return NewRoomConfig(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readInt(),
                    parcel.readString(), parcel.readString(), parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<NewRoomConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
