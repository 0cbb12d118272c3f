package common;

/**
 * Posted on the EventBus after the user's optional (自选) stock list changed, by an add or by a
 * delete.
 */
public class OptionalAddedEvent {
}
