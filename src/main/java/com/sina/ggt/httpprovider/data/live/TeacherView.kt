package com.sina.ggt.httpprovider.data.live

/**
 * 描述:老师观点
 */
data class TeacherView(
        var message: String = "",

        var nickName: String = ""
)
