/*
 * Carries live-room info that can be passed between Android components as a Parcelable, with a
 * helper that reads its notice flag.
 */
package com.soltetec.newstar.ralteza.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BigLiveInfoBean(
    /**
     * 直播室ID
     */
    var id: String? = null,
    /**
     * 封面地址
     */
    val miniLiveCoverLink: String? = null,
    var roomNo: String? = null,
    /**
     * 直播间编号
     */
    var periodNo: String? = null,

    var noticeStatus: String? = null,

    ) : Parcelable {

    /**
     * 0来关闭通知。
     * 1开着
     */
    fun isOpenNotice(): Boolean {
        // Only the exact string "1" counts as open; null, "0" or any other value gives false.
        return noticeStatus == "1"
    }

    /**
     * Fields are written in constructor order, and createFromParcel relies on that order when it
     * reads them back by position; reordering either side mixes up the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(miniLiveCoverLink)
        parcel.writeString(roomNo)
        parcel.writeString(periodNo)
        parcel.writeString(noticeStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BigLiveInfoBean> {
        override fun createFromParcel(parcel: Parcel): BigLiveInfoBean {
            return BigLiveInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BigLiveInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
