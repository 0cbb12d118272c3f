package com.sina.ggt.httpprovider.data.live

/**
 * 描述:老师观点列表
 */
data class TeacherViewResult(
    var code: Int,

    var list: MutableList<TeacherView>
)
