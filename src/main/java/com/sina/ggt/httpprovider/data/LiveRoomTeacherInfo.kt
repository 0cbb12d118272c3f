/*
 * Mutable teacher profile with defaults. Several text fields accept null, and achievements stays
 * null until it is assigned.
 */
package com.sina.ggt.httpprovider.data

import java.util.ArrayList

class LiveRoomTeacherInfo {
    var id: Long = 0
    var photoUrl: String = ""
    var realName: String? = ""
    var teacherName: String = ""
    var teacherNo: String? = ""
    var achieveTitle: String? = ""
    var achieveRemark: String? = ""
    var introduction: String? = ""


    var achievements: ArrayList<Any>? = null //历史战绩
}
