/*
 * Holds one batch of live comments plus the next period, program list and room identifiers.
 */
package com.soltetec.newstar.ralteza.data

import com.sina.ggt.httpprovider.data.NewLiveComment

data class InteractiveMessageBean(
    var messages: List<NewLiveComment>? = null,
    val nextPeriod: String? = null,
    val nextProgramListId: String? = null,
    val nextRoomNo: String? = null,
    val programListId: String? = null
)
