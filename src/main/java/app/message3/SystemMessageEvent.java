package app.message3;

/**
 * EventBus event: the count of unread system messages changed (see app.reddot.RedDotManager);
 * screens showing a message dot refresh it.
 */
public class SystemMessageEvent {
}
