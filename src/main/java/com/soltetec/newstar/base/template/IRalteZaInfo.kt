/*
 * Parcelable contract for fields shared by live rooms. Implementers supply the stored fields. The
 * living and not-started flags are computed from programStatus, so a null status makes both of
 * them false.
 */
package com.soltetec.newstar.base.template

import android.os.Parcelable

/**
 * Describe:大直播间共有属性
 */
interface IRalteZaInfo : Parcelable {

    val id: Int?

    val roomNo: String?

    val programListName: String?

    val programId: String?

    // 课程标题
    val periodName: String?

    val teacherNames: String?

    // 名师编号
    val teacherNos: String?

    // 直播状态【节目单维度】 0-无直播 1-直播中 2-未开播
    val programStatus: Int?

    val periodNo: String?

    val startProgramTime: Long?

    val endProgramTime: Long?

    // 是否预约直播 != 0 已预约
    val isAppointment: Int?

    // 是否直播中
    val isLiving: Boolean
        get() = programStatus == 1

    // 是否专栏
    val isPeriod: Boolean

    // 是否未开播
    val isNotStarted: Boolean
        get() = programStatus == 2

}
