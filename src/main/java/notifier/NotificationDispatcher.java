/*
 * A single dispatcher is created on first use with the application context. Each push message is
 * offered first to the click handler and then to the notification builder. A message only reaches
 * NotificationManagerCompat when the builder accepts it, and it is posted under the message's own
 * notification id. On Android O and later, the message's channel is created here the first time it
 * is seen, so a channel named by the message needs no earlier setup.
 */
package notifier;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;

import app.notification.nugget.NuggetNotificationBuilder;
import app.notification.nugget.NuggetNotificationClickHandler;

/**
 * Shows a received push message: in-app (click handler) when it takes the message, else as a
 * system notification on the push channel when the builder can open its page. Other messages are
 * dropped.
 */
public final class NotificationDispatcher {

    /** Channel of push messages that name none. */
    public static final String DEFAULT_CHANNEL_ID = "push";

    private static NotificationDispatcher instance;

    private final Context context;

    private NotificationDispatcher(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold an
        // activity; the original context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so that two first calls from different threads cannot each build an instance.
     */
    public static synchronized NotificationDispatcher getInstance() {
        if (instance == null) {
            instance = new NotificationDispatcher(NBApplication.getInstance());
        }
        return instance;
    }

    public void dispatch(NuggetNotificationMessage message) {
        if (message == null) {
            return;
        }
        NuggetNotificationClickHandler clickHandler = new NuggetNotificationClickHandler(context);
        if (clickHandler.canHandle(message)) {
            clickHandler.onClick(message);
            return;
        }
        // A message that the click handler declined and that names no navigation page is dropped
        // before any builder is created.
        if (message.navigation == null || message.navigation.page == null) {
            return;
        }
        NuggetNotificationBuilder builder = new NuggetNotificationBuilder(context);
        if (!builder.canHandle(message)) {
            return;
        }
        // A null or empty channel id is written back into the message itself, so both the channel
        // and later readers of this message see "push".
        if (TextUtils.isEmpty(message.channelId)) {
            message.channelId = DEFAULT_CHANNEL_ID;
        }
        ensureChannel(message.channelId);
        NotificationCompat.Builder notification = builder.createBuilder(message);
        // Posting again under a notification id already shown replaces that notification instead
        // of adding a new one.
        NotificationManagerCompat.from(context).notify(message.getNotificationId(), notification.build());
    }

    private void ensureChannel(String channelId) {
        // Releases before O have no channels; the id then stays only on the message.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel is created once per id, named after that id with default importance; an
        // existing channel keeps whatever settings the user gave it.
        if (manager != null && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
