/*
 * Parcelable teacher record whose Parcel code is generated by the Parcelize plugin.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Teacher(
    var introduction: String,
    var photoUrl: String,
    var teacherName: String,
    var teacherNo: String,
) : Parcelable
