/*
 * Holds one chat message with sender nickname, type and approval flag.
 */
package com.soltetec.newstar.ralteza.data

data class MessageBean(
    val message: String? = null,
    val nickName: String? = null,
    val messageType: String? = null,
    val approveFlg: Long? = null
)
