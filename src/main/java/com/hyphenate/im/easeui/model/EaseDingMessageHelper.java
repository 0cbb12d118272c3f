package com.hyphenate.im.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Ding" (read-receipt) group messages: such a message carries the attribute EMDingMessage; the
 * users who acknowledged one are kept per message id and a row registers a listener for new
 * acks. Acks come only from the IM service's ack messages, so while none arrives the lists stay
 * empty (getAckUsers gives null).
 */
public class EaseDingMessageHelper {

    /** Attribute marking a ding message. */
    public static final String KEY_DING = "EMDingMessage";

    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> userList);
    }

    private final Map<String, List<String>> ackUsers = new HashMap<>();
    private final Map<String, WeakReference<IAckUserUpdateListener>> listeners = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    /** A group text message to groupId marked as a ding message. */
    public EMMessage createDingMessage(String groupId, String msgContent) {
        EMMessage message = EMMessage.createTxtSendMessage(msgContent, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute(KEY_DING, true);
        return message;
    }

    public boolean isDingMessage(EMMessage message) {
        return message != null && message.getBooleanAttribute(KEY_DING, false);
    }

    /** The users who acknowledged the message, or null when none did. */
    public synchronized List<String> getAckUsers(EMMessage message) {
        if (message == null) {
            return null;
        }
        List<String> users = ackUsers.get(message.getMsgId());
        return users == null ? null : Collections.unmodifiableList(new ArrayList<>(users));
    }

    /** The row showing the message listens for its acks (weakly, so a recycled row can go). */
    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        if (message == null) {
            return;
        }
        if (listener == null) {
            listeners.remove(message.getMsgId());
        } else {
            listeners.put(message.getMsgId(), new WeakReference<>(listener));
        }
    }
}
