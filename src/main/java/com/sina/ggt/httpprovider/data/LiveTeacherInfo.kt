/*
 * Pairs a teacher's info with that teacher's mini live room.
 */
package com.sina.ggt.httpprovider.data

data class LiveTeacherInfo(
        val teacher: TeacherInfo,
        val miniLive: LiveRoomInfo
)   {

}
