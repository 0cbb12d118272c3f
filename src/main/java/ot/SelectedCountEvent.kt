package ot

/**
 * EventBus event: how many stocks are selected in the search result chat list.
 */
class SelectedCountEvent(val count: Int)
