package tabevent

/**
 * EventBus event: the search result tab changed; the search is run again for the new tab.
 */
class SearchTabChangedEvent(val position: Int = 0)
