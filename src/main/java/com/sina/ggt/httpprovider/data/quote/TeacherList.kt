/*
 * Carries a teacher's name and code between Android components by writing both strings to a Parcel
 * and rebuilding them in the same order.
 */
package com.sina.ggt.httpprovider.data.quote

import android.os.Parcel
import android.os.Parcelable

data class TeacherList(
        var teacherName: String = "", //老师名字
        var teacherNo: String = ""       //老师代码
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(teacherName)
        dest.writeString(teacherNo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherList> = object : Parcelable.Creator<TeacherList> {
            // Reads the two strings back in the order writeToParcel wrote them, and the !! throws
            // if either comes back null.
            override fun createFromParcel(source: Parcel): TeacherList = TeacherList(
                    source.readString()!!,
                    source.readString()!!
            )
            override fun newArray(size: Int): Array<TeacherList?> = arrayOfNulls(size)
        }
    }


}
