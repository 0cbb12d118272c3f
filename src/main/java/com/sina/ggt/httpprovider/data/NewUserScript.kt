/*
 * Carries one question-and-answer record with the asker's and the specified teacher's details, and
 * lets it pass between Android components inside a Parcel. writeToParcel writes the twelve fields
 * in constructor order, and CREATOR reads them back in exactly that order. Adding, removing or
 * reordering a field means changing both lists together.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class NewUserScript(
       var id: Long,
       var answer: String,
       var answerTime: Long,
       var askTime: Long,
       var nickName: String,
       var periodNo: String,
       var question: String,
       var roomNo: String,
       var specifyTeacher: String,
       var specifyTeacherName: String,
       var specifyTeacherPhoto: String,
       var userPhoto: String) : Parcelable {

    /**
     * Strings go in without their own presence marker, so the read side relies purely on position
     * to match each value to its property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(answer)
        writeLong(answerTime)
        writeLong(askTime)
        writeString(nickName)
        writeString(periodNo)
        writeString(question)
        writeString(roomNo)
        writeString(specifyTeacher)
        writeString(specifyTeacherName)
        writeString(specifyTeacherPhoto)
        writeString(userPhoto)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserScript> = object : Parcelable.Creator<NewUserScript> {
            // Each readString result is forced with !!, so a parcel holding null in any string
            // slot throws a NullPointerException instead of producing an object.
            override fun createFromParcel(source: Parcel): NewUserScript = NewUserScript(source.readLong(),
                    source.readString()!!,
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!)
            // Returns an array of nulls sized as requested, for the framework to fill.
            override fun newArray(size: Int): Array<NewUserScript?> = arrayOfNulls(size)
        }
    }
}
