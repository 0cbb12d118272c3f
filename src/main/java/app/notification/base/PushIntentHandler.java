package app.notification.base;

import android.content.Context;
import android.content.Intent;

/**
 * Handles the intent of a tapped notification (the one that NotificationReceiver gets).
 */
public interface PushIntentHandler {

    void handleIntent(Context context, Intent intent);
}
