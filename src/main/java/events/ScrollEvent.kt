package events

/** Posted on the EventBus to make the quote page scroll its nested content to the bottom. */
class ScrollEvent
