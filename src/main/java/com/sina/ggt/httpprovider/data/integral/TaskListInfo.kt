/*
 * Holds one points task, with its progress, reward and jump target, and makes it Parcelable so it
 * can travel in an Intent or Bundle. writeToParcel writes the fields in a fixed order, and CREATOR
 * reads them back in exactly that order, so the two must always change together. The nested
 * userInfo follows a presence flag. isCompleted, isEveryDayTask and isNewUserTask are worked out
 * each time from completeStatus and the taskNature codes.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

data class TaskListInfo(
    var id: String = "",
    var taskNo: String = "",
    var typeCode: String = "",
    //任务性质分类 001:每日任务 002:新人任务
    var taskNature: String = "",
    //应用标识
    var appCode: String = "",
    var taskName: String = "",
    var taskMark: String = "",
    var integral: Int = 0,
    var taskNum: Int = 0,
    var completeTaskNum: Int = 0,
    var completeStatus: Int = 0,//是否完成 0:未完成，1：已完成
    var period: Int = 0,
    var browseDuration: Int = 0,//时间任务最小时间长度
    var taskDescribe: String = "",
    var skipType: String = "",
    var skip: Int = 0,
    var skipUrl: String = "",
    var popupCopywriter: String = "",
    var refIds: String = "",
    var userInfo: UserInfo? = null
) : Parcelable {

    //是否已经完成该任务，1 已完成 0 未完成
    val isCompleted: Boolean
        get() = completeStatus == 1

    //是不是每日任务
    val isEveryDayTask: Boolean
        get() = taskNature == "001"

    //是不是新人任务
    val isNewUserTask: Boolean
        get() = taskNature == "002"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout, and strings and ints are mixed in it. For example,
     * skip (an Int) sits between skipType and skipUrl. Adding or moving a field needs the same
     * change in the positional arguments of createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.taskNo)
        out.writeString(this.typeCode)
        out.writeString(this.taskNature)
        out.writeString(this.appCode)
        out.writeString(this.taskName)
        out.writeString(this.taskMark)
        out.writeInt(this.integral)
        out.writeInt(this.taskNum)
        out.writeInt(this.completeTaskNum)
        out.writeInt(this.completeStatus)
        out.writeInt(this.period)
        out.writeInt(this.browseDuration)
        out.writeString(this.taskDescribe)
        out.writeString(this.skipType)
        out.writeInt(this.skip)
        out.writeString(this.skipUrl)
        out.writeString(this.popupCopywriter)
        out.writeString(this.refIds)
        // Writes 0 when there is no userInfo, or 1 followed by the user's own parcel data, so the
        // reader knows whether to call UserInfo.CREATOR.
        if (this.userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.userInfo!!.writeToParcel(out, flags)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaskListInfo> = object : Parcelable.Creator<TaskListInfo> {
            override fun createFromParcel(parcel: Parcel): TaskListInfo {
                // The constructor arguments are positional and match the first nineteen writes one
                // to one. A null string read from a parcel would throw at the non-null assertion.
                // userInfo keeps its null default here.
                val p = TaskListInfo(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                    parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
                )
                // Any non-zero flag means UserInfo data follows. It is read last because it was
                // written last.
                if (parcel.readInt() != 0) {
                    p.userInfo = UserInfo.CREATOR.createFromParcel(parcel)
                }
                return p
            }

            override fun newArray(size: Int): Array<TaskListInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
