package events

/** EventBus event: the quote and optional pages are to show their tab at index, chosen elsewhere. */
class TabIndexEvent(val index: Int)
