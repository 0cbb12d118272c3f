package events;

/**
 * EventBus event: the login state changed. BaseActivity subscribes to it.
 */
public class LoginEvent {
}
