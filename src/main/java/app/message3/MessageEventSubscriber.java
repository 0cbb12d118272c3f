/*
 * Receives MessageListEvent posts through EventBus once an instance is registered, and carries a
 * public enable flag fixed at construction.
 */
package app.message3;

import org.greenrobot.eventbus.Subscribe;

public class MessageEventSubscriber {

    public boolean enable;

    public MessageEventSubscriber(boolean enable) {
        this.enable = enable;
    }

    @Subscribe
    public void onMsgReceive(MessageListEvent event) {
    }
}
