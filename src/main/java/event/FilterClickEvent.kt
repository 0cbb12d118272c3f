package event

/** Posted on the EventBus when the stock-change filter tab is tapped, so the filter popup opens. */
class FilterClickEvent
