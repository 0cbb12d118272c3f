/*
 * Holds the source tag for entry from a live room, and a check for it.
 */
package com.soltetec.newstar.base.provider.data

object CommonType {

    fun isFromLiveRoom(fromType: String?): Boolean {
        return FROM_LIVE_ROOM == fromType
    }

    /**
     * 来自于直播间
     */
    val FROM_LIVE_ROOM = "fromLiveRoom"
}
