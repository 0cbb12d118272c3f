package notifier;

import android.content.Context;
import android.content.Intent;

import app.notification.nugget.NuggetPushIntentHandler;

/**
 * Receives the intents of tapped notifications (through NotificationReceiver) and hands them to
 * the push intent handler, which opens the page the notification's message names.
 */
public final class NotificationCenter {

    private static final NotificationCenter INSTANCE = new NotificationCenter();

    private final NuggetPushIntentHandler pushIntentHandler = new NuggetPushIntentHandler();

    private NotificationCenter() {
    }

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        pushIntentHandler.handleIntent(context, intent);
    }
}
