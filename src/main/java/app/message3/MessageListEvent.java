/*
 * Carries a batch of EMMessage objects from the poster to EventBus subscribers such as
 * MessageEventSubscriber.
 */
package app.message3;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 环信消息通知
 */
public class MessageListEvent {

    public List<EMMessage> messages;

    public MessageListEvent(List<EMMessage> messages) {
        this.messages = messages;
    }
}
