/*
 * Carries a user's nickname and head image as two Parcel strings, written and read back in field
 * order.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

data class UserInfo constructor(
    var nickname: String = "", //用户昵称
    var headImage: String = "" //用户头像
) : Parcelable {
    /**
     * The !! throws if either string reads back as null; writeToParcel only writes the non-null
     * fields, so its own output restores cleanly.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(headImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
