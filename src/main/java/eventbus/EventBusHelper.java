package eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Registers screens and presenters on the default EventBus. Registering twice, or unregistering
 * something that is not registered, does nothing (EventBus itself would throw on the first); so does
 * registering an object without @Subscribe methods (e.g. the big live room's SuperVideoPlayFragment).
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException e) {
                // nothing to deliver to it
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        unregister(subscriber);
    }
}
