/*
 * Holds a current duration, an effective usage duration and a list of TimeRecord entries, and
 * carries them across an Android Parcel. writeToParcel emits the two longs, then the list size,
 * then each record in turn. The private Parcel constructor reads them back in that same order, so
 * any change on one side must be matched on the other.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

data class UseTimeRecordInfo constructor(
    var currentTime: Long = 0L, //当前时长
    var activeTime: Long = 0L, //有效使用时长
    var taskList: MutableList<TimeRecord> = mutableListOf() //记录列表
) : Parcelable {
    /**
     * Reached only through CREATOR.createFromParcel. Parcel values carry no names, so the read
     * order must mirror writeToParcel exactly.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            mutableListOf<TimeRecord>().apply {
                // element count, then each record in its own parcel format
                repeat(parcel.readInt()) {
                    add(TimeRecord.CREATOR.createFromParcel(parcel))
                }
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(currentTime)
        parcel.writeLong(activeTime)
        // The count goes before the records so the reader knows how many TimeRecord entries to
        // consume; an empty list writes 0 and comes back empty.
        parcel.writeInt(taskList.size)
        for (tmp in taskList) {
            tmp.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UseTimeRecordInfo> {
        override fun createFromParcel(parcel: Parcel): UseTimeRecordInfo {
            return UseTimeRecordInfo(parcel)
        }

        override fun newArray(size: Int): Array<UseTimeRecordInfo?> {
            return arrayOfNulls(size)
        }
    }
}
