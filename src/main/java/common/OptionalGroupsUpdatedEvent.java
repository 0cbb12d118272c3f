package common;

/**
 * EventBus event: the user's optional-stock groups were reloaded from the server.
 */
public class OptionalGroupsUpdatedEvent {
}
