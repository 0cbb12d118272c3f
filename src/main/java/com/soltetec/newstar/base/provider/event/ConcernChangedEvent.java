package com.soltetec.newstar.base.provider.event;

/**
 * EventBus event: the user followed or unfollowed an author (publisher); screens showing the
 * author update their follow state. concernStatus is 1 (following) or 0, or null when the sender
 * only tells which author changed.
 */
public class ConcernChangedEvent {

    private final String id;
    private final Integer concernStatus;

    public ConcernChangedEvent(String id) {
        this(id, null);
    }

    public ConcernChangedEvent(String id, Integer concernStatus) {
        this.id = id;
        this.concernStatus = concernStatus;
    }

    public String getId() {
        return id;
    }

    public Integer getConcernStatus() {
        return concernStatus;
    }
}
