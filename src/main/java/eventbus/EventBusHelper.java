package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers screens and presenters on the default EventBus. Registering twice, or unregistering
 * something that is not registered, does nothing (EventBus itself would throw on the first).
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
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
