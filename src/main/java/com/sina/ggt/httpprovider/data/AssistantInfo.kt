/*
 * Mutable profile holder whose strings default to empty, except achievements, an untyped list that
 * starts null.
 */
package com.sina.ggt.httpprovider.data

import java.util.ArrayList

class AssistantInfo {

    var id: Long = 0

    var teacherName: String = ""
    var teacherNo: String? = ""

    var photoUrl: String = ""
    var realName: String? = ""
    var introduction: String? = ""
    var achieveTitle: String? = ""
    var achievements: ArrayList<Any>? = null
}
