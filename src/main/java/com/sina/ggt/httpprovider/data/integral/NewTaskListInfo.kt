/*
 * Carries one group of newcomer tasks, with its counters and its list of task entries, as a
 * Parcelable. writeToParcel writes three strings and four ints, then the list size, then each
 * TaskListInfo through that class's own writeToParcel. createFromParcel reads the same fields in
 * the same order. The list has no null marker, so it is always non-null after reading.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

//新手任务，主体集合对象
data class NewTaskListInfo(
    var id: String = "", //分组编号
    var groupName: String = "", //分组名称
    var groupDescribe: String, //分组描述
    var integral: Int = 0, //分组奖励积分
    var completeTaskNum: Int = 0, //完成数量
    var taskNum: Int = 0, //总任务数量
    var completeStatus: Int = 0, //分组完成状态
    var vipNewTaskDTO: List<TaskListInfo> //集合对象
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NewTaskListInfo> {
        override fun createFromParcel(parcel: Parcel): NewTaskListInfo {
            return parcel.run {
                // Each string is forced non-null with !!, so a null read in any of the three
                // string fields throws.
                NewTaskListInfo(
                    id = readString()!!,
                    groupName = readString()!!,
                    groupDescribe = readString()!!,
                    integral = readInt(),
                    completeTaskNum = readInt(),
                    taskNum = readInt(),
                    completeStatus = readInt(),
                    vipNewTaskDTO = ArrayList<TaskListInfo>().apply {
                        // The count comes before the entries, matching writeToParcel; a size of 3
                        // means three TaskListInfo records follow.
                        val listSize = readInt()
                        repeat(listSize) {
                            // Inside apply, this is the list, so the labelled this@run is needed
                            // to pass the Parcel.
                            add(TaskListInfo.CREATOR.createFromParcel(this@run))
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<NewTaskListInfo?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(groupName)
            writeString(groupDescribe)
            writeInt(integral)
            writeInt(completeTaskNum)
            writeInt(taskNum)
            writeInt(completeStatus)
            // The size must be written before the entries for the reader's loop to know how many
            // to read.
            writeInt(vipNewTaskDTO.size)
            vipNewTaskDTO.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

}
