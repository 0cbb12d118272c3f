/*
 * Declares the numeric and string codes shared by the live program code, plus helpers that copy
 * RalteZa to and from IRalteZaInfo and map a program status to a short tracking label. Status
 * codes are not declared in numeric order: PROGRAM_STATUS_WQ is 2 and PROGRAM_STATUS_JS is 3.
 */
package com.soltetec.newstar.ralteza.data

import com.soltetec.newstar.base.template.IRalteZaInfo
import com.soltetec.newstar.ralteza.impl.RalteZaInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom

/**
 *  直播间的类型
 */
/**
 *  预约
 */
const val PROGRAM_STATUS_YY = 0

/**
 *  直播中
 */
const val PROGRAM_STATUS_ZB = 1

/**
 *  完结
 */
const val PROGRAM_STATUS_JS = 3

/**
 *  往期（回看）
 */
const val PROGRAM_STATUS_WQ = 2

/**
 *  上拉加载更多
 */
const val PULL_TYPE_UP = "0"

/**
 *  下拉刷新
 */
const val PULL_TYPE_DOWN = "1"

/**
 *  是否预约 (未预约)
 */
const val APPOINTMENT_NO = 0

/**
 *  是否预约 (已预约)
 */
const val APPOINTMENT_HAVE = 1

/**
 *  直播时间排序 (升序)
 */
const val ASC = "ASC"

/**
 *  直播时间排序 (降序)
 */
const val DESC = "DESC"

/**
 * 大直播间对象转换 （RalteZa）
 */
fun RalteZa?.ralteZa2IBig(): IRalteZaInfo? {
    // A null receiver yields null; otherwise twelve fields are copied, and newLiveRoom, serverId
    // and webOnlineUser are not carried over.
    return if (null == this) null else {
        RalteZaInfo().apply {
            programId = this@ralteZa2IBig.programId
            id = this@ralteZa2IBig.id
            programStatus = this@ralteZa2IBig.programStatus
            isAppointment = this@ralteZa2IBig.isAppointment
            programListName = this@ralteZa2IBig.programListName
            periodNo = this@ralteZa2IBig.periodNo
            roomNo = this@ralteZa2IBig.roomNo
            periodName = this@ralteZa2IBig.periodName
            startProgramTime = this@ralteZa2IBig.startProgramTime
            endProgramTime = this@ralteZa2IBig.endProgramTime
            teacherNames = this@ralteZa2IBig.teacherNames
            teacherNos = this@ralteZa2IBig.teacherNos
        }
    }
}

/**
 * 大直播间对象转换 （IRalteZaInfo）
 */
fun IRalteZaInfo?.iBig2RalteZa(liveRoom: NewLiveRoom?): RalteZa? {
    // Null is returned when either the receiver or liveRoom is null; serverId and webOnlineUser
    // keep their defaults of empty string and 0L.
    return if (null == this || null == liveRoom) null else {
        RalteZa().apply {
            programId = this@iBig2RalteZa.programId
            id = this@iBig2RalteZa.id
            programStatus = this@iBig2RalteZa.programStatus
            isAppointment = this@iBig2RalteZa.isAppointment
            programListName = this@iBig2RalteZa.programListName
            periodNo = this@iBig2RalteZa.periodNo
            roomNo = this@iBig2RalteZa.roomNo
            periodName = this@iBig2RalteZa.periodName
            startProgramTime = this@iBig2RalteZa.startProgramTime
            endProgramTime = this@iBig2RalteZa.endProgramTime
            teacherNames = this@iBig2RalteZa.teacherNames
            teacherNos = this@iBig2RalteZa.teacherNos
            newLiveRoom = liveRoom
        }
    }
}

/**
 *  大直播状态转换为神策状态
 */
fun Int?.bigStatusToSensorStatus(): String {
    // 未开始/已预约、预约中
    if (this == PROGRAM_STATUS_YY) {
        // Each check compares the nullable receiver with a constant, so a null status matches no
        // branch.
        return "yuyue"
    }
    // 进行中  /正在直播、直播中
    if (this == PROGRAM_STATUS_ZB) {
        return "zhibo"
    }
    // 已结束  /已回放、已完结
    if (this == PROGRAM_STATUS_WQ) {
        return "huikan"
    }
    // PROGRAM_STATUS_JS (3), null and any unknown code all end here, so a finished program reports
    // other rather than huikan.
    return "other"
}
