/*
 * Bundles a user's names, head image, points, label and pendant lists and tip strings, and makes
 * them Parcelable. writeToParcel writes the three strings and the integer, then each object list
 * as a count followed by its elements, then the tips. The private constructor reads that same
 * sequence. A field added or moved on one side must be mirrored on the other, or later values are
 * read from the wrong bytes.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

data class UserWelfareInfo(
    var username: String = "", //用户名
    var nickName: String = "", //用户昵称
    var headImage: String = "", //用户头像
    var integral: Int = 0, //用户积分
    var labelList: List<IntegralLabel> = mutableListOf(), //标签
    var pendantList: List<IntegralPendant> = mutableListOf(), //挂件
    var widgetTips: MutableList<String> = mutableListOf()
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            mutableListOf<IntegralLabel>().apply {
                // element count, then each label in its own parcel format
                repeat(parcel.readInt()) {
                    add(IntegralLabel.CREATOR.createFromParcel(parcel))
                }
            },
            mutableListOf<IntegralPendant>().apply {
                repeat(parcel.readInt()) {
                    add(IntegralPendant.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.createStringArrayList()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(nickName)
        parcel.writeString(headImage)
        parcel.writeInt(integral)
        // labelList and pendantList are typed as read-only List, but the Parcel constructor always
        // restores them as mutable lists.
        parcel.writeInt(labelList.size)
        for (tmp in labelList) {
            tmp.writeToParcel(parcel, flags)
        }
        parcel.writeInt(pendantList.size)
        for (tmp in pendantList) {
            tmp.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(widgetTips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserWelfareInfo> {
        override fun createFromParcel(parcel: Parcel): UserWelfareInfo {
            return UserWelfareInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserWelfareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
