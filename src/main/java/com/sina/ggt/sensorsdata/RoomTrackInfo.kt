/*
 * Holds four nullable strings that identify a room for tracking properties.
 */
package com.sina.ggt.sensorsdata

data class RoomTrackInfo(
    var room_id: String?,
    var code: String?,
    var room_name: String?,
    var source: String?
)
