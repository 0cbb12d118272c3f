// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// the chat manager. Conversations are kept in memory; sending and downloading fail, as they do
// without a server connection.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new Hashtable<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Loads the conversations kept on the device; here they are all in memory already. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String id) {
        return id == null ? null : conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(id);
        if (conversation != null && deleteMessages) {
            conversation.clearAllMessages();
        }
        return conversation != null;
    }

    public EMMessage getMessage(String messageId) {
        if (messageId == null) {
            return null;
        }
        for (EMConversation conversation : conversations.values().toArray(new EMConversation[0])) {
            EMMessage message = conversation.getMessage(messageId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values().toArray(new EMConversation[0])) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** The message is kept in its conversation, marked failed, and its callback gets the error. */
    public void sendMessage(EMMessage message) {
        EMConversation.EMConversationType type;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            type = EMConversation.EMConversationType.ChatRoom;
        } else {
            type = EMConversation.EMConversationType.Chat;
        }
        EMConversation conversation = getConversation(message.conversationId(), type, true);
        if (conversation != null && conversation.getMessage(message.getMsgId(), false) == null) {
            conversation.appendMessage(message);
        }
        fail(message);
    }

    /** No attachment can be fetched; the message's callback gets the error. */
    public void downloadAttachment(EMMessage message) {
        fail(message);
    }

    private static void fail(EMMessage message) {
        message.setStatus(EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onError(EMClient.SERVER_NOT_REACHABLE, EMClient.SERVER_NOT_REACHABLE_TEXT);
        }
    }
}
