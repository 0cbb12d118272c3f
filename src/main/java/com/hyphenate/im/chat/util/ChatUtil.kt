/*
 * Decides whether a chat message mentions the signed-in user. It parses the "mentions" extension
 * entry as a JSON list of strings with Gson and checks each entry against the current user and the
 * message's conversation id.
 */
package com.hyphenate.im.chat.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 描述 聊天工具类
 */
@NBSInstrumented
object ChatUtil {

    /**
     * 检查是否为@我消息
     */
    @JvmStatic
    fun isAtMeMessage(msg: EMMessage): Boolean {
        msg.ext() ?: return false

        val currentUser = EMClient.getInstance().currentUser
        val atList = msg.ext()["mentions"]
        val msgConversationId = msg.conversationId()
        if (atList != null) {
            val list = NBSGsonInstrumentation.fromJson<List<String>>(Gson(), atList.toString(),
                object : TypeToken<List<String>>() {
                }.type)
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    // An entry equal to the conversation id counts as a match as well, so the
                    // first match of either kind returns true.
                    if (it == currentUser || it == msgConversationId)
                        return true
                }
            }
        }
        return false
    }
}
