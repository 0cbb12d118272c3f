package event

/**
 * EventBus event: the follow state of an author changed; [state] is 1 following, 0 not.
 */
class FollowStateEvent(val authorId: String, val state: Int)
