/*
 * Pairs a command string with its device size and push-type data.
 */
package com.sina.ggt.httpprovider.data

data class PushInfo(
    val cmd: String,
    val data: PushInfoData
)
