package com.hyphenate.im.chat

import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import rx.Observable

/**
 * What the IM chat screens need from the app: a conversation's message history from the app's
 * server (saved into the conversation as well), and the handling of a message's app-specific
 * extension.
 */
interface IMService {

    /** One page of a one-to-one conversation's history, older than [timestamp]. */
    fun fetchHistoryMessages(conversationId: String, pageSize: Int, conversation: EMConversation, timestamp: Long): Observable<List<EMMessage>>

    /** One page of a group conversation's history, older than [timestamp]. */
    fun fetchGroupHistoryMessages(conversationId: String, pageSize: Int, conversation: EMConversation, timestamp: Long): Observable<List<EMMessage>>

    /** Acts on the app-specific extension of a received message (e.g. an adviser's QR code). */
    fun handleExtEMMessage(extMessage: EMMessage?)
}
