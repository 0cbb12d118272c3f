package events

/** EventBus event: the quote and optional pages are to show their tab chosen elsewhere. */
class TabIndexEvent
