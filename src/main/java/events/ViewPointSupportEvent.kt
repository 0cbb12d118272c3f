package events

/**
 * EventBus event: a view point was liked ([support] true) or unliked on its detail page; lists
 * showing it move its like count by one.
 */
class ViewPointSupportEvent(val id: String?, val support: Boolean)
