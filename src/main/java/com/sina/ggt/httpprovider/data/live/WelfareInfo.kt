/*
 * Describes one welfare gift with its lock, gain and PDF display flags, and converts its minute
 * delay to milliseconds. It is Parcelable, so writeToParcel and createFromParcel must handle the
 * fields in the same order. Each nullable number is preceded by a presence flag.
 */
package com.sina.ggt.httpprovider.data.live

import android.os.Parcel
import android.os.Parcelable

import app.ext.NumberUtils

/**
 * 福利信息,开课福利，全勤福利
 */


data class WelfareInfo(

    /**
     * 全勤福利extData使用，全勤福利宝箱唯一code
     */
    var boxCode: String? = "",

    /**
     * 开课倒计时时长（分钟）
     */
    var delayMinute: Long? = 0,

    /**
     *  文件类型，.pdf:展示PDF
     */
    var fileType: String? = "",

    /**
     * 文件地址
     */
    var fileUrl: String? = "",

    /**
     * 可以当作同一批次的福利
     */
    var giftCode: String? = "",

    /**
     * 福利图片
     */
    var giftIcon: String? = "",

    var isGain: Int? = 0,

    /**
     * 福利的礼物名称
     */
    var giftName: String? = "",

    var isLock: Boolean = true,


    //PDF逻辑flag
    var isReady: Boolean = false,

    //PDF逻辑flag
    var isLand: Boolean = false
) : Parcelable {
    /**
     * 开课福利使用，后端返回分钟
     * 前端处理成毫秒
     * 6分钟 == 360000
     */
    fun getDelayLongTime(): Long {
        // NumberUtils.unbox turns the nullable Long into a plain Long. The value is then scaled
        // from minutes to seconds to milliseconds.
        var delayTime: Long = NumberUtils.unbox(delayMinute)
        delayTime *= 60
        delayTime *= 1000
        return delayTime
    }

    fun isPdf(): Boolean {
        // This is an exact, case-sensitive match, so "pdf" or ".PDF" does not count as a PDF.
        return fileType == ".pdf"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boxCode)
        // A 0 or 1 marker comes before delayMinute so that createFromParcel can restore null. The
        // Long is written only when the marker is 1.
        if (delayMinute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delayMinute?.let {
                parcel.writeLong(it)
            }
        }
        parcel.writeString(fileType)
        parcel.writeString(fileUrl)
        parcel.writeString(giftCode)
        parcel.writeString(giftIcon)
        if (isGain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isGain?.let { parcel.writeInt(it) }
        }
        parcel.writeString(giftName)
        // Booleans are stored as ints and read back as true for any non-zero value.
        parcel.writeInt(if (isLock) 1 else 0)
        parcel.writeInt(if (isReady) 1 else 0)
        parcel.writeInt(if (isLand) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WelfareInfo> {
        override fun createFromParcel(parcel: Parcel): WelfareInfo {
            // Arguments follow constructor position and must match the write order exactly. One
            // shifted read would misassign every later field.
            return WelfareInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array for the platform to fill.
         */
        override fun newArray(size: Int): Array<WelfareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
