/*
 * Data holder pairing a room, token and period with active and current times.
 */
package com.sina.ggt.httpprovider.data.live

data class StayTime(
    var activeTime: Long,
    var currentTime: Long = 0,
    var roomNo: String,
    var token: String,
    var periodNo: String
)
