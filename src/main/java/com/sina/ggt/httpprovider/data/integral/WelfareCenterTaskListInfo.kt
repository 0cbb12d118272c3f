/*
 * Describes one task record and lets it cross Android process or component boundaries as a
 * Parcelable. writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel
 * reads the fields back in that same order. The nullable userInfo is written after a 0/1 presence
 * flag. Adding, removing or reordering a constructor field needs the same change in both methods,
 * or later reads shift onto the wrong values.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

data class WelfareCenterTaskListInfo(
        var welfareCenter: String,   // 福利中心
        var id: String = "",
        var taskNo: String = "",  // 任务编号
        var typeCode: String = "",  // 类型编码
        var taskNature: String = "",  // 任务性质
        var appCode: String = "",  // 应用编码
        var taskName: String = "",  // 任务名称
        var taskMark: String = "",
        var integral: Int = 0,  // 积分
        var taskNum: Int = 0,  // 任务次数
        var completeTaskNum: Int = 0,  // 完成任务次数
        var completeStatus: Int = 0,  // 完成状态，1完成
        var period: Int = 0,  // 周期
        var browseDuration: Int = 0,  // 停留时长
        var status: Int = 0,
        var sorts: Int = 0,
        var taskDescribe: String = "",  // 任务描述
        var skipType: String = "",  // 跳转类型
        var skip: Int = 0,
        var skipUrl: String = "",
        var popupCopywriter: String = "",  // 弹框文案
        var refIds: String = "",
        var userInfo: UserInfo? = null): Parcelable {

    /**
     * Only a completeStatus of exactly 1 counts as completed; 0 or any other number gives false.
     */
    val isCompleted get() = completeStatus == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(welfareCenter)
        parcel.writeString(id)
        parcel.writeString(taskNo)
        parcel.writeString(typeCode)
        parcel.writeString(taskNature)
        parcel.writeString(appCode)
        parcel.writeString(taskName)
        parcel.writeString(taskMark)
        parcel.writeInt(integral)
        parcel.writeInt(taskNum)
        parcel.writeInt(completeTaskNum)
        parcel.writeInt(completeStatus)
        parcel.writeInt(period)
        parcel.writeInt(browseDuration)
        parcel.writeInt(status)
        parcel.writeInt(sorts)
        parcel.writeString(taskDescribe)
        parcel.writeString(skipType)
        parcel.writeInt(skip)
        parcel.writeString(skipUrl)
        parcel.writeString(popupCopywriter)
        parcel.writeString(refIds)
        // A flag of 0 means userInfo is null and nothing follows it. A flag of 1 is followed by
        // UserInfo's own parcel data, which createFromParcel reads through UserInfo.CREATOR.
        if (userInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            userInfo!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion object named CREATOR as a static field, and Android requires that
     * field to recreate Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<WelfareCenterTaskListInfo> {
        /**
         * Arguments are positional, so each read must line up with the matching write: eight
         * strings, eight ints, two strings, one int, three strings, then the flag. A null string
         * read hits !! and throws.
         */
        override fun createFromParcel(parcel: Parcel): WelfareCenterTaskListInfo {
            return WelfareCenterTaskListInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel))
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<WelfareCenterTaskListInfo?> {
            return arrayOfNulls(size)
        }
    }

}
