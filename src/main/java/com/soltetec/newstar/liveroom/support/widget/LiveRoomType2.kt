/*
 * Enum with two constants, NORMAL and BIG_LIVE_ROOM, and no other members.
 */
package com.soltetec.newstar.liveroom.support.widget

@Suppress("unused")
enum class LiveRoomType2 {
    NORMAL,
    BIG_LIVE_ROOM
}
