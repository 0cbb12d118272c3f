/*
 * Bridges a REST chat backend and the Hyphenate chat SDK's local message store. History pages and
 * the conversation list are fetched as RxJava observables. Each server record is then matched by
 * message id against messages the SDK already holds, or turned into a new EMMessage.
 * fillMessageBody is the shared step that gives such a message its body and ext attributes.
 * fetchConversationList also keeps per-conversation metadata as ConversationData JSON in each
 * conversation's extField, which it reads, merges and writes back.
 */
package app.message4

import android.text.TextUtils
import app.data.AdviserWechatEvent
import app.util2.DeviceInfo2
import com.nortevio.logutil.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMNormalFileMessageBody
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.hyphenate.chat.adapter.message.EMAImageMessageBody
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody
import com.hyphenate.im.chat.IMService
import com.hyphenate.im.easeui.model.EaseAtMessageHelper
import com.hyphenate.im.easeui.utils.DownloadUtils
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.AdviserWechat
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.me.message.ChatGroupStatusResult
import com.sina.ggt.httpprovider.data.me.message.ChatMessage
import com.sina.ggt.httpprovider.data.me.message.ConversationData
import com.sina.ggt.httpprovider.data.me.message.MessageData
import java.io.File
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class ChatMessageService : IMService {

    /**
     * Requests one page of one-to-one history before timestamp and turns it into SDK messages
     * inserted into conversation. The request is subscribed on the IO scheduler, and unlike
     * fetchGroupStatus no main-thread observeOn is added here.
     */
    override fun fetchHistoryMessages(conversationId: String, pageSize: Int, conversation: EMConversation, timestamp: Long)
            : Observable<List<EMMessage>> {
        val observable = HttpApiFactory.getIMApi()
                .getMessageList(
                        pageSize,
                        "",
                        DeviceInfo2.getLegacyVersion(),
                        timestamp,
                        conversationId)
                .subscribeOn(Schedulers.io())
        return buildHistoryObservable(
                false,
                conversation,
                observable
        )
    }

    /**
     * Same flow as fetchHistoryMessages, but it calls the group-history endpoint and passes true
     * as the group flag.
     */
    override fun fetchGroupHistoryMessages(conversationId: String, pageSize: Int, conversation: EMConversation, timestamp: Long)
            : Observable<List<EMMessage>> {
        val observable = HttpApiFactory.getIMApi()
                .getGroupMessageList(
                        pageSize,
                        "",
                        DeviceInfo2.getLegacyVersion(),
                        timestamp,
                        conversationId)
                .subscribeOn(Schedulers.io())
        return buildHistoryObservable(
                true,
                conversation,
                observable
        )
    }

    /**
     * Keeps a record unless its payload action is deleteMsg or deleteMember, so those records
     * never become messages in buildHistoryObservable.
     */
    private fun filterMessage(message: MessageData): Boolean {
        return message.payload.action != "deleteMsg" &&
                message.payload.action != "deleteMember"
    }

    /**
     * Acts only on a message whose string attribute type is miniProgram. It posts an
     * AdviserWechatEvent on the default EventBus carrying miniProgramUrl as the QR code URL,
     * qrcodeType, and an empty wechat value. A null message or any other type does nothing.
     */
    override fun handleExtEMMessage(extMessage: EMMessage?) {
        try {
            if (extMessage != null && extMessage.getStringAttribute("type", "") == "miniProgram") {
                val miniProgramPath = extMessage.getStringAttribute("miniProgramPath", null)
                val miniProgramUrl = extMessage.getStringAttribute("miniProgramUrl", null)
                val qrcodeType = extMessage.getStringAttribute("qrcodeType", null)
                val adviserWechat = AdviserWechat()
                adviserWechat.qrcodeUrl = miniProgramUrl
                adviserWechat.wechat = ""
                adviserWechat.qrcodeType = qrcodeType
                EventBus.getDefault().post(AdviserWechatEvent(adviserWechat))
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * Gives emMessage a body built from the server record according to type, then copies the
     * record's ext fields into message attributes. IMAGE, VOICE and TXT read message.bodies[0], so
     * they need at least one body; FILE reads only message.ext.
     */
    fun fillMessageBody(message: ChatMessage, emMessage: EMMessage, type: EMMessage.Type) {
        val body = when (type) {
            // One URL serves as both the full and the thumbnail remote path. It is bodies[0].url
            // unless that is empty, in which case ext.url is used, e.g. an empty body URL with
            // ext.url set yields ext.url for both.
            EMMessage.Type.IMAGE -> EMAImageMessageBody("", "").run {
                setDisplayName(message.bodies[0].filename)
                val url = if (!TextUtils.isEmpty(message.bodies[0].url)) message.bodies[0].url else message.ext?.url
                setRemotePath(url)
                setThumbnailRemotePath(url)
                EMImageMessageBody(this)
            }

            EMMessage.Type.VOICE -> EMAVoiceMessageBody("", 0).run {
                setRemotePath(message.bodies[0].url)
                EMVoiceMessageBody(this)
            }
            // Starts from an empty File, so when ext is null the body keeps those defaults. The
            // file name falls back to the URL when ext.fileName is empty, and the local path is
            // derived from that same URL by DownloadUtils.
            EMMessage.Type.FILE -> EMNormalFileMessageBody(File("")).apply {
                if (message.ext != null) {
                    fileName = if (!TextUtils.isEmpty(message.ext.fileName)) message.ext.fileName else message.ext.url
                    setRemoteUrl(message.ext.url)
                    setLocalUrl(DownloadUtils.getLocalFilePath(message.ext.url))
                    fileLength = message.ext.size
                }
            }

            EMMessage.Type.CMD -> EMCmdMessageBody("")

            EMMessage.Type.TXT -> EMTextMessageBody(message.bodies[0].msg)
            else -> null
        }
        // Types without a branch above leave body null and get only the status and attributes.
        // Every message is marked SUCCESS and flagged fromHistory, and its type attribute starts
        // as the server's message.type.
        emMessage.run {
            if (body != null) {
                addBody(body)
            }
            setStatus(EMMessage.Status.SUCCESS)
            setAttribute("fromHistory", true)
            setAttribute("type", message.type)

            // Without ext the message keeps only the body, status, fromHistory and type already
            // set.
            if (message.ext == null) return
            // A failure while setting the user-info or liveBeanInfo attributes is logged, and the
            // remaining attributes below are still set.
            try {
                setAttribute("fromInfo", message.ext.fromUserInfo)
                setAttribute("toInfo", message.ext.toUserInfo)
                if (message.ext.liveBeanInfo != null) {
                    setAttribute("liveBean", message.ext.liveBeanInfo)
                }
            } catch (e: Exception) {
                Logger.printError(e)
            }

            setAttribute("miniProgramPath",  message.ext.miniProgramPath)
            setAttribute("miniProgramUrl", message.ext.miniProgramUrl)

            val url = if (!TextUtils.isEmpty(message.ext.url)) message.ext.url else message.bodies[0].url

            setAttribute("url", url)
            setAttribute("url", message.ext.url)
            setAttribute("duration", message.ext.duration)
            setAttribute("action", message.ext.action)
            setAttribute("mute", message.ext.mute)
            setAttribute("msgid", message.ext.msgId)
            setAttribute("msg", message.ext.msg)
            setAttribute("platform", message.ext.platform)
            // Mentions are stored as a JSON array built by EaseAtMessageHelper, and only when the
            // list is non-empty; otherwise the attribute is not set at all.
            if (message.ext.mentions != null && !message.ext.mentions.isEmpty()) {
                setAttribute("mentions", EaseAtMessageHelper.get().atListToJsonArray(message.ext.mentions))
            }

            // Replaces the type attribute set earlier with message_live when the live bean has
            // both a room number and a period number; if either is empty, message.type stays.
            if (message.ext.liveBean != null && !TextUtils.isEmpty(message.ext.liveBean.roomNo) && !TextUtils.isEmpty(message.ext.liveBean.periodNo)) {
                setAttribute("type", "message_live")
            }
        }
    }

    /**
     * Fetches chat and group-chat conversations from the server and syncs each one, with its
     * latest message, into the SDK's local conversations. It then marks every local conversation
     * as present on the server or not. A response with null data emits nothing, and the final list
     * is observed on the main thread.
     */
    fun fetchConversationList(): Observable<List<ConversationData>> {
        return HttpApiFactory.getIMApi()
                .getChatList(
                        "chat,groupchat",
                        "",
                        DeviceInfo2.getLegacyVersion())
                .filter { result ->
                    result?.data != null
                }
                .flatMap {
                    Observable.from(
                            it?.data
                    )
                }
                .doOnNext {
                    // Stays null for chat types other than chat and groupchat. In that case a
                    // latest message is still built, but it is not appended anywhere.
                    var emconversation: EMConversation? = null
                    if ("chat" == it.chatType) {
                        // Looks up the one-to-one conversation by the record's to field and
                        // creates it if missing. It then merges the server nickname, avatar and
                        // timestamp into the JSON in extField, keeping the other stored fields.
                        emconversation = EMClient.getInstance().chatManager().getConversation(it.to, EMConversation.EMConversationType.Chat, true)
                        var imEntity: ConversationData? = null

                        if (emconversation.extField != null) {
                            imEntity = Gson().fromJson<ConversationData>(emconversation.extField, object : TypeToken<ConversationData>() {

                            }.type)
                        }

                        if (imEntity == null) {
                            imEntity = ConversationData()
                        }

                        imEntity.nickname = it.nickname
                        imEntity.avatar = it.avatar
                        imEntity.timestamp = it.timestamp
                        emconversation.extField = Gson().toJson(imEntity).toString()
                    } else if ("groupchat" == it.chatType) {
                        // Group conversations are keyed by groupId instead of to.
                        emconversation = EMClient.getInstance().chatManager().getConversation(it.groupId, EMConversation.EMConversationType.GroupChat, true)
                        var imEntity: ConversationData? = null

                        if (emconversation.extField != null) {
                            imEntity = Gson().fromJson<ConversationData>(emconversation.extField, object : TypeToken<ConversationData>() {

                            }.type)
                        }

                        if (imEntity == null) {
                            imEntity = ConversationData()
                        }

                        // mute is copied only when isMember is 1, so a non-member keeps the
                        // previously stored mute value. memberMute, membership, count, name,
                        // avatar and timestamp are always overwritten.
                        val isMember = it.isMember
                        if (isMember == 1) {
                            imEntity.mute = it.mute
                        }
                        imEntity.memberMute = it.memberMute
                        imEntity.isMember = isMember
                        imEntity.memberCount = it.memberCount
                        imEntity.groupName = it.groupName
                        imEntity.avatar = it.avatar
                        imEntity.timestamp = it.timestamp

                        emconversation.extField = Gson().toJson(imEntity).toString()
                    }
                    // Maps the server type img or image to IMAGE, voice to VOICE, file to FILE,
                    // and anything else to TXT.
                    if (it.message != null) {
                        val emMessage = EMClient.getInstance().chatManager().getMessage(it.msgId)
                        var type = EMMessage.Type.TXT
                        if ("img" == it.message.type
                                || "image" == it.message.type) {
                            type = EMMessage.Type.IMAGE
                        } else if ("voice" == it.message.type) {
                            type = EMMessage.Type.VOICE
                        } else if ("file" == it.message.type) {
                            type = EMMessage.Type.FILE
                        }


                        // A message id the SDK does not know gets a new message. Direction is
                        // compared with SEND ignoring case, so send or Send builds an outgoing
                        // message addressed to to; anything else builds an incoming one whose
                        // sender is to. An unrecognised chat type falls back to Chat.
                        if (emMessage == null) {
                            val mEmMessage = if (EMMessage.Direct.SEND.name.equals(
                                            it.direction,
                                            true
                                    ))
                                EMMessage.createSendMessage(type).apply {
                                    to = it.to
                                }
                            else EMMessage.createReceiveMessage(type).apply {
                                from = it.to
                            }

                            mEmMessage.msgId = it.msgId
                            mEmMessage.msgTime = it.timestamp
                            mEmMessage.chatType = when (it.chatType) {
                                "groupchat" -> EMMessage.ChatType.GroupChat
                                "chat" -> EMMessage.ChatType.Chat
                                "chatroom" -> EMMessage.ChatType.ChatRoom
                                else -> EMMessage.ChatType.Chat
                            }
                            fillMessageBody(it.message, mEmMessage, type)
                            emconversation?.appendMessage(mEmMessage)
                        } else {
                            // A message the SDK already holds is filled again from the server
                            // record and appended to the conversation.
                            fillMessageBody(it.message, emMessage, type)
                            emconversation?.appendMessage(emMessage)
                        }
                    }
                }
                .toList()
                .asObservable()
                .map {
                    // Indexes the fetched records by their to field; if two records share a key,
                    // the last one wins.
                    val map = it.map { data -> data.to to data }.toMap()
                    // Every local conversation, not only the fetched ones, gets isExist set by
                    // whether its id is a key of that map, e.g. a conversation absent from the
                    // server response reads false. The fetched list itself passes through
                    // unchanged.
                    EMClient.getInstance().chatManager().allConversations.values.forEach { conversation ->
                        val data: ConversationData? = if (conversation.extField != null) {
                            Gson().fromJson<ConversationData>(conversation.extField, object : TypeToken<ConversationData>() {

                            }.type)
                        } else null
                        val im = data ?: ConversationData()

                        im.isExist = map.containsKey(conversation.conversationId())
                        conversation.extField = Gson().toJson(im).toString()
                    }
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Turns one page of server records into SDK messages and inserts each into conversation in
     * server order, emitting them together as one list. Records rejected by filterMessage are
     * dropped. A message found by id is reused as is, and a lookup that throws is treated as not
     * found.
     */
    private fun buildHistoryObservable(isGroupChat: Boolean, conversation: EMConversation, observable: Observable<Result<List<MessageData>>>): Observable<List<EMMessage>> {
        return observable
                .flatMap { imResult ->
                    Observable.from(
                            imResult.data
                    )
                }
                .filter { filterMessage(it) }
                .map { data: MessageData ->
                    val emMessage = try {
                        conversation.getMessage(data.msgId, true)
                    } catch (e: Throwable) {
                        null
                    }
                    // The type comes from payload.type using the same mapping as the conversation
                    // list. Direction decides send or receive, with to as the recipient or the
                    // sender.
                    if (emMessage == null) {
                        //没有消息，新建消息
                        val type = when {
                            "img" == data.payload.type || "image" == data.payload.type -> EMMessage.Type.IMAGE
                            "voice" == data.payload.type -> EMMessage.Type.VOICE
                            "file" == data.payload.type -> EMMessage.Type.FILE
                            else -> EMMessage.Type.TXT
                        }

                        if (EMMessage.Direct.SEND.name.equals(data.direction, true)) {
                            EMMessage.createSendMessage(type).apply {
                                to = data.to
                            }
                        } else {
                            EMMessage.createReceiveMessage(type).apply {
                                from = data.to
                            }
                        }.apply {
                            msgId = data.msgId
                            msgTime = data.timestamp
                            chatType = when (data.chatType) {
                                "groupchat" -> EMMessage.ChatType.GroupChat
                                "chat" -> EMMessage.ChatType.Chat
                                "chatroom" -> EMMessage.ChatType.ChatRoom
                                else -> EMMessage.ChatType.Chat
                            }

                            fillMessageBody(data.payload, this, type)
                        }
                    } else {
                        emMessage
                    }.also {
                        // Both reused and newly built messages are inserted into conversation.
                        conversation.insertMessage(it)
                    }
                }
                .toList()
    }

    /**
     * Requests a group's status with the refresh flag passed through. The request runs on IO and
     * results are delivered on the main thread.
     */
    fun fetchGroupStatus(groupId: String, refresh: Boolean): Observable<ChatGroupStatusResult> = HttpApiFactory.getIMApi().getChatGroupStatus(groupId, refresh)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {

        // Created when the companion object is initialized. get() returns this same instance and
        // is static for Java callers.
        val instance = ChatMessageService()

        @JvmStatic
        fun get() = instance
    }
}
