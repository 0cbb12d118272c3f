package app.event

/** Posted on the EventBus when a search result was opened, so the search pages close. */
class CloseSearchEvent
