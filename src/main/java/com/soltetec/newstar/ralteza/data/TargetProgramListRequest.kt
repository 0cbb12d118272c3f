/*
 * Holds a required integer program id and a Long time, both mutable.
 */
package com.soltetec.newstar.ralteza.data

data class TargetProgramListRequest(
    var programId: Int,
    var programListTime: Long
)
