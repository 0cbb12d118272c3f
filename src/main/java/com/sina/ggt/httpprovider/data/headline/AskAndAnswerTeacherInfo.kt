/*
 * Immutable record of one question with its stock identifiers, interval, type and count; every
 * field is nullable with a default.
 */
package com.sina.ggt.httpprovider.data.headline

data class AskAndAnswerTeacherInfo(
        val askcount: Int? = 0,
        val id: Long? = 0,
        val intervalTime: Long? = 0,
        val mark: Int? = 0,
        val minilivetype: Int? = 0,
        val periodno: String? = "",
        val problem: String? = "",
        val roomno: String? = "",
        val stockType: String? = "",
        val stockcode: String? = "",
        val stockname: String? = ""
)
