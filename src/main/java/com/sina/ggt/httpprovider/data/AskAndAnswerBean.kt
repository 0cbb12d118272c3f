/*
 * Holds one question-and-answer record tied to a room, period and stock, with every field
 * defaulting to empty, zero or false; only askcount and userType can be reassigned.
 */
package com.sina.ggt.httpprovider.data

data class AskAndAnswerBean(
        val answercontent: String? = "",
        var askcount: Long? = 0L,
        val createtime: Long? = 0L,
        val id: Long? = 0L,
        val isAsked: Boolean? = false,
        val minilivetype: Int? = 0,
        val periodno: String? = "",
        val problem: String? = "",
        val roomno: String? = "",
        val stockType: String? = "",
        val stockcode: String? = "",
        val stockname: String? = "",
        val updatetime: Long = 0L,
        var userType: Int = 0
)
