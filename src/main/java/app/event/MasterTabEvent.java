package app.event;

/**
 * EventBus event asking a contract chart screen to hide its master tab bar.
 */
public class MasterTabEvent {
}
