package app.message3;

/**
 * EventBus event: all unread messages were marked read, so the message red dots go away.
 */
public class UnreadCleanEvent {
}
