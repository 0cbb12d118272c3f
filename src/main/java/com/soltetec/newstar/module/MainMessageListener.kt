/*
 * Handles incoming Hyphenate chat messages: ordinary messages can flag their conversation as
 * mentioning the current user, and command messages mute members, join or remove members, delete
 * messages or trigger a list refresh. Per-conversation state lives as JSON of ConversationData in
 * each EMConversation's extField; it is read, changed and written back through Gson on each step.
 * Both receive callbacks handle every message first, then refresh group ext data from each
 * conversation's last message, then post a MessageListEvent. Some paths finish asynchronously,
 * where an ApiSubscriber writes the ext, appends the message and posts its own event.
 */
package com.soltetec.newstar.module

import android.text.TextUtils
import android.util.Pair
import app.base.arch.ApiResultException
import app.message4.ChatMessageService
import com.nortevio.logutil.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.im.chat.IMHelper
import com.sina.ggt.httpprovider.data.me.message.ChatGroupStatusResult
import com.sina.ggt.httpprovider.data.me.message.ChatMessage
import com.sina.ggt.httpprovider.data.me.message.ConversationData
import app.message3.MessageListEvent
import org.greenrobot.eventbus.EventBus
import subscriber.ApiSubscriber

class MainMessageListener : EMMessageListener {
    var tag = "MainMessageListener"

    override fun onMessageRead(messages: MutableList<EMMessage>?) {
        // 收到已读回执
    }

    /**
     * Commands are applied one by one before the shared ext refresh, so the event posted last
     * carries the original list after all state changes; a null list posts nothing.
     */
    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        Logger.debugWithTag("easeim", "onCmdMessageReceived")
        messages ?: return
        messages.forEach {
            handleCmdMessage(it)
        }
        refreshConversationsExt(false)
        EventBus.getDefault().post(MessageListEvent(messages))
    }

    override fun onMessageChanged(message: EMMessage?, change: Any?) {
        // 消息状态变动
    }

    override fun onMessageDelivered(messages: MutableList<EMMessage>?) {
        // 收到已送达回执
    }

    /**
     * Mention flags are written before the ext refresh and the event, so listeners see isAt
     * already set.
     */
    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        Logger.debugWithTag("easeim", "onMessageReceived")
        messages ?: return
        messages.forEach {
            handleMentionMessage(it)
        }
        refreshConversationsExt(false)
        EventBus.getDefault().post(MessageListEvent(messages))
    }

    override fun onMessageRecalled(messages: MutableList<EMMessage>?) {
        // 消息被撤回
    }

    /**
     * Does nothing when the conversation is not found locally or the message has no ext.
     */
    fun handleMentionMessage(message: EMMessage) {
        val conversationId = message.conversationId()
        val conversation = EMClient.getInstance().chatManager().getConversation(conversationId)
                ?: return
        val ext = message.ext() ?: return
        // 包含@时标记会话
        ext["mentions"]?.let { mentions ->
            val mentionsList = Gson().fromJson<List<String>>(mentions.toString(), MentionStringListTypeToken().type)
            val extConversationData = conversation.extField
            // A null or empty extField makes Gson return null, so a fresh ConversationData is used
            // instead.
            val conversationData = Gson().fromJson<ConversationData>(extConversationData, MentionConversationDataTypeToken().type)
                    ?: ConversationData()
            mentionsList?.let {
                if (it.isNotEmpty()) {
                    // 判断消息是否@自己
                    val currentUser = EMClient.getInstance().currentUser
                    it.forEach { atSomeBody ->
                        // 被@对象是否是自己
                        val atMe = currentUser == atSomeBody
                        // 被@的是当前会话id
                        val isConversationId = atSomeBody == conversationId
                        // 当被@对象是自己或者当前会话id时认为是@我的消息
                        if (atMe || isConversationId) {
                            // Written once per matching entry, so duplicate mentions only rewrite
                            // the same value; when nothing matches, extField is left untouched.
                            conversationData.isAt = true
                            conversationData.msgId = message.msgId
                            conversation.extField = Gson().toJson(conversationData)
                        }
                    }
                }
            }
        }
    }

    /**
     * A muteMember, deleteMember or joinMember command for another account falls through to the
     * last branch, which only acts on deleteMsg, so it is ignored.
     */
    fun handleCmdMessage(message: EMMessage) {
        val ext = message.ext()
        val msg = ext["msg"]?.toString()
        val groupName = ext["groupName"]?.toString()
        val action = ext["action"]?.toString()
        val account = ext["account"]?.toString()
        Logger.debugWithTag(tag, "handlerCmdMessage: \n msg:$msg \naction:$action \naccount:$account")

        if ("muteGroup" == action) {
            // 全员禁言
            appendSystemMessage(message)
        } else if ("muteMember" == action && isCurrentUser(account)) {
            // 禁言某个用户，只处理当前用户
            appendSystemMessage(message)
        } else if (("deleteMember" == action || "joinMember" == action) && isCurrentUser(account)) {
            // 删除 加入某个成员 只记录和处理自己的通知
            if (!TextUtils.isEmpty(msg)) appendMessageToConversation(message, msg!!) else appendSystemMessage(message)
        } else if ("modifyAdviser" == action) {
            notifyConversationsRefresh()
        } else {
            // The id here is that of the message to delete, not of this command.
            val deleteMsgId = ext["msgId"]?.toString()
            if ("deleteMsg" == action && !TextUtils.isEmpty(deleteMsgId)) {
                removeMessageAndClearMention(message, deleteMsgId!!)
            }
        }
    }

    /**
     * 将该条消息从会话中删除，并清除会话的@标记。
     **/
    fun removeMessageAndClearMention(message: EMMessage, msgId: String) {
        val conversationId = message.conversationId()
        // Passes false, so the conversation is looked up without being created.
        val conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.GroupChat, false)
        val extConversationData = conversation.extField
        // 删除@消息要查找要删除的消息是否是@消息
        val cmdMsg = EMClient.getInstance().chatManager().getMessage(msgId)
        val mentions = cmdMsg?.ext()?.get("mentions")
        if (mentions != null && extConversationData != null) {
            val mentionsList = Gson().fromJson<List<String>>(mentions.toString(), StringListTypeToken().type)
            if (mentionsList != null && mentionsList.isNotEmpty()) {
                val currentUser = EMClient.getInstance().currentUser
                mentionsList.forEach { atSomeBody ->
                    //被@的是当前用户 或者 当前会话id
                    if (atSomeBody == currentUser || atSomeBody == conversationId) {
                        val conversationData = Gson().fromJson<ConversationData>(extConversationData, ConversationDataTypeToken().type)
                        if (conversationData != null) {
                            conversationData.isAt = false
                            conversation.extField = Gson().toJson(conversationData)
                        }
                    }
                }
            }
        }
        // After removal the list is refetched; ConversationListObserver posts an event only if the
        // result is non-empty.
        conversation.removeMessage(msgId)
        //刷新列表
        ChatMessageService.instance.fetchConversationList().subscribe(ConversationListObserver())
    }

    fun notifyConversationsRefresh() {
        ChatMessageService.instance.fetchConversationList().subscribe(ConversationRefreshObserver())
    }

    fun appendSystemMessage(message: EMMessage) {
        // Commands without their own text appear with this fixed placeholder as the message body.
        appendMessageToConversation(message, "[系统消息]")
    }

    /**
     * Turns a command into a visible unread text message and updates the conversation's mute and
     * membership flags; join commands append later via fetchGroupStatus, delete commands never
     * append.
     */
    fun appendMessageToConversation(message: EMMessage, msg: String) {
        val msgId = message.msgId
        val ext = message.ext()
        // 用户昵称和头像信息
        val nickInfoExt = ext["toInfo"]?.toString()
        // 需要添加的消息体
        val msgBody = ext["msg"]?.toString()
        val chatterId = message.conversationId()
        // Passes true, so a missing group conversation is created here.
        val conversation = EMClient.getInstance().chatManager().getConversation(chatterId, EMConversation.EMConversationType.GroupChat, true)
        val newMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT)
        newMessage.setAttribute("type", "cmd")
        newMessage.setAttribute("msg", msgBody)
        newMessage.setAttribute("toInfo", nickInfoExt)
        newMessage.addBody(EMTextMessageBody(msg))
        // The synthetic message reuses the command's id, so it is addressed by the same id as the
        // command.
        newMessage.msgId = msgId
        newMessage.isUnread = true

        // Stays false for every path except a join by the current user, which hands the append to
        // GroupStatusObserver.
        var handled = false
        try {
            var conversationData = Gson().fromJson<ConversationData>(conversation.extField, ExtConversationDataTypeToken().type)
            if (conversationData == null) {
                conversationData = ConversationData()
            }
            val mute = ext["mute"]
            val account = ext["account"]?.toString()
            val action = ext["action"]?.toString()

            val isMuteGroup = "muteGroup" == action
            val isMuteMember = "muteMember" == action
            // Compared with equals against a Long, so only a Long 1 counts as muted; an Int 1 does
            // not.
            val muted = mute != null && mute == 1L
            val isCurrentUser = account == IMHelper.getInstance().currentUsernName
            if (isMuteGroup) {
                // mute becomes 1 only for a muted muteGroup command, otherwise 0.
                conversationData.mute = if (isMuteGroup && muted) 1 else 0
            }

            // 标志当前用户是否被禁言
            if (isMuteMember) {
                // memberMute is 1 only if the command targets the current user and carries mute 1;
                // a muteMember for anyone else clears it.
                conversationData.memberMute = if (isMuteMember && muted && isCurrentUser) 1 else 0
            }

            val isDeleteMember = "deleteMember" == action
            val isJoinMember = "joinMember" == action

            //如果当前用户被删除，刷新会话列表，不单独创建或修改某一会话的状态
            if (isDeleteMember && isCurrentUser) {
                // Instead of editing this one conversation, isMember is reset to 0 on every group
                // conversation that has ext data; the return also skips the append after the try.
                refreshConversationsExt(true)
                return
            } else if (isDeleteMember && !isCurrentUser) {
                return
            }
            if (isJoinMember && isCurrentUser) {
                //如果当前用户加入群，重置成员状态
                conversationData.memberMute = 0
                conversationData.isMember = 1
            } else if (isJoinMember && !isCurrentUser) {
                // Joins by other members are dropped without a message.
                return
            }
            val conversationDataNonnull = conversationData
            //判断是否是加入或删除群操作
            handled = isDeleteMember || isJoinMember
            if (handled) {
                val chatId = message.conversationId()
                fetchGroupStatus(chatId, conversation, newMessage, conversationDataNonnull)
            } else conversation.extField = Gson().toJson(conversationData)
        } catch (e: Exception) {
            // A parse failure leaves handled false, so the message is still appended below without
            // its ext being written.
            e.printStackTrace()
        }
        if (!handled) {
            conversation.appendMessage(newMessage)
        }
    }

    fun fetchGroupStatus(groupId: String, conversation: EMConversation, receiveMessage: EMMessage, conversationData: ConversationData) {
        // The group's mute state comes from the server and is written together with the appended
        // message once the reply arrives.
        ChatMessageService.instance.fetchGroupStatus(groupId, false).subscribe(GroupStatusObserver(conversationData, conversation, receiveMessage))
    }

    fun isCurrentUser(username: String?): Boolean {
        val currentUserName = IMHelper.getInstance().currentUsernName
        // A null or empty name never matches, even when the current user name is also empty.
        return !TextUtils.isEmpty(username) && username == currentUserName
    }

    /**
     * Copies avatar and group name from the toInfo ext of each group conversation's last message
     * into its extField; with isReset it also marks the user as no longer a member.
     */
    fun refreshConversationsExt(isReset: Boolean) {
        val conversationsMap = EMClient.getInstance().chatManager().allConversations
        val conversations = ArrayList<Pair<Long?, EMConversation>>(conversationsMap.size)
        conversationsMap.entries.forEach {
            val conversation = it.value
            try {
                if (conversation.isGroup && conversation.extField != null) {
                    // A missing toInfo becomes the string "null", which is not empty; Gson then
                    // returns a null bean, so only the isReset change is written.
                    val extInfo = conversation.lastMessage.ext()["toInfo"].toString()
                    if (extInfo.isNotEmpty()) {
                        val gson = Gson()
                        val extInfoBean = gson.fromJson<ChatMessage.ExtUserInfo>(extInfo, ExtUserInfoTypeToken().type)
                        val conversationData = gson.fromJson(conversation.extField, ConversationData::class.java)
                        if (isReset) {
                            conversationData.isMember = 0
                        }
                        if (extInfoBean?.avatar?.isNotEmpty() == true) {
                            conversationData.avatar = extInfoBean.avatar
                        }
                        if (extInfoBean?.userName?.isNotEmpty() == true) {
                            conversationData.groupName = extInfoBean.userName
                        }
                        conversation.extField = gson.toJson(conversationData)
                    }
                }
            } catch (t: Throwable) {
                // ignore
            }
            val timeStamp = conversation.lastMessage?.msgTime
            conversations.add(Pair(timeStamp, conversation))
        }
    }

    private class ConversationDataTypeToken : TypeToken<ConversationData>()

    private class MentionConversationDataTypeToken : TypeToken<ConversationData>()

    private class ExtConversationDataTypeToken : TypeToken<ConversationData>()

    private class ExtUserInfoTypeToken : TypeToken<ChatMessage.ExtUserInfo>()

    /**
     * Subclassing TypeToken keeps the List<String> element type at runtime, which Gson needs to
     * build the list.
     */
    private class StringListTypeToken : TypeToken<List<String>>()

    private class MentionStringListTypeToken : TypeToken<List<String>>()

    /**
     * Finishes a current-user join: the ext with the server's mute state and the pending message
     * are written together, then a MessageListEvent with an empty list is posted.
     */
    private class GroupStatusObserver(
            val conversationData: ConversationData,
            val conversation: EMConversation,
            val message: EMMessage) : ApiSubscriber<ChatGroupStatusResult>() {

        override fun onNext(result: ChatGroupStatusResult) {
            // A missing data or group in the reply counts as not muted.
            conversationData.mute = result.data?.group?.mute ?: 0
            val extField = Gson().toJson(conversationData)
            conversation.extField = extField
            conversation.appendMessage(message)
            EventBus.getDefault().post(MessageListEvent(emptyList()))

        }

        /**
         * On an API error the join still completes, with the group treated as not muted.
         */
        override fun onApiError(e: ApiResultException?) {
            super.onApiError(e)
            conversationData.mute = 0// 默认不禁言
            val extField = Gson().toJson(conversationData)
            conversation.extField = extField
            conversation.appendMessage(message)
            EventBus.getDefault().post(MessageListEvent(emptyList()))
        }
    }

    /**
     * Posts a MessageListEvent with a null list whether the conversation fetch succeeds or fails
     * with an API error.
     */
    private class ConversationRefreshObserver : ApiSubscriber<List<ConversationData>>() {

        override fun onNext(t: List<ConversationData>?) {
            EventBus.getDefault().post(MessageListEvent(null))
        }

        override fun onApiError(e: ApiResultException?) {
            super.onApiError(e)
            EventBus.getDefault().post(MessageListEvent(null))
        }
    }

    private class ConversationListObserver : ApiSubscriber<List<ConversationData>>() {

        override fun onNext(t: List<ConversationData>?) {
            // An empty or null result posts nothing.
            if (t?.isNotEmpty() == true) {
                EventBus.getDefault().post(MessageListEvent(emptyList()))
            }
        }
    }
}
