/*
 * Wraps a list of TeacherList entries as Parcelable. It writes the count first, then each entry in
 * list order, and reads them back the same way through TeacherList's creator.
 */
package com.sina.ggt.httpprovider.data.quote

import android.os.Parcel
import android.os.Parcelable

data class TeacherInfo(var teacherList: ArrayList<TeacherList> = ArrayList()) : Parcelable {
    /**
     * parcelable
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(teacherList.size)
        teacherList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TeacherInfo> {
        override fun createFromParcel(parcel: Parcel): TeacherInfo {
            val infoList = arrayListOf<TeacherList>()
            // The count is read once, when the range is built and before any entry, so it must
            // come first in the parcel.
            for (i in 0 until parcel.readInt()) {
                infoList.add(TeacherList.CREATOR.createFromParcel(parcel))
            }
            return TeacherInfo(infoList)
        }

        override fun newArray(size: Int): Array<TeacherInfo?> {
            return arrayOfNulls(size)
        }
    }

}
