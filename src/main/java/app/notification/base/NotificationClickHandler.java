package app.notification.base;

import com.nortevio.notification.NotificationMessage;

/**
 * Handles a tap on a shown notification for the messages it can handle.
 */
public interface NotificationClickHandler<T extends NotificationMessage> {

    boolean canHandle(T message);

    void onClick(T message);
}
