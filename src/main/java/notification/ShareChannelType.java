package notification;

/**
 * Ids of the app's notifications (and of their notification channels): the share progress
 * notification and the foreground notification of the web resource download service.
 */
public enum ShareChannelType {
    SHARE_NOTIFICATION_ID(1001),
    WEB_VIEW_NOTIFICATION_ID(1002);

    private final int id;

    ShareChannelType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getNotificationId() {
        return id;
    }
}
