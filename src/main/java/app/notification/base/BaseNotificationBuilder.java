package app.notification.base;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationReceiver;

/**
 * Builds the system notification for a message. The base builder carries the message's ticker,
 * large icon and sound; a tap broadcasts to NotificationReceiver with the message as an extra
 * under its class's simple name, where the push intent handler reads it back.
 */
public abstract class BaseNotificationBuilder<T extends NotificationMessage> {

    public final Context context;

    public BaseNotificationBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether this builder shows the message. */
    public abstract boolean canHandle(T message);

    public NotificationCompat.Builder createBuilder(T message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                message.channelId == null ? "" : message.channelId);
        if (message.ticker != null) {
            builder.setTicker(message.ticker);
        }
        if (message.getLargeIcon() != null) {
            builder.setLargeIcon(message.getLargeIcon());
        }
        if (message.getSoundUri() != null) {
            builder.setSound(message.getSoundUri());
        }
        return builder;
    }

    /** The broadcast that a tap on the notification sends, one per notification id. */
    public PendingIntent createContentIntent(T message) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra(message.getClass().getSimpleName(), message);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, message.getNotificationId(), intent, flags);
    }
}
